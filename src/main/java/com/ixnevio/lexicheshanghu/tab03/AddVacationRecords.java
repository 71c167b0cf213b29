/*
 * Records a staff leave request: the user picks a staff member from a popup built from the loaded
 * staff list, chooses start and end dates, enters the number of days and a reason, and after
 * confirmation the data is posted to the leave endpoint through HttpClient. onCreate prepares the
 * progress dialog, binds views and listeners, then requests the staff list. submitLeave, which
 * shows the dialog and sends the request, is not called from within this class; the confirm
 * dialog's listeners receive this activity.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.a.a.d.f;
import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.bean.StaffBean;
import com.ixnevio.lexicheshanghu.utils.HttpClient;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddVacationRecords extends Activity implements OnClickListener {
	// -----------------数据成员--------------------
	private TextView titleView;
	private Button closeButton;
	private Button submitButton;

	// ------------------控件---------------------
	private Button endDateButton; // 请假时间
	private Button startDateButton;
	TextView staffView; // 员工姓名

	// --------------- 输入框-----------------
	private EditText contentEdit; // 请假原因
	private EditText dayEdit; // 请假天数

	// ------------ 请假时间 ---------------
	TextView startDateView;
	TextView endDateView;

	// ---------- 员工信息 --------------
	String staffId;
	/**
	 * Nothing in this class adds to this list; showStaffPopup reads its items as StaffBean and
	 * tags each row with its index.
	 */
	List staffList = new ArrayList();
	PopupWindow staffPopup;

	// ----------- 请假时间------------
	final Calendar calendar = Calendar.getInstance();
	/**
	 * staffId, startDate and endDate are not assigned in this class, and submitLeave sends
	 * whatever they hold. Both date pickers open on the date in calendar, captured once at
	 * creation.
	 */
	String startDate;
	String endDate;

	// ------------ 上传进度 -------
	ProgressDialog progressDialog;

	// ------------ 加载员工名称 -------
	private void loadStaffList() {
		// The request carries only the stored shop id under "groupid"; StaffLoadCallback receives
		// the response with this activity.
		f params = new f();

		// 获取店面id
		SharedPreferences sp = getSharedPreferences("shopinfor", 0);
		String shopId = sp.getString("shopid", "");
		params.a("groupid", shopId);

		HttpClient.getInstance().send("http://shop-api.example/index.php?s=/Api/Staff/slelct_staff",
				new StaffLoadCallback(this), params);
	}

	private void bindListeners() {
		titleView.setText("添加记录");

		// --------------------绑定事件------------------
		closeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		endDateButton.setOnClickListener(this);
		startDateButton.setOnClickListener(this);
		staffView.setOnClickListener(this);
	}

	private void findViews() {
		// ---------------Layout---------------------
		titleView = (TextView) findViewById(R.id.tv_title);
		closeButton = (Button) findViewById(R.id.bt_close);
		staffView = (TextView) findViewById(R.id.tv_name_add_vacation_records);
		startDateView = (TextView) findViewById(R.id.tv_start_date_add_vacation_records);
		endDateView = (TextView) findViewById(R.id.tv_end_date_add_vacation_records);
		submitButton = (Button) findViewById(R.id.bt_confirm_add_vacation_records);
		endDateButton = (Button) findViewById(R.id.bt_end_date_add_vacation_records);
		startDateButton = (Button) findViewById(R.id.bt_start_date_add_vacation_records);
		dayEdit = (EditText) findViewById(R.id.et_days_add_vacation_records);
		contentEdit = (EditText) findViewById(R.id.et_note_add_vacation_records);
	}

	private void showConfirmDialog() {
		Builder builder = new Builder(this);
		builder.setTitle("提示");
		builder.setMessage("确定上传会员信息吗？");
		builder.setPositiveButton("确定", new VacationConfirmYesListener(this))
				.setNegativeButton("取消", new VacationConfirmNoListener(this));

		// Back press cannot close the dialog, so it ends only through one of the two buttons.
		builder.setCancelable(false);
		Dialog dialog = builder.create();
		dialog.show();
	}

	private void showStartDatePicker() {
		DatePickerDialog datePickerDialog = new DatePickerDialog(this,
				new StartDateSetListener(this), calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}

	private void showEndDatePicker() {
		DatePickerDialog datePickerDialog = new DatePickerDialog(this,
				new EndDateSetListener(this), calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}

	private void showStaffPopup() {
		View v = getLayoutInflater().inflate(R.layout.popup_info_list, null,
				false);
		staffPopup = new PopupWindow(v, staffView.getWidth(),
				LayoutParams.WRAP_CONTENT);
		v.setOnTouchListener(new VacationPopupTouchListener(this));
		LinearLayout ll = (LinearLayout) v
				.findViewById(R.id.ll_add_new_info_popup);
		ll.setGravity(Gravity.CENTER);
		// An empty list gives an empty popup; otherwise each row's tag is its index, e.g. 0 for
		// the first staff member.
		for (int i = 0; i < staffList.size(); i++) {
			final TextView textView = new TextView(this);
			textView.setText(((StaffBean) staffList.get(i)).getName());
			textView.setWidth(staffView.getWidth());
			textView.setHeight(70);
			textView.setGravity(Gravity.CENTER);
			ll.addView(textView);
			textView.setTag(i);
			textView
					.setOnClickListener(new VacationStaffClickListener(this,
							textView));
		}
	}

	protected void submitLeave() {
		// Shown before the request is built; nothing in this class dismisses it.
		progressDialog.show();

		f params = new f();

		// 店面id
		SharedPreferences sp = this.getSharedPreferences("shopinfor", 0);
		// The shop id is read from preferences again here rather than kept in a field, with an
		// empty string as the fallback.
		String shopId = sp.getString("shopid", "");
		params.a("groupid", shopId);

		// 员工id
		params.a("staffid", staffId);

		// 类型
		params.a("type", "0");

		// 请假天数
		params.a("day", dayEdit.getText().toString());

		// 请假理由
		params.a("content", contentEdit.getText().toString());

		// 开始日期
		params.a("start", startDate);

		// 结束日期
		params.a("end", endDate);

		// Staff id, type, days, reason and both dates go into the request ahead of this call; type
		// is "0" for every record sent from this screen.
		HttpClient.getInstance().send("http://shop-api.example/index.php?s=/Api/Staff/leave_add",
				new LeaveSubmitCallback(this), params);
	}

	// ------------------事件处理----------------------
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_close:
			finish();
			break;
		case R.id.tv_name_add_vacation_records:
			if (staffPopup == null || !staffPopup.isShowing()) {
				showStaffPopup();
				staffPopup.showAsDropDown(v, 0, 5);
			} else {
				staffPopup.dismiss();
			}
			break;
		case R.id.bt_start_date_add_vacation_records:
			showStartDatePicker();
			break;
		case R.id.bt_end_date_add_vacation_records:
			showEndDatePicker();
			break;
		case R.id.bt_confirm_add_vacation_records: {
			String name = staffView.getText().toString();
			// These locals shadow the startDate and endDate fields; the check reads only the
			// views' text and leaves the fields as they were.
			String startDate = startDateView.getText().toString();
			String days = dayEdit.getText().toString();
			String content = contentEdit.getText().toString();
			String endDate = endDateView.getText().toString();

			// All five values are required; a single empty one shows the toast and no confirmation
			// dialog.
			if ("".equals(name) || "".equals(startDate) || "".equals(days)
					|| "".equals(content) || "".equals(endDate)) {
				ToastUtil.show(this, "请把请假信息填写完整！");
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
		setContentView(R.layout.activity_add_vacation_records);

		// Created once here; submitLeave is the only place in this class that shows it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("正在加载数据,请稍等...");

		findViews();
		bindListeners();
		// Runs last, after the views are bound; until staffList is filled the staff popup has no
		// rows.
		loadStaffList();
	}
}
