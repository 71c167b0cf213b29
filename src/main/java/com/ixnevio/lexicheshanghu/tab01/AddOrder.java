/*
 * Lets the user photograph a licence plate with the system camera, shows the shot, and on confirm
 * sends it to a plate-recognition endpoint through HttpClient, together with the shop id from the
 * "shopinfor" preferences. onCreate must call findViews before bindListeners, because the latter
 * dereferences the view fields. plateBitmap is the only state shared between the camera result and
 * the confirm click, and recognition is refused until it is set.
 */
package com.ixnevio.lexicheshanghu.tab01;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.d.f;
import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.HttpClient;
import com.ixnevio.lexicheshanghu.utils.ImageUtils;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;

public class AddOrder extends Activity implements OnClickListener {
	private ImageView plateImage;
	private Button recognizeButton;
	private Button closeButton;
	private TextView titleView;

	/**
	 * Set only by onActivityResult on RESULT_OK; onClick checks it for null before recognizePlate
	 * may run.
	 */
	private Bitmap plateBitmap = null;

	private void bindListeners() {
		titleView.setText("上传车牌号");

		// --------------------绑定事件--------------------
		closeButton.setOnClickListener(this);
		recognizeButton.setOnClickListener(this);
		plateImage.setOnClickListener(this);
	}

	private void findViews() {
		plateImage = (ImageView) findViewById(R.id.iv_plate_add_order);
		recognizeButton = (Button) findViewById(R.id.bt_confirm_add_order);
		closeButton = (Button) findViewById(R.id.bt_close);
		titleView = (TextView) findViewById(R.id.tv_title);
	}

	private void recognizePlate() {
		// Shown before the request and handed to PlateRecognizeCallback along with this activity;
		// nothing in this class dismisses it.
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在识别车牌号，请耐心等待...");
		progressDialog.show();

		f params = new f();
		
		SharedPreferences sp = getSharedPreferences("shopinfor", 0);
		// Falls back to an empty string when no shop id is stored, and the request is still sent.
		String gid = sp.getString("shopid", "");
		
		params.a("gid", gid);
		params.a("picture", ImageUtils.bitmapToString(plateBitmap));
		HttpClient.getInstance().send("http://shop-api.example/index.php?s=/api/Image/get_plate",
				new PlateRecognizeCallback(this, progressDialog), params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture leaves any earlier photo in place; requestCode is not checked
		// because 1 is the only request this activity starts.
		if (resultCode == RESULT_OK) {
			Bundle extras = data.getExtras();
			// Without an output URI the camera app returns only a small thumbnail in the "data"
			// extra, and that thumbnail is what gets encoded and uploaded.
			plateBitmap = (Bitmap) extras.get("data");
			plateImage.setImageBitmap(plateBitmap);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_plate_add_order:
			// 启动系统相机拍照
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, 1);
			break;
		case R.id.bt_confirm_add_order:
			if (plateBitmap == null) {
				ToastUtil.show(this, "请先拍摄车牌号照片");
			} else {
				recognizePlate();
			}
			break;
		case R.id.bt_close:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_order);
		findViews();
		bindListeners();
	}
}
