/*
 * Form screen with a name field and two buttons, both routed to onClick. The close button finishes
 * at once. The submit button trims the name, rejects an empty one with a toast, and otherwise
 * posts groupid and name to position_add. The reply's message is always toasted, and only code
 * "200" closes the screen.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.First_layer;
import com.ixnevio.lexicheshanghu.utils.HttpClient;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Adds a position to the shop (position_add), opened from PositionSetting. An empty name is
 * refused; on success the screen closes and PositionSetting reloads its list.
 */
public class AddJob extends Activity implements View.OnClickListener {
	private EditText nameEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_job);
		nameEdit = (EditText) findViewById(R.id.et_name_add_job);
		findViewById(R.id.bt_close_add_job).setOnClickListener(this);
		findViewById(R.id.bt_submit_add_job).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any other click is treated as submit, since only these two views use this listener.
		if (v.getId() == R.id.bt_close_add_job) {
			finish();
			return;
		}
		String name = nameEdit.getText().toString().trim();
		if ("".equals(name)) {
			ToastUtil.show(this, getString(R.string.staff_job_empty));
			return;
		}
		RequestParams params = new RequestParams();
		// groupid is the shop id saved under shopinfor; if none is saved, an empty string is sent.
		params.addBodyParameter("groupid", getSharedPreferences("shopinfor", MODE_PRIVATE).getString("shopid", ""));
		params.addBodyParameter("name", name);
		HttpClient.getInstance().send("http://backend.example/index.php?s=/Api/Staff/position_add",
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> info) {
						First_layer reply = JsonTools.getCode(info.result);
						ToastUtil.show(AddJob.this, reply.getMessage());
						// On an error code the screen stays open, so the user can change the name
						// and submit again.
						if ("200".equals(reply.getCode())) {
							finish();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtil.show(AddJob.this, getString(R.string.staff_net_error));
					}
				}, params);
	}
}
