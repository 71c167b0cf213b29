/*
 * Screen for resetting the shop password with a phone verification code. One click handler reads
 * the phone number and then branches on the button. Back finishes the screen. Get-code posts the
 * phone to the sendcode action. Submit checks the fields, then posts phone, code and new password
 * to changepsw. Both requests go through post, which shows whatever message the server returns.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.First_layer;
import com.ixnevio.lexicheshanghu.utils.HttpClient;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;

// 修改密码：手机验证码 + 两次新密码
public class ChangePsw extends Activity implements View.OnClickListener {
	private Button changepsw_back, changepsw_getcode, changepsw_start;
	private EditText changepsw_phonenum, changepsw_code, changepsw_password, changepsw_passwordagain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before setContentView, because a window feature must be requested before content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepsw);
		changepsw_back = (Button) findViewById(R.id.changepsw_back);
		changepsw_getcode = (Button) findViewById(R.id.changepsw_getcode);
		changepsw_start = (Button) findViewById(R.id.changepsw_start);
		changepsw_phonenum = (EditText) findViewById(R.id.changepsw_phonenum);
		changepsw_code = (EditText) findViewById(R.id.changepsw_code);
		changepsw_password = (EditText) findViewById(R.id.changepsw_password);
		changepsw_passwordagain = (EditText) findViewById(R.id.changepsw_passwordagain);
		changepsw_back.setOnClickListener(this);
		changepsw_getcode.setOnClickListener(this);
		changepsw_start.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Read once for both request branches; the back branch reads it too but does not use it.
		String phone = changepsw_phonenum.getText().toString();
		switch (v.getId()) {
		case R.id.changepsw_back:
			finish();
			break;
		case R.id.changepsw_getcode:
			// Only an empty number is refused; its format is left to the server.
			if (phone.equals("")) {
				ToastUtil.showToast(this, "请输入手机号！");
			} else {
				RequestParams params = new RequestParams();
				params.addBodyParameter("phone", phone);
				// false keeps the screen open after a successful send, so the received code can be
				// typed in.
				post("sendcode", params, false);
			}
			break;
		case R.id.changepsw_start:
			String password = changepsw_password.getText().toString();
			// Emptiness is checked before the match, so a blank form shows the completeness
			// message even though both password fields agree.
			if (phone.equals("") || changepsw_code.getText().toString().equals("") || password.equals("")) {
				ToastUtil.showToast(this, "请填写完整的信息！");
			} else if (!password.equals(changepsw_passwordagain.getText().toString())) {
				ToastUtil.showToast(this, "两次输入的密码不一致！");
			} else {
				RequestParams params = new RequestParams();
				params.addBodyParameter("phone", phone);
				params.addBodyParameter("code", changepsw_code.getText().toString());
				params.addBodyParameter("passwd", password);
				post("changepsw", params, true);
			}
			break;
		default:
			break;
		}
	}

	// 发送请求并提示后台的消息；修改成功后关闭页面
	private void post(String action, RequestParams params, final boolean finishOnSuccess) {
		// Both actions share one base path and differ only in the last segment.
		HttpClient.getInstance().send("https://www.shop-api.example/index.php/Api/ShopLogin/" + action,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtil.showToast(ChangePsw.this, "网络错误，请稍后再试！");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						First_layer first = JsonTools.getCode(responseInfo.result);
						ToastUtil.showToast(ChangePsw.this, first.getMessage());
						// Closes only after the password change and only on code "200"; any other
						// code leaves the inputs for correction once the message shows.
						if (finishOnSuccess && "200".equals(first.getCode())) {
							finish();
						}
					}
				}, params);
	}
}
