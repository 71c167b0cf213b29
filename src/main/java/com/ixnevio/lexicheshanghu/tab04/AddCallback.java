/*
 * Handles the reply to FuwuAdd's add request. The server's message is always shown, and only a
 * "200" code calls clearInputs, so another service can be entered without leaving the screen. On a
 * network failure a fixed toast appears and the inputs stay filled for a retry.
 */
package com.ixnevio.lexicheshanghu.tab04;

import com.ixnevio.lexicheshanghu.utils.First_layer;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/** The reply to FuwuAdd's new service: its message shows; on success the form clears for the next one. */
class AddCallback extends RequestCallBack<String> {
	private final FuwuAdd activity;

	AddCallback(FuwuAdd activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		First_layer reply = JsonTools.getCode(responseInfo.result);
		ToastUtil.show(activity, reply.getMessage());
		if ("200".equals(reply.getCode())) {
			activity.clearInputs();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.show(activity, "网络连接失败，请检查网络");
	}
}
