/*
 * Handles AddStaff's position_select reply without drawing anything: on success the whole reply
 * goes to PositionBean.parseList, with no check of its code here, and replaces positions.
 */
package com.ixnevio.lexicheshanghu.tab03;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.bean.PositionBean;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/** AddStaff's positions (position_select): they fill positions, which the pop-up lists when it opens. */
class PositionLoadCallback extends RequestCallBack<String> {
	private final AddStaff screen;

	PositionLoadCallback(AddStaff screen) {
		this.screen = screen;
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		screen.positions = PositionBean.parseList(info.result);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// On a network failure positions keeps whatever it held before.
		ToastUtil.show(screen, screen.getString(R.string.staff_net_error));
	}
}
