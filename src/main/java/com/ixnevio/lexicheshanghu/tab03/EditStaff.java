/*
 * Edits one existing staff record. onCreate reads the StaffBean passed in the starting intent and
 * the shop id from the shopinfor preferences, binds the views, copies the staff values into them
 * and into code fields, and requests the shop's position list. Sex, education, position and work
 * state are picked from drop-down popups that are rebuilt on every open, the entry date from a
 * date picker, and the photo from an image picker. On submit the required fields are checked and a
 * confirm dialog is shown; uploadStaff posts the visible text fields together with the held codes
 * to the edit endpoint.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.bean.PositionBean;
import com.ixnevio.lexicheshanghu.bean.StaffBean;
import com.ixnevio.lexicheshanghu.utils.DateUtil;
import com.ixnevio.lexicheshanghu.utils.HttpClient;
import com.ixnevio.lexicheshanghu.utils.ImageUtils;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @class EditStaff 员工编辑界面
 * @extends Activity
 * @implements android.view.View.OnClickListener
 *
 */
public class EditStaff extends Activity implements View.OnClickListener {
	private TextView titleText;
	private Button backButton;
	private Button photoButton;
	private Button submitButton;
	private ImageView avatarImage;
	private ImageView entryTimeIcon;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText addressEdit;
	private EditText salaryEdit;
	private LinearLayout sexRow;
	private LinearLayout educationRow;
	private LinearLayout positionRow;
	private LinearLayout workStateRow;
	/**
	 * Record being edited, taken from the intent extra "staffbean" in onCreate; fillFields reads
	 * it, so it must be set before setupListeners runs.
	 */
	private StaffBean staff;
	/**
	 * staffId comes from the record in fillFields and shopId from preferences in onCreate;
	 * uploadStaff sends both to identify the record.
	 */
	private String staffId;
	private String shopId;
	/**
	 * Photo payload sent on upload; fillFields sets it to the empty string and only a successfully
	 * read picked image replaces it, so an edit without a new photo uploads it empty.
	 */
	private String avatarBase64;
	/**
	 * Position id the record had when opened, kept apart from positionId, which the form may
	 * change.
	 */
	private String originalPositionId;
	
	TextView sexText;
	TextView educationText;
	TextView positionText;
	TextView workStateText;
	TextView entryTimeText;
	/**
	 * Each popup stays null until its row is first tapped, which is why onClick checks for null
	 * before calling isShowing.
	 */
	PopupWindow sexPopup;
	PopupWindow educationPopup;
	PopupWindow positionPopup;
	PopupWindow workStatePopup;
	/**
	 * Raw list of PositionBean entries read by showPositionPopup; it starts empty, so the position
	 * popup has no rows until entries are added.
	 */
	List positionList = new ArrayList();
	/**
	 * Codes uploaded in place of the visible text: sexCode is "1" or "0", positionId and workState
	 * start from the record, and entryTime holds the upload form of the date while entryTimeText
	 * shows the display form.
	 */
	String positionId;
	String sexCode;
	String workState;
	String entryTime;
	String unusedValue;
	ProgressDialog uploadDialog;
	/**
	 * Starting date for the picker; it is created with the activity, so the picker opens on the
	 * day the screen was opened unless something changes it.
	 */
	final Calendar calendar = Calendar.getInstance();
	
	/**
	 * Asks the position_select endpoint for the positions of the shop id stored in preferences,
	 * sending an empty string when none is stored; the reply goes to EditStaffPositionCallback
	 * together with this activity.
	 */
	private void loadPositions(){
		com.a.a.d.f params = new com.a.a.d.f();
		params.a("groupid", 
				 this.getSharedPreferences("shopinfor", //Get the saved shopid 
				 					       Context.MODE_PRIVATE)
				 .getString("shopid", ""));
		HttpClient.getInstance().send("http://backend.example/index.php?s=/Api/Staff/position_select", 
				new EditStaffPositionCallback(this), 
				params);
		
	}
	
	/**
	 * Sets the title, fills the form from staff, then registers this activity as the click handler
	 * of every tappable view; it uses the view fields, so findViews must run first.
	 */
	private void setupListeners(){
		titleText.setText("修改员工信息");
		this.fillFields();
		photoButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		sexRow.setOnClickListener(this);
		educationRow.setOnClickListener(this);
		positionRow.setOnClickListener(this);
		workStateRow.setOnClickListener(this);
		entryTimeIcon.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	/**
	 * Set the initial values
	 */
	private void fillFields(){
		// An empty photo URL loads the default person drawable instead of a URL; both paths show
		// the empty-image placeholder while loading and the default person drawable on error.
		if("".equals(staff.getPhotoUrl()))
			Picasso.with(this).load(
					R.drawable.parkshared_icon_person_unselected).placeholder(
							R.drawable.image_for_empty_url).error(
									R.drawable.parkshared_icon_person_unselected).into(avatarImage);
		else 
			Picasso.with(this).load(staff.getPhotoUrl()).placeholder(
					R.drawable.image_for_empty_url).error(
							R.drawable.parkshared_icon_person_unselected).into(avatarImage);
		nameEdit.setText(staff.getName());
		//sex
		if("1".equals(staff.getSex())){
			sexText.setText("男");
			sexCode = "1";
		}else {
			sexText.setText("女");
			// Any sex value other than "1", including null, lands here and is uploaded as "0".
			sexCode = "0";
		}
		originalPositionId = staff.getPositionId();
		positionId = staff.getPositionId();
		// Reset so that only a photo picked on this screen is sent; onActivityResult is the only
		// place that fills it.
		avatarBase64 = "";
		workState = staff.getWorkState();
		staffId = staff.getId();
		// The entry time is kept in two forms from the same value: the upload form here, and the
		// display form in entryTimeText further down.
		entryTime = DateUtil.formatForUpload(staff.getEntryTime());
		phoneEdit.setText(staff.getPhone());
		educationText.setText(staff.getEducation());
		addressEdit.setText(staff.getAddress());
		positionText.setText(staff.getPositionName());
		salaryEdit.setText(staff.getBaseWage());
		// Only a work state of "1" reads 在职; any other value shows 离职, while workState keeps the
		// raw value for upload.
		if("1".equals(staff.getWorkState()))
			workStateText.setText("在职");
		else workStateText.setText("离职");
		entryTimeText.setText(DateUtil.formatForDisplay(staff.getEntryTime()));
	}
	
	/**
	 * Must run after setContentView, since every lookup targets edit_staff_layout; the casts
	 * assume each id has the declared widget type.
	 */
	private void findViews(){
		titleText = (TextView) this.findViewById(R.id.title_text);
		backButton = (Button) this.findViewById(R.id.back_button);
		photoButton = (Button) this.findViewById(R.id.photo_button);
		submitButton = (Button) this.findViewById(R.id.submit_button);
		avatarImage = (ImageView) this.findViewById(R.id.avatar_image);
		entryTimeIcon = (ImageView) this.findViewById(R.id.entry_time_icon);
		
		sexText = (TextView) this.findViewById(R.id.sex_text);
		educationText = (TextView) this.findViewById(R.id.education_text);
		positionText = (TextView) this.findViewById(R.id.position_text);
		workStateText = (TextView) this.findViewById(R.id.work_state_text);
		entryTimeText = (TextView) this.findViewById(R.id.entry_time_text);
	
		sexRow = (LinearLayout) this.findViewById(R.id.sex_row);
		educationRow = (LinearLayout) this.findViewById(R.id.education_row);
		positionRow = (LinearLayout) this.findViewById(R.id.position_row);
		workStateRow = (LinearLayout) this.findViewById(R.id.work_state_row);
		
		nameEdit = (EditText) this.findViewById(R.id.name_edit);
		phoneEdit = (EditText) this.findViewById(R.id.phone_edit);
		addressEdit = (EditText) this.findViewById(R.id.address_edit);
		salaryEdit = (EditText) this.findViewById(R.id.salary_edit);
	}
	
	/**
	 * Opens on calendar's year, month and day; Calendar.MONTH is zero-based, the same as
	 * DatePickerDialog expects, and the chosen date goes to DatePickedListener.
	 */
	private void showDatePicker(){
		new DatePickerDialog(this, 
				new DatePickedListener(this), 
				calendar.get(Calendar.YEAR), 
				calendar.get(Calendar.MONTH), 
				calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
	
	/**
	 * Not cancelable, so the user must tap 确定 or 取消; both listeners receive this activity to act
	 * on the choice.
	 */
	private void showConfirmDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("确定上传会员信息吗？");
		builder.setPositiveButton("确定", new UploadConfirmListener(this))
			   .setNegativeButton("取消", new UploadCancelListener(this));
		builder.setCancelable(false);
		builder.create().show();
	}
	
	
	/**
	 * Builds a fresh position popup on each open, as wide as educationText, with one centered row
	 * 70 pixels high for each entry of positionList.
	 */
	private void showPositionPopup(){
		View contentView = 
				getLayoutInflater().inflate(R.layout.popup_position_layout, null, false);
		positionPopup = new PopupWindow(contentView, 
								  educationText.getWidth(), 
								  LayoutParams.WRAP_CONTENT);
		contentView.setOnTouchListener(new PositionPopupTouchListener(this));
		LinearLayout positionContainer = (LinearLayout) contentView.findViewById(R.id.position_container);
		positionContainer.setGravity(Gravity.CENTER);
		for(int i=0; i<positionList.size();i++){
			TextView textView = new TextView(this);
			textView.setText(((PositionBean)positionList.get(i)).getName());
			textView.setWidth(educationText.getWidth());
			textView.setHeight(70);
			textView.setGravity(Gravity.CENTER);
			positionContainer.addView(textView);
			// The tag is the row's index into positionList, so the tapped row can be mapped back
			// to its PositionBean; the third row, for example, carries tag 2.
			textView.setTag(i);
			textView.setOnClickListener(new PositionItemClickListener(this, textView));
		}
	}
	
	/**
	 * Builds a fresh education popup as wide as sexText and wires its four fixed option buttons to
	 * separate listeners, each of which receives the tapped button.
	 */
	private void showEducationPopup(){
		View contentView = 
				getLayoutInflater().inflate(R.layout.popup_education_layout, null, false);
		educationPopup = new PopupWindow(contentView,
									sexText.getWidth(),
									LayoutParams.WRAP_CONTENT);
		contentView.setOnTouchListener(new EducationPopupTouchListener(this));
		Button optionOne = (Button) contentView.findViewById(R.id.education_option_one);
		optionOne.setOnClickListener(new EducationOptionOneListener(this, optionOne));
		Button optionTwo = (Button) contentView.findViewById(R.id.education_option_two);
		optionTwo.setOnClickListener(new EducationOptionTwoListener(this, optionTwo));
		Button optionThree = (Button) contentView.findViewById(R.id.education_option_three);
		optionThree.setOnClickListener(new EducationOptionThreeListener(this, optionThree));
		Button optionFour = (Button) contentView.findViewById(R.id.education_option_four);
		optionFour.setOnClickListener(new EducationOptionFourListener(this, optionFour));
	}
	
	/**
	 * Same pattern with two sex option buttons; the popup object is replaced on every open, so
	 * onClick only ever dismisses the latest one.
	 */
	private void showSexPopup(){
		//Inflate a popup view
		View contentView = 
				getLayoutInflater().inflate(R.layout.popup_sex_layout, null, false);
		sexPopup = new PopupWindow(contentView, 
								   sexText.getWidth(), // Set the popup's width
								   LayoutParams.WRAP_CONTENT);//height
		contentView.setOnTouchListener(new SexPopupTouchListener(this));
		Button optionOne = (Button) contentView.findViewById(R.id.sex_option_one);
		optionOne.setOnClickListener(new SexOptionOneListener(this, optionOne));
		Button optionTwo = (Button) contentView.findViewById(R.id.sex_option_two);
		optionTwo.setOnClickListener(new SexOptionTwoListener(this, optionTwo));
	}
	
	/**
	 * Same pattern for the two work-state option buttons, also sized to sexText's width.
	 */
	private void showWorkStatePopup(){
		//Inflate a popup view
		View contentView = 
				getLayoutInflater().inflate(R.layout.popup_work_state_layout, null, false);
		workStatePopup = new PopupWindow(contentView, 
								   sexText.getWidth(), // Set the popup's width
								   LayoutParams.WRAP_CONTENT);//height
		contentView.setOnTouchListener(new WorkStatePopupTouchListener(this));
		Button optionOne = (Button) contentView.findViewById(R.id.work_state_option_one);
		optionOne.setOnClickListener(new WorkStateOptionOneListener(this, optionOne));
		Button optionTwo = (Button) contentView.findViewById(R.id.work_state_option_two);
		optionTwo.setOnClickListener(new WorkStateOptionTwoListener(this, optionTwo));
	}
	
	/**
	 * To upload all the data to server
	 */
	protected void uploadStaff(){
		// Text fields are read from the views at call time, while sex, position, work state, entry
		// time and photo come from the held code fields, so those fields must match what the
		// popups and picker display.
		com.a.a.d.f params = new com.a.a.d.f();
		params.a("id", this.staffId);
		// shopId is read once in onCreate, so a change to the stored shop id while this screen is
		// open is not picked up.
		params.a("groupid", shopId);
		params.a("staffname", nameEdit.getText().toString());
		params.a("sex", sexCode);
		params.a("phone", phoneEdit.getText().toString());
		params.a("education", educationText.getText().toString());
		params.a("address", addressEdit.getText().toString());
		params.a("positionid", positionId);
		params.a("basewag", salaryEdit.getText().toString());
		params.a("workstate", workState);
		params.a("entrytime", entryTime);
		params.a("sftaff_mic", avatarBase64);
		HttpClient.getInstance().send("http://backend.example/index.php?s=/Api/Staff/edit_staff", 
				new StaffUploadCallback(this),
				params);
	}
	
	@Override
	protected void onActivityResult(int requestCode,
									int resultCode,
									Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ContentResolver cr = EditStaff.this.getContentResolver();
		
		// Only a successful pick with request code 1, the code the photo button uses, is handled;
		// a cancelled pick leaves the current photo and avatarBase64 unchanged.
		if(resultCode == RESULT_OK){
			if(requestCode == 1){
				Bitmap picture;
				try {
					picture = MediaStore.Images.Media.getBitmap(cr, data.getData());
					avatarImage.setImageBitmap(picture);
					// Encoded after the bitmap is shown; if reading throws, neither the image nor
					// avatarBase64 changes and only a toast appears.
					avatarBase64 = ImageUtils.toBase64(picture);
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
	public void onClick(View view) {
		Intent intent;
		switch(view.getId()){
		case R.id.back_button:
			this.finish();
			break;
		case R.id.photo_button:
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			// Request code 1 ties the picker's result to the branch in onActivityResult.
			startActivityForResult(intent, 1);
			break;
		case R.id.sex_row:
			// Each row toggles its popup: a tap while it is showing closes it, otherwise a new
			// popup is built and dropped 5 pixels below the tapped row.
			if(sexPopup != null && sexPopup.isShowing()) 
				sexPopup.dismiss();
			else {
				this.showSexPopup();
				sexPopup.showAsDropDown(view, 0, 5);
			}
			break;
		case R.id.education_row:
			if(educationPopup!=null && educationPopup.isShowing())
				educationPopup.dismiss();
			else {
				this.showEducationPopup();
				educationPopup.showAsDropDown(view, 0, 5);
			}
			break;
		case R.id.position_row:
			if(positionPopup!=null && positionPopup.isShowing())
				positionPopup.dismiss();
			else {
				this.showPositionPopup();
				positionPopup.showAsDropDown(view, 0, 5);
			}
			break;
		case R.id.work_state_row:
			if(workStatePopup != null && workStatePopup.isShowing())
				workStatePopup.dismiss();
			else {
				this.showWorkStatePopup();
				workStatePopup.showAsDropDown(view, 0, 5);
			}
			break;
		case R.id.entry_time_icon:
			this.showDatePicker();
			break;
		case R.id.submit_button:
			// Name, sex, phone, position and salary must be non-empty; education, address and
			// entry time are not checked before the confirm dialog.
			if("".equals(nameEdit.getText().toString()) ||
			   "".equals(sexText.getText().toString()) ||
			   "".equals(phoneEdit.getText().toString()) ||
			   "".equals(positionText.getText().toString()) ||
			   "".equals(salaryEdit.getText().toString())){
				ToastUtil.show(EditStaff.this, "请把员工姓名，员工性别，联系电话，工作职位，基本工资等信息填写完整！");
			}else
				this.showConfirmDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView; findViews then needs the content
		// view, and setupListeners needs both the views and staff.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.edit_staff_layout);
		staff = (StaffBean) getIntent().getSerializableExtra("staffbean");
		shopId =  this.getSharedPreferences("shopinfor", //Get the saved shopid 
		  				   		  			Context.MODE_PRIVATE)
		  					.getString("shopid", "");
		uploadDialog = new ProgressDialog(this);
		uploadDialog.setTitle("提示");
		uploadDialog.setMessage("正在上传数据，请不要操作手机，以防数据丢失！");
		this.findViews();
		this.setupListeners();
		// Positions are requested last, after the form is filled; positionList stays as it is
		// until the reply is handled.
		this.loadPositions();
	}
}
