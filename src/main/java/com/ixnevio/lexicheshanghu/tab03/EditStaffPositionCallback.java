/*
 * On any success, replaces EditStaff's positionList with the parsed position_select reply; a
 * failed request only toasts and keeps the old list.
 */
package com.ixnevio.lexicheshanghu.tab03;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.bean.PositionBean;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/** EditStaff's positions (position_select): they fill positionList, which the pop-up lists when it opens. */
class EditStaffPositionCallback extends RequestCallBack<String> {
	private final EditStaff screen;

	EditStaffPositionCallback(EditStaff screen) {
		this.screen = screen;
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		// The reply is parsed whatever its code, and PositionBean.parseList decides what an error
		// reply yields.
		screen.positionList = PositionBean.parseList(info.result);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.show(screen, screen.getString(R.string.staff_net_error));
	}
}
