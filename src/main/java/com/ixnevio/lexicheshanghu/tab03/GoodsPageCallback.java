/*
 * Handles a pull-up page reply: it parses through GoodsListCallback.goods, appends to Mall's
 * goodsList, advances page and redraws through GoodsListCallback.show.
 */
package com.ixnevio.lexicheshanghu.tab03;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.bean.GoodsBean;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/**
 * The next page of goods, on a pull up: added after the ones shown.
 */
public class GoodsPageCallback extends RequestCallBack<String> {
	private final Mall mall;

	public GoodsPageCallback(Mall mall) {
		this.mall = mall;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		mall.goodsGrid.onRefreshComplete();
		List<GoodsBean> list = GoodsListCallback.goods(mall, responseInfo.result);
		if (list == null) {
			return;
		}
		// Appended without clearing, so earlier pages stay in the grid.
		mall.goodsList.addAll(list);
		// Rises by one per accepted reply, whatever its size; a refused or unreadable reply
		// returns above and leaves page unchanged.
		mall.page++;
		GoodsListCallback.show(mall);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		mall.goodsGrid.onRefreshComplete();
		ToastUtil.show(mall, mall.getString(R.string.mall_net_error));
	}
}
