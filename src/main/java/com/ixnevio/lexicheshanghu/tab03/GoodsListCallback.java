/*
 * Handles Mall's first-page goods reply, sent again on each pull down. onSuccess stops the
 * refresh, parses through goods, replaces goodsList, recomputes page and redraws through show;
 * GoodsPageCallback reuses goods and show for later pages. Both classes share Mall's goodsList,
 * goodsAdapter and page.
 */
package com.ixnevio.lexicheshanghu.tab03;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.adapter.GoodsAdapter;
import com.ixnevio.lexicheshanghu.bean.GoodsBean;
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
 * Mall's first page of goods, also on a pull down: the grid shows it anew, and the next page of
 * four follows the goods shown.
 */
public class GoodsListCallback extends RequestCallBack<String> {
	private final Mall mall;

	public GoodsListCallback(Mall mall) {
		this.mall = mall;
	}

	/** The goods of a goods_lists reply; its message when the reply is a failure. */
	static List<GoodsBean> goods(Mall mall, String result) {
		try {
			JSONObject reply = new JSONObject(result);
			// Any code but "200" is a refusal: the server's message is toasted and null tells the
			// caller to leave the grid untouched.
			if (!"200".equals(reply.getString("code"))) {
				ToastUtil.show(mall, reply.getString("message"));
				return null;
			}
			JSONArray data = reply.getJSONArray("data");
			List<GoodsBean> list = new ArrayList<GoodsBean>();
			// A missing field in any one element throws JSONException and drops the whole reply,
			// not just that item.
			for (int i = 0; i < data.length(); i++) {
				JSONObject o = data.getJSONObject(i);
				GoodsBean goods = new GoodsBean();
				goods.setId(o.getString("id"));
				goods.setName(o.getString("name"));
				goods.setPrice(o.getString("price"));
				goods.setPic(o.getString("pic"));
				list.add(goods);
			}
			return list;
		} catch (JSONException e) {
			// Unparsable text or a missing key ends here, also returning null.
			ToastUtil.show(mall, mall.getString(R.string.mall_bad_reply));
			return null;
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// The refresh stops before parsing, so it ends even when the reply is refused or
		// unreadable.
		mall.goodsGrid.onRefreshComplete();
		List<GoodsBean> list = goods(mall, responseInfo.result);
		if (list == null) {
			return;
		}
		// Clearing first makes a pull down a full reload rather than an append.
		mall.goodsList.clear();
		mall.goodsList.addAll(list);
		// page counts pages of four, rounded up: 10 goods give (10 + 3) / 4 = 3; no goods give 0.
		mall.page = (list.size() + 3) / 4;
		show(mall);
	}

	/** The grid shows mall.goodsList: the adapter is made on the first reply. */
	static void show(Mall mall) {
		// The adapter is created once; later calls only notify it, so goodsList has to be changed
		// in place, never swapped for a new list.
		if (mall.goodsAdapter == null) {
			mall.goodsAdapter = new GoodsAdapter(mall, mall.goodsList, R.layout.goods_item);
			mall.goodsGrid.setAdapter(mall.goodsAdapter);
		} else {
			mall.goodsAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// The refresh also stops on a network failure, so the spinner does not keep running.
		mall.goodsGrid.onRefreshComplete();
		ToastUtil.show(mall, mall.getString(R.string.mall_net_error));
	}
}
