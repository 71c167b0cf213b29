/*
 * Handles the reply to Huiyuandialog_dingdan's new order. Every reply's message is toasted,
 * whatever its code. Only code 200 clears the cached order lists and finishes the screen, so any
 * other code or a network failure keeps it open for another try.
 */
package com.ixnevio.lexicheshanghu.tab04;

import com.ixnevio.lexicheshanghu.utils.First_layer;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.local.cache.LocalCache;

/** The reply to a new order: its message shows; on success Dingdanlist's kept lists are dropped, so the order shows there, and the screen closes. */
class OrderCallback extends RequestCallBack<String> {
	private final Huiyuandialog_dingdan activity;

	OrderCallback(Huiyuandialog_dingdan activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		First_layer reply = JsonTools.getCode(responseInfo.result);
		ToastUtil.show(activity, reply.getMessage());
		if ("200".equals(reply.getCode())) {
			LocalCache cache = LocalCache.get(activity);
			// Every key in OrderListCallback.CACHE_KEYS is cleared, not only the tab the new order
			// falls in, so all five filter tabs load fresh.
			for (String key : OrderListCallback.CACHE_KEYS) {
				cache.put(key, null);
			}
			activity.finish();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.show(activity, "网络连接失败，请检查网络");
	}
}
