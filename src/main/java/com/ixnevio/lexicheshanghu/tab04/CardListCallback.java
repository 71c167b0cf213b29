/*
 * Handles Huiyuanliebiao's member list reply. A code other than "200" closes the progress dialog
 * and shows the server's message. On success the raw reply is stored under "memberData" in
 * dataCache, unless listMode is "search", and then passed to showMembers.
 */
package com.ixnevio.lexicheshanghu.tab04;

import com.ixnevio.lexicheshanghu.utils.First_layer;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Huiyuanliebiao's members arrive and show. The full list (no search made) is kept as
 * "memberData"; MemberCallback and RechargeCallback drop it when a member is added or recharged.
 */
class CardListCallback extends RequestCallBack<String> {
	private final Huiyuanliebiao activity;

	CardListCallback(Huiyuanliebiao activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		First_layer reply = JsonTools.getCode(responseInfo.result);
		if (!"200".equals(reply.getCode())) {
			activity.progressDialog.dismiss();
			ToastUtil.show(activity, reply.getMessage());
			return;
		}
		// Search results are never cached, so the cached entry only ever holds the unfiltered
		// list.
		if (!"search".equals(activity.listMode)) {
			activity.dataCache.put("memberData", responseInfo.result);
		}
		activity.showMembers(responseInfo.result);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.progressDialog.dismiss();
		ToastUtil.show(activity, "网络连接失败，请检查网络");
	}
}
