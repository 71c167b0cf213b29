/*
 * Provides a form for adding an insurance record. The user picks a province and a city from
 * drop-down popups and an expiry date from a date dialog, then enters a phone number and a plate
 * number before submitting. The province list comes from the CityJson cache entry when present.
 * Otherwise a network request goes out to InsuranceCityCallback while the progress dialog stays
 * showing. The city list starts empty, and the city row only shows a toast until the list has
 * entries.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.net.http.client.FormParams;
import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.model.Region;
import com.ixnevio.lexicheshanghu.utils.CompanyListParser;
import com.ixnevio.lexicheshanghu.utils.DateUtil;
import com.ixnevio.lexicheshanghu.utils.HttpClient;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.local.cache.LocalCache;

public class AddInsurance extends Activity implements DatePickerDialog.OnDateSetListener,
		View.OnClickListener {
	private LinearLayout provinceLayout;
	private LinearLayout cityLayout;
	TextView provinceText;
	TextView cityText;
	private TextView dateText;

	EditText phoneEdit;
	EditText plateEdit;
	private Button submitButton;

	ProgressDialog progressDialog;

	List provinceList = new ArrayList();
	/**
	 * Created empty in onCreate; the city row will not open while it has no entries.
	 */
	List cityList;
	PopupWindow provincePopup;
	PopupWindow cityPopup;

	String cityId;

	LocalCache cache; // 封装后的本地缓存

	// 过期时间
	private String expireDate = "";

	private void bindListeners() {
		provinceLayout.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		dateText.setOnClickListener(this);
	}

	private void bindViews() {
		provinceLayout = (LinearLayout) findViewById(R.id.add_security_layout_province);
		cityLayout = (LinearLayout) findViewById(R.id.add_security_layout_city);
		provinceText = (TextView) findViewById(R.id.add_security_txt_province);
		cityText = (TextView) findViewById(R.id.add_security_txt_city);
		phoneEdit = (EditText) findViewById(R.id.add_security_edit_phone);
		submitButton = (Button) findViewById(R.id.add_security_btn);
		plateEdit = (EditText) findViewById(R.id.add_security_edit_plate);
		plateEdit.setTransformationMethod(new PasswordTransformation(this));
		dateText = (TextView) findViewById(R.id.add_security_date);

	}

	/**
	 * Sends the same city request as EmployeeMainActivity, but the callback is built with this
	 * activity.
	 */
	private void loadCityData() {
		FormParams form = new FormParams();
		form.add("type", "next");
		form.add("id", "0");
		HttpClient.getInstance().send("http://portal.merchant.example/index.php?g=api&m=citys&a=citysApi", new InsuranceCityCallback(this), form);
	}

	/**
	 * Returns data.id from a JSON response. It returns the empty string when the text is not valid
	 * JSON or lacks those keys, because the JSONException is only printed.
	 */
	final String parseId(String s) {
		String id = "";

		try {
			JSONObject obj = new JSONObject(s);
			id = obj.getJSONObject("data").getString("id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return id;

	}

	/**
	 * A non-empty shopid in shopinfor decides both identity fields. For example, shopid "8" sends
	 * identity_id 8 with identity 1; no shopid sends the shop_employee id with identity 2.
	 */
	private void submitInsurance() {
		FormParams form = new FormParams();
		if ("".equals(getSharedPreferences("shopinfor", 0).getString("shopid",
				""))) {
			form.add(
					"identity_id",
					getSharedPreferences("shop_employee", 0).getString("id", ""));
		} else {
			form.add(
					"identity_id",
					getSharedPreferences("shopinfor", 0).getString("shopid", ""));
		}

		if ("".equals(getSharedPreferences("shopinfor", 0).getString("shopid",
				""))) {
			form.add("identity", "2");
		} else {
			form.add("identity", "1");
		}

		form.add("phone", phoneEdit.getText().toString());
		form.add("plate_number", plateEdit.getText().toString());
		form.add("cityid", cityId);
		form.add("type", "first");
		// ccprice carries the expiry date after DateUtil formats expireDate.
		form.add("ccprice", DateUtil.format(expireDate));
		form.add("jqprice", "1");

		HttpClient.getInstance().send("https://merchant.example/index.php?s=/api/Safes/addSafe", new AddSafeCallback(this), form);
	}

	/**
	 * Builds a new popup each time it opens, with one centred TextView per city, each tagged with
	 * its index in cityList.
	 */
	private void showCityPopup() {
		View layout = getLayoutInflater().inflate(R.layout.popular_view, null,
				false);

		// Both popups take their width from provinceLayout, so they line up with the province row.
		cityPopup = new PopupWindow(layout, provinceLayout.getWidth(),
				LayoutParams.WRAP_CONTENT);
		cityPopup.setOutsideTouchable(true);
		layout.setOnTouchListener(new CityPopupTouchListener(this));
		LinearLayout bodyLayout = (LinearLayout) layout
				.findViewById(R.id.ll_popular_view);

		LayoutParams layoutParams = new LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(0, 5, 0, 5);
		for (int i = 0; i < cityList.size(); i++) {
			TextView txt = new TextView(this);
			txt.setLayoutParams(layoutParams);
			txt.setWidth(provinceLayout.getWidth());
			txt.setText(((Region) cityList.get(i)).getName());
			txt.setTextSize(12.5f);
			txt.setGravity(Gravity.CENTER_HORIZONTAL);
			bodyLayout.addView(txt);
			txt.setTag(i);
			txt.setOnClickListener(new CityItemClickListener(this));
		}
	}

	/**
	 * Same construction as showCityPopup, but driven by provinceList.
	 */
	private void showProvincePopup() {

		View layout = getLayoutInflater().inflate(R.layout.popular_view, null,
				false);

		provincePopup = new PopupWindow(layout, provinceLayout.getWidth(),
				LayoutParams.WRAP_CONTENT);
		provincePopup.setOutsideTouchable(true);
		layout.setOnTouchListener(new ProvincePopupTouchListener(this));
		LinearLayout bodyLayout = (LinearLayout) layout
				.findViewById(R.id.ll_popular_view);

		LayoutParams layoutParams = new LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(0, 5, 0, 5);
		for (int i = 0; i < provinceList.size(); i++) {
			TextView txt = new TextView(this);
			txt.setLayoutParams(layoutParams);
			txt.setWidth(provinceLayout.getWidth());
			txt.setText(((Region) provinceList.get(i)).getName());
			txt.setTextSize(12.5f);
			txt.setGravity(Gravity.CENTER_HORIZONTAL);
			bodyLayout.addView(txt);
			txt.setTag(i);
			txt.setOnClickListener(new ProvinceItemClickListener(this));
		}
	}
	
	DatePickerHandler datePicker;
	public void showDatePicker(){
		Calendar now = Calendar.getInstance();
		// Opens at today's date; Calendar.MONTH is zero-based, hence the +1 in the title.
		datePicker = new DatePickerHandler(this,this,this,now.get(Calendar.YEAR),now.get(Calendar.MONTH),now.get(Calendar.DAY_OF_MONTH));
		datePicker.setTitle("选择保险到期时间:" + now.get(Calendar.YEAR) + "年" +(now.get(Calendar.MONTH) + 1) + "月"+now.get(Calendar.DAY_OF_MONTH) + "日" );
		datePicker.show();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.add_security_layout_province:
			// Opens a newly built popup when none is showing and dismisses the open one otherwise.
			if (provincePopup == null || !provincePopup.isShowing()) {
				showProvincePopup();

				provincePopup.showAsDropDown(arg0, 0, 5);

			} else {
				provincePopup.dismiss();
			}
			break;
		case R.id.add_security_layout_city:
			// cityList stays empty from onCreate until something fills it, so this check blocks an
			// empty popup.
			if (cityList.size() == 0) {
				ToastUtil.show(this, "请先选择承保省份!");
				break;
			}
			if (cityPopup == null || !cityPopup.isShowing()) {
				showCityPopup();

				cityPopup.showAsDropDown(arg0, 0, 5);

			} else {
				cityPopup.dismiss();
			}

			break;
		case R.id.add_security_date:
			showDatePicker();
			break;
		case R.id.add_security_btn:

			// The date, province, city and phone texts must be non-empty before submitInsurance
			// runs.
			if ("".equals(dateText.getText().toString())
					|| "".equals(provinceText.getText().toString())
					|| "".equals(cityText.getText().toString())
					|| "".equals(phoneEdit.getText().toString())
					|| "".endsWith(plateEdit.getText().toString())) {
				ToastUtil.show(this, "请把信息填写完整!");
				break;
			}
			submitInsurance();
		}

	}

	@Override
	protected void onCreate(Bundle arg0) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(arg0);
		setContentView(R.layout.add_security);

		// The dialog is shown before the data source is chosen. It is dismissed here only on the
		// cache path and stays showing when the request is made.
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("加载数据,请稍等...");
		progressDialog.show();
		cache = LocalCache.get(this);
		// cityList must be non-null before any click, because the city row reads its size.
		cityList = new ArrayList();
		if (cache.getString("CityJson") == null)
			loadCityData();
		else {
			provinceList = new ArrayList();
			// Replaces the list created on the line above with the parsed cache contents.
			provinceList = CompanyListParser.parseCityList(cache.getString("CityJson"));
			progressDialog.dismiss();
		}
		bindViews();
		bindListeners();
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int month, int day) {
		// DatePicker months are zero-based, so the label and expireDate both add one: month 0, day
		// 7 in year Y gives Y年1月7日 and Y-1-7.
		dateText.setText(year + "年" +(month + 1) + "月"+day + "日" );
		expireDate = year + "-" + (month+1)  + "-" + day ;  
	}

}
