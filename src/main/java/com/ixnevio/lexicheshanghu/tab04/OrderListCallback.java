/*
 * Fills Dingdanlist's order list from a reply and keeps the raw reply for the current filter tab.
 * The progress dialog closes first on every path. A non-200 code shows the reply's message and a
 * network failure shows a fixed one; both leave the list as it was.
 */
package com.ixnevio.lexicheshanghu.tab04;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.adapter.OrderAdapter;
import com.ixnevio.lexicheshanghu.utils.CompanyListParser;
import com.ixnevio.lexicheshanghu.utils.First_layer;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Dingdanlist's orders arrive: they fill the list, and the tab's list is kept under the key the
 * tab reads. A tab loads only when nothing is kept for it, so a reply that finds its key taken is
 * a search and is not kept. OrderCallback drops the keys when an order is added.
 */
class OrderListCallback extends RequestCallBack<String> {
	/**
	 * FILTERS and CACHE_KEYS are matched by index, so both must keep the same length and order.
	 */
	static final String[] FILTERS = { "all", "today", "7days", "thismonth", "lastmonth" };
	static final String[] CACHE_KEYS = { "dingdanAll", "dingdanToday", "dingdan7Day", "dingdanThismonth",
			"dingdanLastmonth" };
	private final Dingdanlist activity;

	OrderListCallback(Dingdanlist activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.progressDialog.dismiss();
		First_layer reply = JsonTools.getCode(responseInfo.result);
		if (!"200".equals(reply.getCode())) {
			ToastUtil.show(activity, reply.getMessage());
			return;
		}
		// activity.filter must be one of FILTERS, or indexOf gives -1 and the array lookup throws.
		// For example, "7days" is index 2, which gives "dingdan7Day".
		String key = CACHE_KEYS[java.util.Arrays.asList(FILTERS).indexOf(activity.filter)];
		if (activity.cache.getString(key) == null) {
			// The whole reply text is kept, not the parsed list.
			activity.cache.put(key, responseInfo.result);
		}
		activity.orders = CompanyListParser.parseOrders(responseInfo.result);
		// A fresh adapter is set on each reply, replacing the one before.
		activity.orderAdapter = new OrderAdapter(activity, activity.orders, R.layout.order_list_item);
		activity.orderList.setAdapter(activity.orderAdapter);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.progressDialog.dismiss();
		ToastUtil.show(activity, "网络连接失败，请检查网络");
	}
}
