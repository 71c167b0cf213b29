/*
 * Handles the recognition reply for AddOrder. The dialog closes first. On code "200",
 * data.plate_number is read and passed on; an error code or an unreadable plate falls through to a
 * toast of the backend's message.
 */
package com.ixnevio.lexicheshanghu.tab01;

import android.app.ProgressDialog;
import android.content.Intent;

import com.ixnevio.lexicheshanghu.tab04.Huiyuandialog_dingdan;
import com.ixnevio.lexicheshanghu.utils.First_layer;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The plate read off AddOrder's photo: it opens the order form as car_number in AddOrder's place;
 * a failed reading shows the backend's message. Closes the dialog AddOrder showed.
 */
class PlateRecognizeCallback extends RequestCallBack<String> {
	private final AddOrder activity;
	private final ProgressDialog dialog;

	PlateRecognizeCallback(AddOrder activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		dialog.dismiss();
		First_layer reply = JsonTools.getCode(responseInfo.result);
		try {
			// Only a "200" reply with a readable data.plate_number returns early; a missing field
			// reaches the toast below, the same as an error code.
			if ("200".equals(reply.getCode())) {
				String plate = new JSONObject(responseInfo.result).getJSONObject("data").getString("plate_number");
				activity.startActivity(new Intent(activity, Huiyuandialog_dingdan.class).putExtra("car_number", plate));
				// finish() removes AddOrder, so going back from the order form skips it.
				activity.finish();
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ToastUtil.show(activity, reply.getMessage());
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		dialog.dismiss();
		// Transport failures get a fixed message instead of the backend's.
		ToastUtil.show(activity, "网络连接失败，请检查网络");
	}
}
