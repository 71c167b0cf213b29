/*
 * Base for the detail screens' loads. onSuccess and onFailure first close the optional dialog. A
 * reply whose code is "200" is then handed to the subclass's show, and any other code toasts the
 * server's message. cityName is the shared parser for city replies.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.app.Activity;
import android.app.ProgressDialog;

import com.ixnevio.lexicheshanghu.utils.First_layer;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the detail screens' loads share: a failure is toasted; the order's load closes the loading
 * dialog (the city's passes none), so the screen is usable once the order's companies are in.
 */
abstract class DetailLoadCallback extends RequestCallBack<String> {
	private final Activity screen;
	/**
	 * Null for the city loads; dismiss then does nothing.
	 */
	private final ProgressDialog dialog;

	DetailLoadCallback(Activity screen, ProgressDialog dialog) {
		this.screen = screen;
		this.dialog = dialog;
	}

	/** Puts a reply whose code is 200 on the screen. */
	abstract void show(String reply);

	/** citysApi's reply to type=last: the city with its province, e.g. "河北 石家庄". */
	static String cityName(String reply) {
		try {
			JSONObject city = new JSONObject(reply).getJSONObject("data");
			return city.getString("province") + " " + city.getString("name");
		} catch (JSONException e) {
			return "";
		}
	}

	private void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// The dialog is dismissed before the code is read, so it also closes on an error code.
		dismiss();
		First_layer code = JsonTools.getCode(responseInfo.result);
		if ("200".equals(code.getCode())) {
			show(responseInfo.result);
		} else {
			ToastUtil.show(screen, code.getMessage());
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		dismiss();
		ToastUtil.show(screen, "网络错误，请稍后再试！");
	}
}
