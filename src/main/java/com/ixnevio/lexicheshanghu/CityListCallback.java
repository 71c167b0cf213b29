/*
 * Handles the reply to the city list request. A reply whose code is "200" is stored whole, as its
 * raw JSON string, in the screen's cache under the key CityJson. Any other code shows the server's
 * message, and a transport failure shows a network-error toast.
 */
package com.ixnevio.lexicheshanghu;

import com.ixnevio.lexicheshanghu.utils.First_layer;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/** citysApi's reply for EmployeeMainActivity: the provinces with their cities, kept as CityJson. */
public class CityListCallback extends RequestCallBack<String> {
	private final EmployeeMainActivity screen;

	public CityListCallback(EmployeeMainActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		First_layer code = JsonTools.getCode(responseInfo.result);
		if ("200".equals(code.getCode())) {
			screen.cache.put("CityJson", responseInfo.result);
		} else {
			ToastUtil.show(screen, code.getMessage());
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.show(screen, "网络错误，请稍后再试！");
	}
}
