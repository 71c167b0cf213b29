/*
 * Creates an order for a car plate and a chosen service. onCreate reads the shop id, requests the
 * shop's services with a ServicesCallback2, and binds the views, prefilling the plate from a
 * car_number extra. Tapping the service row flips state and the arrow, and rebuilds the popup from
 * serviceList each time it opens. The OK button requires a service name and a plate before showing
 * a confirmation dialog. submitOrder posts shopId, fid and the plate with an OrderCallback;
 * nothing in this class calls it or showNoServiceDialog.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.bean.ServiceItem;
import com.ixnevio.lexicheshanghu.utils.HttpClient;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class Huiyuandialog_dingdan extends Activity implements OnClickListener {
	private Button btnOk;
	private Button btnBack;
	ImageView ivArrow;
	// 车牌号
	private EditText etCarNumber;
	private LinearLayout serviceLayout;
	// 服务名称
	TextView tvServiceName;
	// 服务项目下拉框
	PopupWindow popupService;
	// 1为下压，0为回收
	int state = 0;
	List serviceList = new ArrayList();
	private String shopId;
	// 传入的车牌号
	private String extra_license_number = null;
	// 服务ID
	String fid;

	private void bindListeners() {
		btnBack.setOnClickListener(this);
		serviceLayout.setOnClickListener(this);
		btnOk.setOnClickListener(this);
	}

	private void initViews() {
		btnBack = (Button) findViewById(R.id.btn_zuo_dingdan);
		btnOk = (Button) findViewById(R.id.btn_ok_dingdan);
		ivArrow = (ImageView) findViewById(R.id.icon_turn_chongzhi);

		etCarNumber = (EditText) findViewById(R.id.et_chepai_dingdan);
		tvServiceName = (TextView) findViewById(R.id.tv_fuwumingcheng_dingdan);
		serviceLayout = (LinearLayout) findViewById(R.id.ll_fuwumingchengxiala_dingdan);
		// 读取传入的车牌号
		extra_license_number = getIntent().getStringExtra("car_number");
		// getStringExtra yields null when no extra was passed. Since "".equals(null) is false, the
		// null test that follows is what keeps that case away from setText.
		if (!"".equals(extra_license_number) && extra_license_number != null) {
			etCarNumber.setText(extra_license_number);
		}

	}

	private void loadServiceList() {
		String url = "http://shop-service.example/index.php?s=/Api/Fuwu/listfuwu";
		com.a.a.d.f params = new com.a.a.d.f();
		params.a("groupid", shopId);
		HttpClient.getInstance().sendWithTimeout(url, new ServicesCallback2(this), params, 60000);
	}

	/**
	 * 订单提醒
	 */
	private void showOrderConfirm() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(
				Huiyuandialog_dingdan.this);
		dialog.setTitle("提示").setMessage("确定要添加订单吗？")
				.setPositiveButton("确定", new ConfirmListener3(this))
				.setNegativeButton("取消", new CancelListener3(this));
		dialog.setCancelable(false);
		dialog.create().show();
	}



	final void submitOrder() {
		String url = "http://shop-service.example/index.php?s=/Api/Order/add";
		com.a.a.d.f params = new com.a.a.d.f();
		params.a("groupid", shopId);
		// fid is only read here; this class never assigns it.
		params.a("fid", fid);
		params.a("plate_number", etCarNumber.getText().toString());
		HttpClient.getInstance().send(url, new OrderCallback(this), params);

	}

	
	/** 服务项目下拉菜单 */
	private void showServicePopup() {
		// 填充布局
		LayoutInflater layoutInflater = getLayoutInflater();
		// 依据布局获得一个view
		View popView = layoutInflater.inflate(
				R.layout.activity_huiyuan_addmember_popupwindow, null, false);
		popupService = new PopupWindow(popView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		popView.setOnTouchListener(new PopupTouchListener2(this));
		// 获取外层的Layout
		LinearLayout layout = (LinearLayout) popView
				.findViewById(R.id.ll_popupwindow);
		// 17 equals Gravity.CENTER, so the rows are centred both ways.
		layout.setGravity(17);
		// 服务数量
		int size = serviceList.size();
		// If the service reply has not arrived, serviceList is empty and the popup opens with no
		// rows.
		for (int i = 0; i < size; i++) {
			TextView tv = new TextView(this);
			tv.setText(((ServiceItem) serviceList.get(i)).getServiceName());
			tv.setWidth(serviceLayout.getWidth());
			tv.setHeight(serviceLayout.getHeight());
			tv.setGravity(17);
			layout.addView(tv);
			tv.setTag(i);
			tv.setOnClickListener(new ServiceItemListener2(this, tv));
		}
	}

	protected void showNoServiceDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("提示").setMessage("您还没添加店内服务项目，请先设置服务配置!")
				.setPositiveButton("确定", new NoServiceListener2(this));
		dialog.setCancelable(false);
		dialog.create().show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_zuo_dingdan:
			this.finish();
			break;
		case R.id.ll_fuwumingchengxiala_dingdan:
			// 切换箭头方向
			if (state == 0) {
				// state starts at 0, so the first tap sets 1 and shows arrow_up.
				state = 1;
				ivArrow.setImageResource(R.drawable.arrow_up);
			}
			// 向上
			else {
				state = 0;
				ivArrow.setImageResource(R.drawable.arrow_down);
			}
			// 弹窗

			if (popupService != null && popupService.isShowing()) {
				popupService.dismiss();
			} else {
				// A new popup is built only when none is showing; a second tap closes the open one
				// instead of stacking another.
				showServicePopup();
				popupService.showAsDropDown(v, 0, 5);
			}
			break;
		case R.id.btn_ok_dingdan:
			// No amount is asked for here, unlike the recharge screen; a plate with an empty
			// service name is rejected with a toast.
			if (("".equals(tvServiceName.getText().toString()))
					|| ("".equals(etCarNumber.getText().toString()))) {
				ToastUtil.show(Huiyuandialog_dingdan.this, "请把订单信息填写完整!");
			} else {
				showOrderConfirm();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huiyuan_dialog_dingdan);
		// Read before loadServiceList so that shopId is set when the request is built.
		shopId = getSharedPreferences("shopinfor", MODE_PRIVATE).getString(
				"shopid", "");
		loadServiceList();
		initViews();
		bindListeners();
	}



}
