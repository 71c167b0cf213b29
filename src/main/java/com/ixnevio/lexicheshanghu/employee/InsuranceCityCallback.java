/*
 * Loads the province list for AddInsurance. On a "200" reply, the raw JSON is cached under
 * CityJson and parsed into provinceList, which ProvinceItemClickListener later reads by tag. Any
 * other code, or a network failure, toasts a message instead.
 */
package com.ixnevio.lexicheshanghu.employee;

import com.ixnevio.lexicheshanghu.utils.CompanyListParser;
import com.ixnevio.lexicheshanghu.utils.First_layer;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/** citysApi's reply for AddInsurance: the provinces, kept in the cache entry CityJson. */
public class InsuranceCityCallback extends RequestCallBack<String> {
	private final AddInsurance screen;

	public InsuranceCityCallback(AddInsurance screen) {
		this.screen = screen;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// The progress dialog is closed first, whatever the reply.
		screen.progressDialog.dismiss();
		First_layer code = JsonTools.getCode(responseInfo.result);
		if ("200".equals(code.getCode())) {
			screen.cache.put("CityJson", responseInfo.result);
			screen.provinceList = CompanyListParser.parseCityList(responseInfo.result);
		} else {
			// On an error code, provinceList and the cache are left untouched.
			ToastUtil.show(screen, code.getMessage());
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		screen.progressDialog.dismiss();
		ToastUtil.show(screen, "网络错误，请稍后再试！");
	}
}
