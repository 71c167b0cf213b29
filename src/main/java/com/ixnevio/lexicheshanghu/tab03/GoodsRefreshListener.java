/*
 * Routes the grid's two pull gestures to Mall: down reloads from the start, up asks for the page
 * after page.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Mall's grid pulled: down reloads the first page, up loads the page after the goods shown.
 */
public class GoodsRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
	private final Mall mall;

	public GoodsRefreshListener(Mall mall) {
		this.mall = mall;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		mall.loadGoods();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// page counts pages already held, so with 3 pages shown this asks for page 4.
		mall.loadGoodsPage(mall.page + 1);
	}
}
