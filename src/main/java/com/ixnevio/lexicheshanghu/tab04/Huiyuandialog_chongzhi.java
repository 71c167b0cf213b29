/*
 * Records a recharge for a car plate. onCreate reads the shop id into sid before loadServiceList
 * asks for the shop's services with a ServicesCallback, then binds the views and prefills the
 * plate from a car_number extra. Tapping the service row toggles the arrow and rebuilds a popup
 * from serviceList, whose rows get ServiceItemListener handlers. The OK button checks the plate,
 * service name and amount, then opens a confirmation dialog. submitRecharge posts sid, the amount,
 * fid and the plate with a RechargeCallback; neither it nor showNoServiceDialog has a caller in
 * this class.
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

public class Huiyuandialog_chongzhi extends Activity implements
		OnClickListener {
	private Button btnBack;

	private Button btnOk;
	private LinearLayout serviceLayout;
	ImageView ivArrow;
	private EditText etCarNum;
	private EditText etAmount;
	TextView serviceName;
	// 服务框下拉菜单
	PopupWindow servicePopup;
	// 服务ID
	String fid;
	private String sid;
	/**
	 * Holds the literal "down" or "up"; it starts at "down", so the first tap sets arrow_up.
	 */
	String state = "down";
	private String recharge = "2";
	List serviceList = new ArrayList();
	// extra
	private String extra_license_number;

	private void bindListeners() {
		btnBack.setOnClickListener(this);
		serviceLayout.setOnClickListener(this);
		btnOk.setOnClickListener(this);
	}

	private void initViews() {
		btnBack = (Button) findViewById(R.id.btn_zuo_chongzhi);
		btnOk = (Button) findViewById(R.id.btn_you_you_chongzhi);
		serviceLayout = (LinearLayout) findViewById(R.id.ll_fuwumingchengxiala_chongzhi);
		ivArrow = (ImageView) findViewById(R.id.iv_turn_2_chongzhi);
		etCarNum = (EditText) findViewById(R.id.et_chepaihao_chongzhi);
		etAmount = (EditText) findViewById(R.id.et_chongzhijine);
		serviceName = (TextView) findViewById(R.id.tv_fuwumingcheng_chongzhi);
		// 读取传入的车牌号

		extra_license_number = getIntent().getStringExtra("car_number");
		// "".equals(null) is false, so a missing extra reaches the null test without a
		// NullPointerException; both tests must pass before the field is prefilled.
		if (!"".equals(extra_license_number) && extra_license_number != null) {
			etCarNum.setText(extra_license_number);
		}

	}

	private void loadServiceList() {
		String url = "http://shop-service.example/index.php?s=/Api/Fuwu/listfuwu";
		com.a.a.d.f params = new com.a.a.d.f();
		params.a("groupid", sid);
		HttpClient.getInstance().sendWithTimeout(url, new ServicesCallback(this), params, 60000);
	}

	/**
	 * 显示对话框
	 */
	private void showRechargeConfirm() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("提示").setMessage("确定充值吗？")
				.setPositiveButton("确定", new ConfirmListener2(this))
				.setNegativeButton("取消", new CancelListener2(this));
		builder.setCancelable(false);
		builder.create().show();
	}

	final void submitRecharge() {
		String url = "http://shop-service.example/index.php?s=/Api/Recharge/recharge";
		com.a.a.d.f params = new com.a.a.d.f();
		params.a("groupid", sid);
		params.a("ftotal", etAmount.getText().toString());
		// fid is only read here; this class never assigns it.
		params.a("fid", fid);
		params.a("plate_number", etCarNum.getText().toString());
		HttpClient.getInstance().send(url, new RechargeCallback(this), params);

	}
	/** 服务下拉菜单 */
	private void showServicePopup() {
		// 填充布局
		LayoutInflater layoutInflater = getLayoutInflater();
		// 依据布局获得一个view
		View popView = layoutInflater.inflate(
				R.layout.activity_huiyuan_addmember_popupwindow, null, false);
		// Unlike the brand and model popups, the width wraps its content, and each row sets its
		// own width below.
		servicePopup = new PopupWindow(popView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		popView.setOnTouchListener(new PopupTouchListener(this));
		// 获取外层的Layout
		LinearLayout layout = (LinearLayout) popView
				.findViewById(R.id.ll_popupwindow);
		// 17 is the value of Gravity.CENTER, which centres the rows both horizontally and
		// vertically.
		layout.setGravity(17);
		// 服务数量
		int size = serviceList.size();
		for (int i = 0; i < size; i++) {
			TextView tv = new TextView(this);
			tv.setText(((ServiceItem) serviceList.get(i)).getServiceName());
			// Each row copies the service row's current size, so the rows line up with the box
			// they drop from.
			tv.setWidth(serviceLayout.getWidth());
			tv.setHeight(serviceLayout.getHeight());
			tv.setGravity(17);
			layout.addView(tv);
			tv.setTag(i);
			tv.setOnClickListener(new ServiceItemListener(this, tv));
		}
	}

	protected void showNoServiceDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("提示").setMessage("您还没添加店内服务项目，请先设置服务配置!")
				.setPositiveButton("确定", new NoServiceListener(this));
		dialog.setCancelable(false);
		dialog.create().show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_zuo_chongzhi:
			finish();
			break;
		case R.id.ll_fuwumingchengxiala_chongzhi:
			if ("down".equals(state)) {// 切换箭头方向
				state = "up";
				ivArrow.setImageResource(R.drawable.arrow_up);
			} else {
				state = "down";
				ivArrow.setImageResource(R.drawable.arrow_down);
			}
			// 弹窗

			if (servicePopup != null && servicePopup.isShowing()) {
				servicePopup.dismiss();
			} else {
				showServicePopup();
				servicePopup.showAsDropDown(v, 0, 5);
			}
			break;
		case R.id.btn_you_you_chongzhi:
			// All three fields must be non-empty; a plate and an amount with an empty service name
			// still get the toast.
			if (("".equals(etCarNum.getText().toString()))
					|| ("".equals(serviceName.getText().toString()))
					|| ("".equals(etAmount.getText().toString()))) {
				ToastUtil.show(Huiyuandialog_chongzhi.this, "请把充值信息填写完整!");
			} else {
				showRechargeConfirm();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huiyuan_dialog_chongzhi);
		sid = getSharedPreferences("shopinfor", MODE_PRIVATE).getString(
				"shopid", "");
		// The request is sent before the views are bound; only sid must be set first, and the line
		// above sets it.
		loadServiceList();
		initViews();
		bindListeners();
	}

}
