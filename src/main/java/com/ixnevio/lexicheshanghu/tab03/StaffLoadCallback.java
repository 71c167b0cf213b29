/*
 * Handles the reply to AddVacationRecords' staff request. A successful reply is parsed by
 * StaffBean.parseList straight into the screen's staffList. A network failure only shows the
 * staff_net_error toast and leaves staffList as it was.
 */
package com.ixnevio.lexicheshanghu.tab03;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.bean.StaffBean;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/** AddVacationRecords's staff (slelct_staff): they fill staffList, which the pop-up lists when it opens. */
class StaffLoadCallback extends RequestCallBack<String> {
	private final AddVacationRecords screen;

	StaffLoadCallback(AddVacationRecords screen) {
		this.screen = screen;
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		// Replaces the whole list, and VacationStaffClickListener later indexes into it by row
		// tag.
		screen.staffList = StaffBean.parseList(info.result);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.show(screen, screen.getString(R.string.staff_net_error));
	}
}
