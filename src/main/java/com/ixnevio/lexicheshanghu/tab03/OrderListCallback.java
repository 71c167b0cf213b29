/*
 * Turns a show_order reply into MyProductList's orders. show parses the whole reply into a fresh
 * list before touching the screen, so a refused or unreadable reply leaves the shown orders as
 * they were. RefreshOrdersCallback reuses show after a pull or a change.
 */
package com.ixnevio.lexicheshanghu.tab03;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * show_order's reply: MyProductList lists the shop's orders.
 */
public class OrderListCallback extends RequestCallBack<String> {
	private final MyProductList list;

	public OrderListCallback(MyProductList list) {
		this.list = list;
	}

	/** The list shows the orders of a show_order reply, or the reply's message on failure. */
	static void show(MyProductList list, String result) {
		// Filled separately so a parse error part way through never leaves a half-filled list on
		// screen.
		List<ProductOrder> orders = new ArrayList<ProductOrder>();
		try {
			JSONObject reply = new JSONObject(result);
			// Any code but "200" is a refusal; its message is toasted and the list stays
			// unchanged.
			if (!"200".equals(reply.getString("code"))) {
				ToastUtil.show(list, reply.getString("message"));
				return;
			}
			JSONArray data = reply.getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				JSONObject o = data.getJSONObject(i);
				ProductOrder order = new ProductOrder();
				// Every field is read with getString, so numeric values arrive as text;
				// OrderAdapter parses the id only when a button is pressed.
				order.setId(o.getString("id"));
				order.setName(o.getString("name"));
				order.setCount(o.getString("count"));
				order.setTotal(o.getString("total"));
				order.setState(o.getString("state"));
				orders.add(order);
			}
		} catch (JSONException e) {
			ToastUtil.show(list, list.getString(R.string.mall_bad_reply));
			return;
		}
		// On first use the new list becomes list.orders and the adapter's data; afterwards that
		// same list object is refilled and the adapter notified.
		if (list.orderAdapter == null) {
			list.orders = orders;
			list.orderAdapter = new OrderAdapter(list, orders, R.layout.product_order_item);
			list.orderListView.setAdapter(list.orderAdapter);
		} else {
			list.orders.clear();
			list.orders.addAll(orders);
			list.orderAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		show(list, responseInfo.result);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// On a network failure the orders already shown stay.
		ToastUtil.show(list, list.getString(R.string.mall_net_error));
	}
}
