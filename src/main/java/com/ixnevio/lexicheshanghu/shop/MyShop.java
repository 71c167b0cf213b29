/*
 * Collects an application to open a shop. Five text fields for province, city, shop name, contact
 * and phone must all be filled before they are POSTed to the applyCar endpoint. The submit button
 * is disabled while the request is pending and re-enabled on network failure or when the result
 * dialog is confirmed. A reply code of "200" leads to a dialog that returns to Guide, while any
 * other code shows the reply's message and leaves the form for correction. Back needs two presses
 * within two seconds to quit.
 */
package com.ixnevio.lexicheshanghu.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixnevio.lexicheshanghu.Guide;
import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.First_layer;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;

public class MyShop extends Activity implements View.OnClickListener{

	private Button shop_back;
	private Button shop_suport;
	private EditText shop_province_edit;
	private EditText shop_city_edit;
	private EditText shop_name_edit;
	private EditText shop_user_edit;
	private EditText shop_phone_edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop);
		initView();
		initEvent();
	}

	private void initEvent() {
		shop_back.setOnClickListener(this);
		shop_suport.setOnClickListener(this);
	}

	private void initView() {
		shop_back = (Button) findViewById(R.id.shop_back);
		shop_suport = (Button) findViewById(R.id.shop_suport);
		shop_province_edit = (EditText) findViewById(R.id.shop_province_edit);
		shop_city_edit = (EditText) findViewById(R.id.shop_city_edit);
		shop_name_edit = (EditText) findViewById(R.id.shop_name_edit);
		shop_user_edit = (EditText) findViewById(R.id.shop_user_edit);
		shop_phone_edit = (EditText) findViewById(R.id.shop_phone_edit);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shop_back:
			Intent intent=new Intent(MyShop.this,Guide.class);
			startActivity(intent);
			finish();
			break;
		case R.id.shop_suport:
			// Every field must be non-empty. If any is blank, no request is built, a toast asks
			// for the rest, and the button stays enabled.
			if((!shop_province_edit.getText().toString().equals(""))
					&&(!shop_city_edit.getText().toString().equals(""))
					&&(!shop_name_edit.getText().toString().equals(""))
					&&(!shop_user_edit.getText().toString().equals(""))
					&&(!shop_phone_edit.getText().toString().equals(""))){
				shop_suport.setClickable(false);//禁止重复提交
				RequestParams params=new RequestParams();
				// The body parameter names differ from the field names: the city goes as "citys",
				// the shop name as "title" and the contact as "name".
				params.addBodyParameter("province", shop_province_edit.getText().toString());
				params.addBodyParameter("citys", shop_city_edit.getText().toString());
				params.addBodyParameter("title", shop_name_edit.getText().toString());
				params.addBodyParameter("name", shop_user_edit.getText().toString());
				params.addBodyParameter("phone", shop_phone_edit.getText().toString());
				submitShopData(params);
			}else{
				ToastUtil.showToast(MyShop.this, "请填写完整的信息,方便我们审核！");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The request runs asynchronously and its callbacks come later. The form stays editable
	 * meanwhile, but what is sent is only the values already copied into params.
	 */
	private void submitShopData(RequestParams params) {
		HttpUtils http=new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://www.shop-api.example/index.php/Api/ShopPublic/applyCar", params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String msg) {
				// Failure is only logged under the tag "TAG"; the user sees no dialog, only a
				// clickable button again.
				Log.e("TAG", "MyShop:"+msg);
				shop_suport.setClickable(true);
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				First_layer codemsg=JsonTools.getCode(responseInfo.result);
				// The code is compared as text, so only an exact "200" takes the success branch.
				if(codemsg.getCode().equals("200")){
					showSuccessDialog(codemsg.getMessage());
				}else{
					showDialog(codemsg.getMessage());
				}
			}
		});
	}

	protected void showSuccessDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(message);
		builder.setPositiveButton("确定",new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Goes to Guide and finishes, so back from Guide does not show the submitted form
				// again.
				shop_suport.setClickable(true);
				Intent intent=new Intent(MyShop.this, Guide.class);
				startActivity(intent);
				finish();
			}
		});
		builder.setCancelable(false); // 点击边际，dialog不消失
		builder.create().show(); // 最后要show一下Dialog，这是个弹窗
	}

	private void showDialog(String data) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(data);
		builder.setPositiveButton("确定",new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// This is the only place the button comes back after a rejected reply, so the user
				// can edit and resubmit once the message is read.
				shop_suport.setClickable(true);
			}
		});
		builder.setCancelable(false); // 点击边际，dialog不消失
		builder.create().show(); // 最后要show一下Dialog，这是个弹窗

	}
	//两次按键退出程序
	private long exitTime = 0;
	/**
	 * The same two-press rule as the login screen. A second back within 2000 ms of the time stored
	 * in exitTime finishes and ends the process; otherwise the toast appears and exitTime is
	 * reset.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else{
				finish();
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
