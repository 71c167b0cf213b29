/*
 * Handles the reply to Huiyuan_addmember's new member. The message always shows. On code "200",
 * "memberData" is set to null in the activity's cache, the same key CardListCallback fills with
 * the unfiltered list, and then the screen finishes. A network failure only shows a fixed toast.
 */
package com.ixnevio.lexicheshanghu.tab04;

import com.ixnevio.lexicheshanghu.utils.First_layer;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/** The reply to a new member: its message shows; on success the kept member list is dropped, so Huiyuanliebiao shows the member, and the screen closes. */
class MemberCallback extends RequestCallBack<String> {
	private final Huiyuan_addmember activity;

	MemberCallback(Huiyuan_addmember activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		First_layer reply = JsonTools.getCode(responseInfo.result);
		ToastUtil.show(activity, reply.getMessage());
		if ("200".equals(reply.getCode())) {
			activity.cache.put("memberData", null);
			activity.finish();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.show(activity, "网络连接失败，请检查网络");
	}
}
