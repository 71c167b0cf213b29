/*
 * Collects a name and a price for a new service. The right button rejects the form with a toast
 * when either field is empty, and otherwise opens a confirmation dialog whose listeners receive
 * this activity. submitAdd sends whatever parameters it is given, with an AddCallback. This class
 * neither builds those parameters nor calls submitAdd or clearInputs, and both stay reachable from
 * the same package.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.HttpClient;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;

public class FuwuAdd extends Activity implements OnClickListener {
	EditText nameInput;
	EditText priceInput;
	/** 确定按钮 */
	private Button btnAdd;
	private Button btnOut;
	/**
	 * Assigned only when the confirmation dialog opens, so it is null before the first valid
	 * submit.
	 */
	SharedPreferences prefs;

	private void bindListeners() {
		btnAdd.setOnClickListener(this);
		btnOut.setOnClickListener(this);
	}

	private void initViews() {

		nameInput = (EditText) findViewById(R.id.et_fuwumingcheng);
		priceInput = (EditText) findViewById(R.id.et_jiage_fuwuadd);
		btnAdd = (Button) findViewById(R.id.btn_you_fuwuadd);
		btnOut = (Button) findViewById(R.id.btn_zuo_fuwuadd);
	}

	private void showConfirmDialog() {
		prefs = getSharedPreferences("shopinfor", MODE_PRIVATE);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("添加服务");
		dialog.setMessage("确定添加此服务？").setNegativeButton("取消",
				new CancelListener5(this))
		.setPositiveButton("确定", new ConfirmListener5(this));
		// The back key cannot dismiss the dialog; the user must choose one of its buttons.
		dialog.setCancelable(false);
        dialog.create().show();
	}

	final void clearInputs() {
		nameInput.setText("");
		priceInput.setText("");
	}

	/**
	 * 服务器提交数据
	 */
	protected void submitAdd(com.a.a.d.f params) {
		String url = "http://shop-service.example/index.php?s=/Api/Fuwu/addfuwu";

		HttpClient.getInstance().send(url, new AddCallback(this), params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_you_fuwuadd:
			// Only exactly empty text is rejected, so a name made only of spaces passes and the
			// dialog opens.
			if ("".equals(nameInput.getText().toString())
					|| ("".equals(priceInput.getText().toString())))
				ToastUtil.show(FuwuAdd.this, "请把数据填写完整！");
			else {
				showConfirmDialog();
			}
			break;
		case R.id.btn_zuo_fuwuadd:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fuwu_add);
		initViews();
		bindListeners();
	}

}
