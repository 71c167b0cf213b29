/*
 * Fills Huiyuandialog_chongzhi's serviceList from the reply. A non-200 code only shows the reply's
 * message, and a network failure only shows a fixed message. Neither of those changes serviceList.
 */
package com.ixnevio.lexicheshanghu.tab04;

import com.ixnevio.lexicheshanghu.utils.CompanyListParser;
import com.ixnevio.lexicheshanghu.utils.First_layer;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/** The shop's services arrive for Huiyuandialog_chongzhi's pop-up; with none, the dialog that says so shows. */
class ServicesCallback extends RequestCallBack<String> {
	private final Huiyuandialog_chongzhi activity;

	ServicesCallback(Huiyuandialog_chongzhi activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		First_layer reply = JsonTools.getCode(responseInfo.result);
		if (!"200".equals(reply.getCode())) {
			ToastUtil.show(activity, reply.getMessage());
			return;
		}
		// parseServices gives an empty list when the reply has no readable data array, so such a
		// 200 reply also shows the no-service dialog.
		activity.serviceList = CompanyListParser.parseServices(responseInfo.result);
		if (activity.serviceList.isEmpty()) {
			activity.showNoServiceDialog();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.show(activity, "网络连接失败，请检查网络");
	}
}
