/*
 * Handles PositionSetting's position_select reply. The loading dialog closes first on every
 * outcome; the code is read through JsonTools.getCode, and only a "200" reply is parsed into
 * positions and shown through a new PositionAdapter.
 */
package com.ixnevio.lexicheshanghu.tab03;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.adapter.PositionAdapter;
import com.ixnevio.lexicheshanghu.bean.PositionBean;
import com.ixnevio.lexicheshanghu.utils.First_layer;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/** PositionSetting's positions (position_select), listed. */
class PositionSettingListCallback extends RequestCallBack<String> {
	private final PositionSetting screen;

	PositionSettingListCallback(PositionSetting screen) {
		this.screen = screen;
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		screen.loadingDialog.dismiss();
		// getCode gives code and message, so a refusal can be reported before the positions are
		// parsed.
		First_layer reply = JsonTools.getCode(info.result);
		if (!"200".equals(reply.getCode())) {
			ToastUtil.show(screen, reply.getMessage());
			return;
		}
		// The same reply string is parsed again, now for the list itself.
		screen.positions = PositionBean.parseList(info.result);
		// A new adapter is made on every success, so a reload replaces the list view's contents
		// outright.
		screen.positionAdapter = new PositionAdapter(screen, screen.positions, R.layout.position_list_item);
		screen.positionListView.setAdapter(screen.positionAdapter);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		screen.loadingDialog.dismiss();
		// On a network failure the list already shown stays.
		ToastUtil.show(screen, screen.getString(R.string.staff_net_error));
	}
}
