/*
 * Toasts quxiao_order's message on MyProductList and calls refreshOrders on code "200".
 * DeleteOrderCallback subclasses it unchanged, so both replies are handled the same way.
 */
package com.ixnevio.lexicheshanghu.tab03;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.First_layer;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * quxiao_order's reply to a row's cancel: the backend's answer is shown, and on success the
 * list is loaded again.
 */
public class CancelOrderCallback extends RequestCallBack<String> {
	private final MyProductList list;

	public CancelOrderCallback(MyProductList list) {
		this.list = list;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		First_layer reply = JsonTools.getCode(responseInfo.result);
		// The message is shown before the code check, so both refusals and successes reach the
		// user.
		ToastUtil.show(list, reply.getMessage());
		if ("200".equals(reply.getCode())) {
			list.refreshOrders();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// A network failure leaves the list as it was.
		ToastUtil.show(list, list.getString(R.string.mall_net_error));
	}
}
