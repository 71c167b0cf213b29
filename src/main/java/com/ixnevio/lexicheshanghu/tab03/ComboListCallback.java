/*
 * Parses lists_taocan's JSON for MemberCard. The loading dialog closes first, and a code other
 * than "200" toasts the message. Otherwise each data entry becomes a ComboBean with name, price
 * and content, and the new list gets a fresh ComboAdapter on cardList.
 */
package com.ixnevio.lexicheshanghu.tab03;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.adapter.ComboAdapter;
import com.ixnevio.lexicheshanghu.bean.ComboBean;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * lists_taocan's reply: MemberCard lists the shop's combos; the loading dialog closes either way.
 */
public class ComboListCallback extends RequestCallBack<String> {
	private final MemberCard card;

	public ComboListCallback(MemberCard card) {
		this.card = card;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		card.loadingDialog.dismiss();
		try {
			JSONObject reply = new JSONObject(responseInfo.result);
			if (!"200".equals(reply.getString("code"))) {
				ToastUtil.show(card, reply.getString("message"));
				return;
			}
			JSONArray data = reply.getJSONArray("data");
			// A new list is made each time, so a repeated load replaces the combos instead of
			// adding to them.
			card.comboList = new ArrayList<ComboBean>();
			for (int i = 0; i < data.length(); i++) {
				JSONObject o = data.getJSONObject(i);
				ComboBean combo = new ComboBean();
				// getString throws when a key is missing, which stops the whole parse.
				combo.setName(o.getString("name"));
				combo.setPrice(o.getString("price"));
				combo.setContent(o.getString("content"));
				card.comboList.add(combo);
			}
			card.comboAdapter = new ComboAdapter(card, card.comboList, R.layout.combo_item);
			card.cardList.setAdapter(card.comboAdapter);
		} catch (JSONException e) {
			ToastUtil.show(card, card.getString(R.string.mall_bad_reply));
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		card.loadingDialog.dismiss();
		ToastUtil.show(card, card.getString(R.string.mall_net_error));
	}
}
