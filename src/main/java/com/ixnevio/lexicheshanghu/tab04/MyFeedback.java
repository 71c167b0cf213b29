/*
 * Screen where a shop sends feedback text and an optional phone number; the back button finishes
 * it. A blank text is refused with a toast. During a send the send button is disabled until the
 * reply or the failure comes back, so one tap sends one request. A reply with code 200 shows its
 * message and closes the screen; any other code shows its message and keeps the text for another
 * try.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.app.Activity;
import android.content.Context;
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

// 意见反馈
public class MyFeedback extends Activity implements View.OnClickListener {
	private Button feedback_back, feedback_fasong;
	private EditText feedback_et, feedback_phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this call comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		feedback_back = (Button) findViewById(R.id.feedback_back);
		feedback_fasong = (Button) findViewById(R.id.feedback_fasong);
		feedback_et = (EditText) findViewById(R.id.feedback_et);
		feedback_phone = (EditText) findViewById(R.id.feedback_phone);
		feedback_back.setOnClickListener(this);
		feedback_fasong.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_back:
			finish();
			break;
		case R.id.feedback_fasong:
			// trim makes text of only spaces count as blank; the content sent below is the
			// untrimmed text.
			if (feedback_et.getText().toString().trim().equals("")) {
				ToastUtil.showToast(this, "请输入您的意见！");
				break;
			}
			feedback_fasong.setClickable(false);
			RequestParams params = new RequestParams();
			// The shop id is read from the shopinfor preferences under the key shopid.
			params.addBodyParameter("gid", getSharedPreferences("shopinfor", Context.MODE_PRIVATE).getString("shopid", ""));
			params.addBodyParameter("content", feedback_et.getText().toString());
			// The phone field is sent as typed, with no check; it may be empty.
			params.addBodyParameter("phone", feedback_phone.getText().toString());
			HttpClient.getInstance().send("http://www.shop-api.example/index.php/Api/ShopPublic/feedback",
					new RequestCallBack<String>() {
						@Override
						public void onFailure(HttpException error, String msg) {
							// A failed send shows nothing; it only makes the button clickable
							// again.
							feedback_fasong.setClickable(true);
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							feedback_fasong.setClickable(true);
							First_layer first = JsonTools.getCode(responseInfo.result);
							ToastUtil.showToast(MyFeedback.this, first.getMessage());
							if ("200".equals(first.getCode())) {
								finish();
							}
						}
					}, params);
			break;
		default:
			break;
		}
	}
}
