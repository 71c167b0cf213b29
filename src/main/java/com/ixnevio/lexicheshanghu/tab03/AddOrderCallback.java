/*
 * Shows add_order's message on ProductDetails whatever the code, and a fixed network-error string
 * when the request fails; nothing else on the screen changes.
 */
package com.ixnevio.lexicheshanghu.tab03;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * add_order's answer, shown to the user as the backend words it.
 */
public class AddOrderCallback extends RequestCallBack<String> {
	private final ProductDetails details;

	public AddOrderCallback(ProductDetails details) {
		this.details = details;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// Success and refusal both end as this toast, and ProductDetails stays open.
		ToastUtil.show(details, JsonTools.getCode(responseInfo.result).getMessage());
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.show(details, details.getString(R.string.mall_net_error));
	}
}
