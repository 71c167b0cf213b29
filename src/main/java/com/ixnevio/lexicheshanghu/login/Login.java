/*
 * Signs a shop account in. Both fields must be non-empty, then a POST sends name and passwd, and
 * the code in the JSON reply picks the branch. A code of "200" stores shopid, company and avatar
 * in the "shopinfor" preferences that the account tab reads, then a confirmation dialog leads to
 * MainActivity. Any other code shows the reply's message. The start button is disabled while a
 * request is pending and re-enabled on network failure or when either dialog is confirmed.
 */
package com.ixnevio.lexicheshanghu.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixnevio.lexicheshanghu.Guide;
import com.ixnevio.lexicheshanghu.MainActivity;
import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.tab04.ChangePsw;
import com.ixnevio.lexicheshanghu.utils.First_layer;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;

public class Login extends Activity implements View.OnClickListener{

	private Button login_back;
	private Button login_start;
	private EditText login_et1;
	private EditText login_et2;
	private TextView login_forget;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, otherwise the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		initView();
		initEvent();
		// The button starts enabled. Every later path re-enables it after postLogin's caller has
		// disabled it.
		login_start.setClickable(true);
	}

	private void initEvent() {
		login_back.setOnClickListener(this);
		login_start.setOnClickListener(this);
		login_forget.setOnClickListener(this);
	}

	private void initView() {
		login_back = (Button) findViewById(R.id.login_back);
		login_start = (Button) findViewById(R.id.login_start);
		login_et1 = (EditText) findViewById(R.id.login_et1);
		login_et2 = (EditText) findViewById(R.id.login_et2);
		login_forget = (TextView) findViewById(R.id.login_forget);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_back:
			Intent intent=new Intent(Login.this,Guide.class);
			startActivity(intent);
			finish();
			break;
		case R.id.login_start:
			// Only empty strings are rejected; input of only spaces passes and is sent unchanged.
			if((!login_et1.getText().toString().equals(""))&&(!login_et2.getText().toString().equals(""))){
				postLogin();
				// Disabled so that a second tap cannot fire a duplicate request while this one is
				// pending.
				login_start.setClickable(false);
			}else{
				ToastUtil.showToast(Login.this, "请输入用户名和密码！");
			}
			break;
		case R.id.login_forget:
			// The forgot-password link reuses the password change screen.
			Intent intent2=new Intent(Login.this,ChangePsw.class);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

	private void postLogin() {
		RequestParams params=new RequestParams();
		params.addBodyParameter("name",login_et1.getText().toString());
		params.addBodyParameter("passwd",login_et2.getText().toString());
		HttpUtils http=new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "https://www.shop-api.example/index.php/Api/ShopLogin/login",params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String msg) {
				login_start.setClickable(true);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				First_layer first=JsonTools.getCode(responseInfo.result);
				// The code is compared as text, so only an exact "200" counts as success.
				if(first.getCode().toString().equals("200")){
					ShopInfro shop=JsonTools.getShopInfor(responseInfo.result);
					SharedPreferences shopId = Login.this.getSharedPreferences("shopinfor", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor=shopId.edit();
					editor.putString("shopid", shop.getId());
					editor.putString("company", shop.getCompany());
					editor.putString("avatar", shop.getAvatar());
					// commit is synchronous, so the three values are stored before the dialog
					// appears and before MainActivity starts.
					editor.commit();
					succedDialog(first.getMessage());
				}else{
					// The button stays disabled until this dialog is confirmed, so the user cannot
					// retry while the message is showing.
					failDialog(first.getMessage().toString());
				};
			}
		});

	}

	private void succedDialog(String data) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(data);
		builder.setPositiveButton("确定",new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				login_start.setClickable(true);
				Intent intent=new Intent(Login.this,MainActivity.class);
				// CLEAR_TOP together with finish removes the login screen, so back from
				// MainActivity does not come back here.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				Login.this.finish();
			}
		});
		builder.setCancelable(false); // 点击边际，dialog不消失
		builder.create().show(); // 最后要show一下Dialog，这是个弹窗
	}

	private void failDialog(String data) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(data);
		builder.setPositiveButton("确定",new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				login_start.setClickable(true);
			}
		});
		builder.setCancelable(false); // 点击边际，dialog不消失
		builder.create().show(); // 最后要show一下Dialog，这是个弹窗

	}

	// 两次按键退出程序
	private long exitTime = 0;

	/**
	 * exitTime starts at 0, so the first press always shows the toast and records the time. A
	 * second press at t+1500 ms finds a gap of 1500, not over 2000, and finishes and exits, while
	 * one at t+2500 ms only restarts the window. Returning true consumes the key so the default
	 * back action never runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else{
				finish();
				// System.exit ends the whole process, not just this activity.
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
