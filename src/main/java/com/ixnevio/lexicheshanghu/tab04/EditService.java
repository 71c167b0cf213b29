/*
 * Lets the user change the price of one existing service. The service name, current price and fid
 * arrive as intent extras and fill the screen, and onCreate reads the shop id from the shopinfor
 * preferences. The right button opens a confirmation dialog whose listeners are built with this
 * activity. submitEdit sends the shop id, the edited price and fid through HttpClient with an
 * EditCallback, but nothing in this class calls it. onCreate must set the layout before initViews
 * and fillFields run.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.HttpClient;

public class EditService extends Activity implements OnClickListener {
	// 返回
	private Button btnBack;
	private Button btnOk;
	private TextView tvtitle;
	private TextView tvFuwumingcheng;
	private EditText etPrice;
	private String fid;
	/**
	 * Read once in onCreate. It is an empty string if no shopid was saved, and it is sent as
	 * groupid either way.
	 */
	private String shopid;

	private void initViews() {
		btnBack = (Button) findViewById(R.id.btn_zuo_editservice);
		btnOk = (Button) findViewById(R.id.btn_you_editservice);
		tvtitle = (TextView) findViewById(R.id.tv_tuichuzhanghao);
		tvFuwumingcheng = (TextView) findViewById(R.id.tv_fuwumingcheng);
		etPrice = (EditText) findViewById(R.id.et_jiage_editservice);
	}

	private void fillFields() {
		tvtitle.setText("修改服务");
		tvFuwumingcheng.setText(getIntent().getStringExtra("servicename"));
		etPrice.setText(getIntent().getStringExtra("price"));
		fid = getIntent().getStringExtra("fid");
		btnBack.setOnClickListener(this);
		btnOk.setOnClickListener(this);
	}

	private void showConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setPositiveButton("确定", new ConfirmListener4(this))
				.setNegativeButton("取消", new CancelListener4(this))
				.setTitle("提示").setMessage("确定提交数据？");
		// The back key cannot dismiss the dialog, so it closes only through its two buttons.
		builder.setCancelable(false);
		builder.create().show();
	}

	protected void submitEdit() {
		String url = "http://shop-service.example/index.php?s=/Api/Fuwu/editfuwu";
		com.a.a.d.f params = new com.a.a.d.f();
		params.a("groupid", shopid);
		// Read at submit time, so it carries whatever the user typed over the prefilled price.
		params.a("price", etPrice.getText().toString());
		params.a("fid", fid);
		HttpClient.getInstance().send(url, new EditCallback(this), params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_zuo_editservice:
			finish();
			break;
		case R.id.btn_you_editservice:// 提醒对话框
			showConfirmDialog();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because Android refuses window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_service);
		shopid = getSharedPreferences("shopinfor", MODE_PRIVATE).getString(
				"shopid", "");
		initViews();
		fillFields();
	}

}
