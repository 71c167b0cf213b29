package com.ixnevio.lexicheshanghu.tab03;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.First_layer;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/** The reply to AddVacationRecords's leave_add: the server's message is shown; on success the form closes. */
class LeaveSubmitCallback extends RequestCallBack<String> {
	private final AddVacationRecords screen;

	LeaveSubmitCallback(AddVacationRecords screen) {
		this.screen = screen;
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		screen.progressDialog.dismiss();
		First_layer reply = JsonTools.getCode(info.result);
		ToastUtil.show(screen, reply.getMessage());
		if ("200".equals(reply.getCode())) {
			screen.finish();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		screen.progressDialog.dismiss();
		ToastUtil.show(screen, screen.getString(R.string.staff_net_error));
	}
}
