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

/** What the detail screens' loads share: a reply closes the loading dialog; a failure is toasted. */
abstract class DetailLoadCallback extends RequestCallBack<String> {
	private final Activity screen;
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

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		dialog.dismiss();
		First_layer code = JsonTools.getCode(responseInfo.result);
		if ("200".equals(code.getCode())) {
			show(responseInfo.result);
		} else {
			ToastUtil.show(screen, code.getMessage());
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		dialog.dismiss();
		ToastUtil.show(screen, "网络错误，请稍后再试！");
	}
}
