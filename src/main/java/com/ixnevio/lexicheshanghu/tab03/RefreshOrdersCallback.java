/*
 * Serves the pull-to-refresh order list: both outcomes first stop the refresh, then success passes
 * the reply to OrderListCallback.show and failure toasts a network error.
 */
package com.ixnevio.lexicheshanghu.tab03;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * show_order's reply after a pull or a change: MyProductList shows the orders anew and ends the
 * refresh.
 */
public class RefreshOrdersCallback extends RequestCallBack<String> {
	private final MyProductList list;

	public RefreshOrdersCallback(MyProductList list) {
		this.list = list;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// Stopped before parsing, so a refused or unreadable reply still ends the refresh.
		list.orderListView.onRefreshComplete();
		OrderListCallback.show(list, responseInfo.result);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		list.orderListView.onRefreshComplete();
		ToastUtil.show(list, list.getString(R.string.mall_net_error));
	}
}
