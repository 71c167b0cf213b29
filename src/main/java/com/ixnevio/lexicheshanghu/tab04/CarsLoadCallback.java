/*
 * Receives the models of the brand BrandItemListener just picked and appends them to
 * Huiyuan_addmember's modelList, relying on that listener having cleared the list first. An
 * unreadable reply shows the server's message and a network failure shows a fixed toast; both
 * leave modelList as it was.
 */
package com.ixnevio.lexicheshanghu.tab04;

import com.ixnevio.lexicheshanghu.bean.CarBrand;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/** The chosen brand's models arrive for Huiyuan_addmember's model pop-up. */
class CarsLoadCallback extends RequestCallBack<String> {
	private final Huiyuan_addmember activity;

	CarsLoadCallback(Huiyuan_addmember activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		List<CarBrand> models = CarsCallback.cars(responseInfo.result, true);
		if (models == null) {
			ToastUtil.show(activity, JsonTools.getCode(responseInfo.result).getMessage());
		} else {
			activity.modelList.addAll(models);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.show(activity, "网络连接失败，请检查网络");
	}
}
