/*
 * Third step of the insurance form. It receives the bean under InsuranceBean_second and lets the
 * user pick two photos from the media store, using request codes 1 and 2. onActivityResult
 * resolves each picked URI to a file path through the MediaStore DATA column. A two-way option row
 * writes 0 or 1 into the bean. Submit requires both paths, then starts AddInsurance_fourth with
 * the bean, both paths and the company list passed through from the incoming intent.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.bean.InsuranceBean;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;

import java.io.Serializable;

public class AddInsurance_third extends Activity implements OnClickListener {
	private InsuranceBean insuranceBean;
	private ImageView photoOneImage;
	private ImageView photoTwoImage;
	private LinearLayout optionOneRow;
	private ImageView optionOneIcon;
	private TextView optionOneLabel;
	private LinearLayout optionTwoRow;
	private ImageView optionTwoIcon;
	private TextView optionTwoLabel;
	private Button submitButton;
	/**
	 * 0 for the first option row and 1 for the second. It reaches the bean only when one of the
	 * rows is clicked.
	 */
	private int selectedOption = 0;
	/**
	 * The photo paths stay null until a pick returns with a result other than cancelled, and
	 * submit is blocked while either one is null.
	 */
	private String photoOnePath = null;
	private String photoTwoPath = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addinsurance_third);
		// 取得InsuranceBean
		insuranceBean = (InsuranceBean) this.getIntent().getExtras()
				.get("InsuranceBean_second");
		// 3 获得Views
		findViews();
		// 4 对Views设置监听和动作
		bindListeners();
	}

	private void bindListeners() {
		photoOneImage.setOnClickListener(this);
		photoTwoImage.setOnClickListener(this);
		optionOneRow.setOnClickListener(this);
		optionTwoRow.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	private void findViews() {
		photoOneImage = (ImageView) findViewById(R.id.afip_third_img1);
		photoTwoImage = (ImageView) findViewById(R.id.afip_third_img2);
		optionOneIcon = (ImageView) findViewById(R.id.afip_third_oldcar_ic1);
		optionTwoIcon = (ImageView) findViewById(R.id.afip_third_oldcar_ic2);
		optionOneLabel = (TextView) findViewById(R.id.afip_third_oldcar_tv1);
		optionTwoLabel = (TextView) findViewById(R.id.afip_third_oldcar_tv2);
		submitButton = (Button) findViewById(R.id.afip_third_bt);
		optionOneRow = (LinearLayout) findViewById(R.id.afip_third_oldcar_qn);
		optionTwoRow = (LinearLayout) findViewById(R.id.afip_third_oldcar_cn);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The request code 1 here, and 2 below, must match the constants checked in
		// onActivityResult so each result fills the right image and path.
		case R.id.afip_third_img1:
			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(photoPickerIntent, 1);
			break;
		case R.id.afip_third_img2:
			Intent photoPickerIntent2 = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			photoPickerIntent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(photoPickerIntent2, 2);
			break;
		// Clearing both options before highlighting one keeps exactly one of the two highlighted.
		case R.id.afip_third_oldcar_qn:
			selectedOption = 0;
			resetOptionIcons();
			optionOneIcon.setImageResource(R.drawable.yuan);
			optionOneLabel.setTextColor(this.getResources().getColor(
					R.color.lblue));
			insuranceBean.setOldCarOption(selectedOption);
			break;
		case R.id.afip_third_oldcar_cn:
			selectedOption = 1;
			resetOptionIcons();
			optionTwoIcon.setImageResource(R.drawable.yuan);
			optionTwoLabel.setTextColor(this.getResources().getColor(
					R.color.lblue));
			insuranceBean.setOldCarOption(selectedOption);

			break;
		case R.id.afip_third_bt:
			// Both photos are required, so with only one picked the toast is shown and nothing is
			// started.
			if (photoOnePath == null || photoTwoPath == null) {
				ToastUtil.showToast(AddInsurance_third.this, "请选取清晰的照片，再进行下一步操作");
			} else {
				Intent intent = new Intent(AddInsurance_third.this,
						AddInsurance_fourth.class);
				intent.putExtra("InsuranceBean_third", insuranceBean);
				intent.putExtra("image1", photoOnePath);
				intent.putExtra("image2", photoTwoPath);
				// The selected companies received from the second screen are forwarded unchanged
				// under the same key.
				intent.putExtra("InsuranceImgDatas", (Serializable) this.getIntent().getExtras().get("InsuranceImgDatas"));
				startActivity(intent);
			}
			break;

		}
	}

	private void resetOptionIcons() {
		optionOneIcon.setImageResource(R.drawable.yuanxing);
		optionTwoIcon.setImageResource(R.drawable.yuanxing);
		optionOneLabel.setTextColor(this.getResources().getColor(
				R.color.text_dark));
		optionTwoLabel.setTextColor(this.getResources().getColor(
				R.color.text_dark));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick leaves any earlier image and path untouched. Every other result code is
		// treated as a successful pick.
		if (resultCode == RESULT_CANCELED) {
		} else {
			final int takePicture = 1;
			final int takePicture2 = 2;
			ContentResolver resolver = getContentResolver();
			switch (requestCode) {
			case takePicture: {
				Uri originalUri = data.getData(); // 获得图片的uri

				photoOneImage.setImageURI(originalUri);

				// Queries only the DATA column of the picked item and reads it from the first row.
				// That file path is what gets forwarded to the next screen.
				String[] proj = { MediaStore.Images.Media.DATA };
				// 好像是android多媒体数据库的封装接口，具体的看Android文档
				Cursor cursor = getContentResolver().query(originalUri, proj,
						null, null, null);
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				photoOnePath = cursor.getString(column_index);
				cursor.close();
				break;
			}

			case takePicture2: {
				Uri originalUri = data.getData(); // 获得图片的uri
				photoTwoImage.setImageURI(originalUri);

				String[] proj = { MediaStore.Images.Media.DATA };
				// 好像是android多媒体数据库的封装接口，具体的看Android文档
				Cursor cursor = getContentResolver().query(originalUri, proj,
						null, null, null);
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				photoTwoPath = cursor.getString(column_index);
				cursor.close();
				break;
			}
			}

		}
	}

}
