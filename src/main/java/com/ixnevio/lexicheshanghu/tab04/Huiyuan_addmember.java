/*
 * Registers a new member together with car details. onCreate loads the layout, gets a LocalCache
 * and requests the brand list with pid "0" before the views are bound; the reply goes to a
 * CarsCallback built with this activity. Tapping the brand or model text toggles its arrow and
 * opens or closes a popup rebuilt from itemList or modelList, and the model popup refuses to open
 * while modelList is empty. loadModels sends caller-built parameters with a CarsLoadCallback.
 * After the save dialog, submitMember gathers the form, turns the date text into a timestamp and
 * posts it with carId.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.SharedPreferences;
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
import com.ixnevio.lexicheshanghu.bean.CarBrand;
import com.ixnevio.lexicheshanghu.utils.DateUtil;
import com.ixnevio.lexicheshanghu.utils.HttpClient;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.local.cache.LocalCache;

public class Huiyuan_addmember extends Activity implements OnClickListener {
	private Button btnBack;
	private Button btnSave;
	// 会员名称，手机号码，车牌号，车架号，发动机号,原始气费
	EditText etUsername, etPhone, etCarNum, etFrameNum, etEngineNum, etMoney;
	// 品牌箭头。型号箭头
	ImageView ivArrowBrand, ivArrowModel;
	// 截止日期
	TextView tvTime;
	TextView tvBrand, tvModel;
	/** 品牌弹窗 */
	PopupWindow popupWindow;
	/** 型号弹窗 */
	PopupWindow modelPopup;
	/** 品牌列表 */
	List itemList = new ArrayList();
	/** 选择的品牌 */
	String carId;
	LocalCache cache;
	/** 得到时间对象 */
	final Calendar c = Calendar.getInstance();
	/** 品牌箭头下拉？1： 收回？0 */
	private int brandPullUpOrDown = 0;
	/** 型号箭头下拉？1： 收回？0 */
	private int modelPullUpOrDown = 0;
	/** 型号列表 */
	List modelList = new ArrayList();

	private void loadItemList() {
		String url = "http://shop-service.example/index.php?s=/Api/Car/get_cars";
		com.a.a.d.f params = new com.a.a.d.f();
		params.a("pid", "0");
		HttpClient.getInstance().send(url, new CarsCallback(this), params);
	}

	private void initViews() {
		btnBack = (Button) findViewById(R.id.btn_zuo_addmember);
		btnSave = (Button) findViewById(R.id.btn_you_you_you_you);
		etUsername = (EditText) findViewById(R.id.et_username);
		etPhone = (EditText) findViewById(R.id.et_phone);
		tvBrand = (TextView) findViewById(R.id.tv_item);
		tvModel = (TextView) findViewById(R.id.tv_item_model);
		etCarNum = (EditText) findViewById(R.id.et_item_type);
		etFrameNum = (EditText) findViewById(R.id.et_item_store);
		etEngineNum = (EditText) findViewById(R.id.et_item_price);
		etMoney = (EditText) findViewById(R.id.et_huiyuanjine);
		tvTime = (TextView) findViewById(R.id.tv_jiezhiriqi);
		ivArrowBrand = (ImageView) findViewById(R.id.iv_turn_brand);
		ivArrowModel = (ImageView) findViewById(R.id.iv_turn_model);
	}

	private void bindListeners() {
		btnBack.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		tvBrand.setOnClickListener(this);
		tvModel.setOnClickListener(this);
		tvTime.setOnClickListener(this);
	}

	/** 品牌下拉菜单 */
	private void showBrandPopup() {
		// 填充布局
		LayoutInflater layoutInflater = getLayoutInflater();
		// The popup width follows tvBrand as measured at tap time, when layout has already run, so
		// the popup matches the text above it.
		View popView = layoutInflater.inflate(
				R.layout.activity_huiyuan_addmember_popupwindow_limit_brand,
				null, false);
		// 新建实例
		popupWindow = new PopupWindow(popView, tvBrand.getWidth(),
				LayoutParams.WRAP_CONTENT);
		popView.setOnTouchListener(new BrandTouchListener(this));
		LinearLayout layout = (LinearLayout) popView
				.findViewById(R.id.ll_brand_popup_limit);
		// If the brand reply has not filled itemList yet, size is 0 and the popup opens with no
		// rows.
		int size = itemList.size();
		for (int i = 0; i < size; i++) {
			TextView tv = new TextView(this);
			tv.setText(((CarBrand) itemList.get(i)).getBrandName());
			tv.setTextSize(12.5f);
			layout.addView(tv);
			// The tag is the row's list index, so the third brand gets tag 2, matching its
			// position in itemList.
			tv.setTag(i);
			tv.setOnClickListener(new BrandItemListener(this));
		}
	}

	/** 型号下拉菜单 */
	private void showModelPopup() {
		LayoutInflater layoutInflater = getLayoutInflater();
		View popView = layoutInflater.inflate(
				R.layout.activity_huiyuan_addmember_popupwindow_limit_model,
				null, false);
		modelPopup = new PopupWindow(popView, tvModel.getWidth(),
				LayoutParams.WRAP_CONTENT);
		popView.setOnTouchListener(new ModelTouchListener(this));
		LinearLayout layout = (LinearLayout) popView
				.findViewById(R.id.ll_model_popup_limit);
		int size = modelList.size();
		for (int i = 0; i < size; i++) {
			TextView tv = new TextView(this);
			tv.setText(((CarBrand) modelList.get(i)).getModelName());
			layout.addView(tv);
			tv.setTag(i);
			// Unlike the brand rows, each model row's listener also receives its own TextView.
			tv.setOnClickListener(new ModelItemListener(this, tv));
		}

	}

	/**
	 * 提醒保存
	 */
	private void showSaveDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("提示");
		dialog.setMessage("确定要添加会员信息吗？");
		dialog.setPositiveButton("确定", new ConfirmListener(this))
				.setNegativeButton("取消", new CancelListener(this));
		dialog.setCancelable(false);
		dialog.create().show();
	}

	protected void submitMember() {
		SharedPreferences prefs = getSharedPreferences("shopinfor",
				MODE_PRIVATE);
		String groupid = prefs.getString("shopid", "");
		String username = etUsername.getText().toString();
		String phone = etPhone.getText().toString();
		String license_num = etCarNum.getText().toString();
		String frame_number = etFrameNum.getText().toString();
		String engine = etEngineNum.getText().toString();
		String end_time = tvTime.getText().toString();
		String money = etMoney.getText().toString();
		String url = "http://shop-service.example/index.php?s=/Api/Card/add";
		com.a.a.d.f params = new com.a.a.d.f();
		params.a("username", username);
		params.a("groupid", groupid);
		params.a("plate_number", license_num);
		params.a("phone", phone);
		params.a("frame_number", frame_number);
		params.a("engine", engine);
		// carId is only read here; this class never assigns it.
		params.a("carbrand", carId);
		// The date is converted from the text shown in tvTime, not from c.
		params.a("savetime", DateUtil.toTimestamp(end_time));
		params.a("money", money);
		HttpClient.getInstance().send(url, new MemberCallback(this), params);
	}

	protected void loadModels(com.a.a.d.f params) {
		// 根据所选品牌显示所含型号
		String url = "http://shop-service.example/index.php?s=/Api/Car/get_cars";
		HttpClient.getInstance().send(url, new CarsLoadCallback(this), params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_zuo_addmember:
			finish();
			break;
//			筛选汽车品牌
		case R.id.tv_item:
			// brandPullUpOrDown starts at 0, so the first tap shows arrow_up along with the popup.
			if (brandPullUpOrDown == 0) {// 切换箭头方向
				brandPullUpOrDown = 1;
				ivArrowBrand.setImageResource(R.drawable.arrow_up);
			} else {
				brandPullUpOrDown = 0;
				ivArrowBrand.setImageResource(R.drawable.arrow_down);
			}
			// 弹窗
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				// A fresh popup is built on every open, so its rows reflect itemList as it is now;
				// a tap while it is showing closes it instead.
				showBrandPopup();
				popupWindow.showAsDropDown(v, 0, 5);
			}
			break;
//		车辆型号
		case R.id.tv_item_model:
				// Before any brand is picked, modelList has size 0, so the tap only shows a toast
				// and neither the arrow nor modelPullUpOrDown changes.
				if (modelList.size() == 0) {
					ToastUtil.show(Huiyuan_addmember.this, "请先选择车品牌，再选择车型号！");
			} else {
				if (modelPullUpOrDown == 0) {
					modelPullUpOrDown = 1;
					ivArrowModel.setImageResource(R.drawable.arrow_up);
				} else {
					modelPullUpOrDown = 0;
					ivArrowModel.setImageResource(R.drawable.arrow_down);
				}

				// 弹窗
				if (modelPopup != null && modelPopup.isShowing()) {
					modelPopup.dismiss();
				} else {
					showModelPopup();
					modelPopup.showAsDropDown(v, 0, 5);
 				}
			}

			break;
		case R.id.tv_jiezhiriqi:
			DatePickerDialog schedule;
			// The picker opens on the date held by c, which is taken when the activity object is
			// created.
			schedule = new DatePickerDialog(Huiyuan_addmember.this,
					new DateSetListener(this), c.get(Calendar.YEAR),
					c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
			schedule.show();
			break;
		case R.id.btn_you_you_you_you:
			showSaveDialog();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huiyuan_addmember);
		cache = LocalCache.get(this);
		// Sent before initViews; the request needs only this activity, not the views.
		loadItemList();
		initViews();
		bindListeners();
	}

}
