/*
 * Collects a new staff member's name, phone, wage, address, gender, education, position, entry
 * date and photo, and uploads them to the staff API through HttpClient. onCreate reads the shop
 * id, prepares the progress dialog, binds views and listeners, then requests the position list
 * that feeds the position popup. Gender, education and position are picked from drop-down popups
 * rebuilt on each opening, the entry date from a DatePickerDialog, and the photo from the gallery.
 * Submit checks that the required labels and fields have text and asks for confirmation;
 * uploadStaff, which builds and sends the request, is package-visible and is not called from
 * within this class.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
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

import com.a.a.d.f;
import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.bean.PositionBean;
import com.ixnevio.lexicheshanghu.utils.HttpClient;
import com.ixnevio.lexicheshanghu.utils.ImageUtils;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddStaff extends Activity implements OnClickListener {
	// -------------------数据成员------------------
	private Button closeButton;
	private TextView titleView;

	// ---------------控件--------------------
	private ImageView staffPhotoView;
	private Button pickPhotoButton;
	private LinearLayout genderRow;
	private LinearLayout educationRow;
	private LinearLayout positionRow;
	private Button submitButton;

	// ---------- 入职日期 --------------------
	final Calendar calendar = Calendar.getInstance();
	private ImageView entryDateButton;
	TextView entryDateView;

	// ---------------- 员工信息 ---------------
	private EditText nameEdit;
	TextView genderView;
	private EditText phoneEdit;
	TextView educationView;
	TextView positionView;
	private EditText addressEdit;
	private EditText wageEdit;

	// --------- 上传数据 ----------------
	ProgressDialog progressDialog;
	/**
	 * Nothing in this class assigns sex, positionId or entryDate; uploadStaff sends whatever they
	 * hold, null included, while the submit check looks only at the visible label text.
	 */
	String sex;
	String positionId;
	String entryDate;
	private String shopId;
	/**
	 * Full-size gallery image, or null when none was picked, in which case uploadStaff encodes the
	 * default drawable instead.
	 */
	private Bitmap staffPhoto = null;

	String shopName;

	// ---------- 职位信息 -----------
	List positions = new ArrayList();

	// ----------- 弹窗 -----------------
	PopupWindow genderPopup;
	/**
	 * Each popup is replaced by a new PopupWindow whenever its row is clicked while it is not
	 * showing; a click while it is showing dismisses it instead.
	 */
	PopupWindow educationPopup;
	PopupWindow positionPopup;

	/**
	 * Sends the stored shop id under "groupid" and leaves the response to PositionLoadCallback,
	 * which receives this activity.
	 */
	private void loadPositions() {
		f params = new f();

		SharedPreferences sp = getSharedPreferences("shopinfor", 0);
		String groupid = sp.getString("shopid", "");
		params.a("groupid", groupid);

		HttpClient.getInstance().send("http://shop-api.example/index.php?s=/Api/Staff/position_select",
				new PositionLoadCallback(this), params);
	}

	private void bindListeners() {
		titleView.setText("添加员工");

		// --------------------绑定事件------------------
		closeButton.setOnClickListener(this);
		genderRow.setOnClickListener(this);
		educationRow.setOnClickListener(this);
		positionRow.setOnClickListener(this);
		entryDateButton.setOnClickListener(this);
		pickPhotoButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	private void findViews() {
		// -------------------Layout-----------------------
		closeButton = (Button) findViewById(R.id.bt_close);
		titleView = (TextView) findViewById(R.id.tv_title);
		submitButton = (Button) findViewById(R.id.bt_submit_add_staff);

		wageEdit = (EditText) findViewById(R.id.et_wage_add_staff);
		pickPhotoButton = (Button) findViewById(R.id.bt_pick_photo_add_staff);
		genderRow = (LinearLayout) findViewById(R.id.ll_gender_add_staff);
		educationRow = (LinearLayout) findViewById(R.id.ll_education_add_staff);
		positionRow = (LinearLayout) findViewById(R.id.ll_position_add_staff);
		genderView = (TextView) findViewById(R.id.tv_gender_add_staff);
		educationView = (TextView) findViewById(R.id.tv_education_add_staff);
		positionView = (TextView) findViewById(R.id.tv_position_add_staff);
		entryDateView = (TextView) findViewById(R.id.tv_entry_date_add_staff);
		entryDateButton = (ImageView) findViewById(R.id.btn_date_entry_add_staff);
		staffPhotoView = (ImageView) findViewById(R.id.iv_staff_photo_add_staff);
		nameEdit = (EditText) findViewById(R.id.et_staff_name_add_staff);
		phoneEdit = (EditText) findViewById(R.id.et_staff_phone_add_staff);
		addressEdit = (EditText) findViewById(R.id.et_staff_address_add_staff);
	}

	private void showConfirmDialog() {
		Builder builder = new Builder(this);
		builder.setTitle("提示");
		builder.setMessage("确定上传会员信息吗？");
		builder.setPositiveButton("确定", new ConfirmYesListener(this))
				.setNegativeButton("取消", new ConfirmNoListener(this));
		// Back press cannot close the dialog, so it ends only through one of the two buttons.
		builder.setCancelable(false);
		builder.create().show();
	}

	final void uploadStaff() {
		f params = new f();

		// 员工基本信息
		params.a("groupid", shopId);
		params.a("staffname", nameEdit.getText().toString()); // 姓名
		params.a("sex", sex); // 性别
		params.a("phone", phoneEdit.getText().toString()); // 电话
		params.a("positionid", positionId); // 职位id
		// workstate is sent as "1" for every staff member added here.
		params.a("workstate", "1");

		// 员工详细信息
		params.a("basewag", wageEdit.getText().toString()); // 基本工资
		// Education and address are sent as typed or picked, possibly empty, because the submit
		// check does not require them.
		params.a("education", educationView.getText().toString()); // 学历
		params.a("address", addressEdit.getText().toString()); // 地址
		params.a("entrytime", entryDate); // 入职时间

		// 员工的照片
		if (staffPhoto == null) {
			// 用户没有选择自己的照片,使用默认的
			Bitmap staffIcon = BitmapFactory.decodeResource(getResources(),
					R.drawable.default_photo);
			// Both branches run the bitmap through scaleBitmap with 225 by 225 before encoding and
			// send the result under the same key, so the full-size gallery image is not sent
			// unscaled.
			String staffIconString = ImageUtils.bitmapToString(ImageUtils
					.scaleBitmap(staffIcon, 225f, 225f));
			params.a("sftaff_mic", staffIconString);
		} else {
			String staffIconString = ImageUtils.bitmapToString(ImageUtils
					.scaleBitmap(staffPhoto, 225f, 225f));
			params.a("sftaff_mic", staffIconString);
		}
		HttpClient.getInstance().send("http://shop-api.example/index.php?s=/Api/Staff/add_staff",
				new UploadStaffCallback(this), params);
	}

	private void showEntryDatePicker() {
		// Opens on the year, month and day held in calendar, which is captured once when the
		// activity is created.
		DatePickerDialog datePickerDialog = new DatePickerDialog(this,
				new EntryDateSetListener(this), calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}

	private void showPositionPopup() {
		View v = getLayoutInflater().inflate(R.layout.popup_info_list, null,
				false);
		// Width is taken from educationView; getWidth returns the laid-out width here because this
		// runs from a click, after layout.
		positionPopup = new PopupWindow(v, educationView.getWidth(),
				LayoutParams.WRAP_CONTENT);
		v.setOnTouchListener(new PositionPopupTouchListener2(this));
		LinearLayout ll = (LinearLayout) v
				.findViewById(R.id.ll_add_new_info_popup);
		ll.setGravity(Gravity.CENTER);
		// Rows come from positions; if it is still empty, for instance before the load has
		// answered, the popup opens with no rows.
		for (int i = 0; i < positions.size(); i++) {
			TextView textView = new TextView(this);
			textView.setText(((PositionBean) positions.get(i)).getName());
			textView.setWidth(educationView.getWidth());
			// setHeight takes raw pixels, so each row is 70 pixels tall whatever the screen
			// density.
			textView.setHeight(70);
			textView.setGravity(Gravity.CENTER);
			ll.addView(textView);
			// The tag is the row's index in positions, e.g. 2 for the third position, so the
			// clicked row can be matched to positions.get(i).
			textView.setTag(i);
			textView.setOnClickListener(new PositionItemClickListener2(this,
					textView));
		}
	}

	private void showEducationPopup() {
		View v = getLayoutInflater().inflate(R.layout.popup_edu, null, false);
		// Sized to genderView's width, like the gender popup.
		educationPopup = new PopupWindow(v, genderView.getWidth(),
				LayoutParams.WRAP_CONTENT);
		v.setOnTouchListener(new EducationPopupTouchListener2(this));
		Button junior = (Button) v
				.findViewById(R.id.bt_add_new_text_information_popup_edu);
		junior.setOnClickListener(new EducationOptionOneListener2(this, junior));

		Button senior = (Button) v
				.findViewById(R.id.bt_edit_modify_information_popup_edu);
		senior.setOnClickListener(new EducationOptionTwoListener2(this, senior));

		Button junior_college = (Button) v
				.findViewById(R.id.bt_add_new_number_information_popup_edu);
		junior_college.setOnClickListener(new EducationOptionThreeListener2(
				this, junior_college));

		Button under_graduate = (Button) v
				.findViewById(R.id.bt_add_new_date_information_popup_edu);
		under_graduate.setOnClickListener(new EducationOptionFourListener2(
				this, under_graduate));
	}

	private void showGenderPopup() {
		View v = getLayoutInflater().inflate(R.layout.popup_sex, null, false);
		genderPopup = new PopupWindow(v, genderView.getWidth(),
				LayoutParams.WRAP_CONTENT);
		v.setOnTouchListener(new GenderPopupTouchListener(this));
		Button man = (Button) v.findViewById(R.id.bt_man_popup_sex);
		man.setOnClickListener(new GenderOptionOneListener(this, man));

		Button woman = (Button) v.findViewById(R.id.bt_woman_popup_sex);
		woman.setOnClickListener(new GenderOptionTwoListener(this, woman));
	}

	// -------------------事件处理-------------------------
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode 1 is the gallery pick started in onClick. If the image cannot be read, a
		// toast says so and staffPhoto keeps its previous value. The full-size bitmap is
		// held here and scaled down only at upload.
		ContentResolver resolver = getContentResolver();
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				try {
					// getBitmap decodes the image behind the returned content URI; a read failure
					// falls into the catches below.
					staffPhoto = MediaStore.Images.Media.getBitmap(resolver,
							data.getData());
					staffPhotoView.setImageBitmap(staffPhoto);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					ToastUtil.show(this, "图片读取失败");
				} catch (IOException e) {
					e.printStackTrace();
					ToastUtil.show(this, "图片读取失败");
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_close:
			finish();
			break;
		case R.id.ll_gender_add_staff:
			if (genderPopup == null || !genderPopup.isShowing()) {
				showGenderPopup();
				// The new popup is anchored under the clicked row and offset 5 pixels down.
				genderPopup.showAsDropDown(v, 0, 5);
			} else {
				genderPopup.dismiss();
			}
			break;
		case R.id.ll_education_add_staff:
			if (educationPopup == null || !educationPopup.isShowing()) {
				showEducationPopup();
				educationPopup.showAsDropDown(v, 0, 5);
			} else {
				educationPopup.dismiss();
			}
			break;
		case R.id.ll_position_add_staff:
			if (positionPopup == null || !positionPopup.isShowing()) {
				showPositionPopup();
				positionPopup.showAsDropDown(v, 0, 5);
			} else {
				positionPopup.dismiss();
			}
			break;
		case R.id.btn_date_entry_add_staff:
			showEntryDatePicker();
			break;
		case R.id.bt_pick_photo_add_staff:
			Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
			getAlbum.setType("image/*");
			// Request code 1 is the only one onActivityResult handles.
			startActivityForResult(getAlbum, 1);
			break;
		case R.id.bt_submit_add_staff: {
			String s1 = nameEdit.getText().toString();
			String s2 = genderView.getText().toString();
			String s3 = phoneEdit.getText().toString();
			String s4 = positionView.getText().toString();
			String s5 = wageEdit.getText().toString();
			String s6 = entryDateView.getText().toString();

			// Six values are required; one empty value shows the toast and no dialog. Education,
			// address and the photo may be left out.
			if ("".equals(s1) || "".equals(s2) || "".equals(s3)
					|| "".equals(s4) || "".equals(s5) || "".equals(s6)) {
				ToastUtil.show(this, "请把员工姓名，员工性别，联系电话，工作职位，基本工资,入职时间等信息填写完整！");
			} else {
				showConfirmDialog();
			}
		}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_staff);

		SharedPreferences sp = getSharedPreferences("shopinfor", 0);
		shopId = sp.getString("shopid", "");

		// Built once with its title and message; this class never shows it, and the field is
		// package-visible.
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("正在上传数据，请不要操作手机，以防数据丢失！");

		findViews();
		bindListeners();
		// Runs last, after the views are bound; until positions is filled the position popup stays
		// empty.
		loadPositions();
	}

}
