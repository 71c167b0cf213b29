/*
 * Handles the reply to EditService's price change. The server's message always shows, and a "200"
 * code finishes the screen. Any other code keeps the form open for another try. A network failure
 * shows a fixed toast.
 */
package com.ixnevio.lexicheshanghu.tab04;

import com.ixnevio.lexicheshanghu.utils.First_layer;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/** The reply to EditService's new price: its message shows; on success the screen closes. */
class EditCallback extends RequestCallBack<String> {
	private final EditService activity;

	EditCallback(EditService activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		First_layer reply = JsonTools.getCode(responseInfo.result);
		ToastUtil.show(activity, reply.getMessage());
		if ("200".equals(reply.getCode())) {
			activity.finish();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.show(activity, "网络连接失败，请检查网络");
	}
}
