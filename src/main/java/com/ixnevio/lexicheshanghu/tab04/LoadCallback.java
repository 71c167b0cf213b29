/*
 * Fills Fuwu's service list from the reply. The progress dialog is dismissed on every outcome. A
 * code other than "200" shows the server's message and keeps the current list. On success the
 * services are parsed with CompanyListParser into items, and a new ServiceAdapter is set on
 * listView.
 */
package com.ixnevio.lexicheshanghu.tab04;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.adapter.ServiceAdapter;
import com.ixnevio.lexicheshanghu.utils.CompanyListParser;
import com.ixnevio.lexicheshanghu.utils.First_layer;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/** Fuwu's services arrive: they fill the list. */
class LoadCallback extends RequestCallBack<String> {
	private final Fuwu activity;

	LoadCallback(Fuwu activity) {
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
		activity.items = CompanyListParser.parseServices(responseInfo.result);
		// A new adapter is built on each load, so adapter and items always come from the same
		// reply.
		activity.adapter = new ServiceAdapter(activity, activity.items, R.layout.fuwu_list_item);
		activity.listView.setAdapter(activity.adapter);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.progressDialog.dismiss();
		ToastUtil.show(activity, "网络连接失败，请检查网络");
	}
}
