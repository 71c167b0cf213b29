/*
 * Forwards each pull down of MyProductList's order list to refreshOrders; this listener stops no
 * refresh itself.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * MyProductList pulled down: the orders are loaded again.
 */
public class OrderRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final MyProductList list;

	public OrderRefreshListener(MyProductList list) {
		this.list = list;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		list.refreshOrders();
	}
}
