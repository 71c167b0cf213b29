/*
 * Handles StaffManagement's staff list reply. The progress dialog closes on every outcome; a code
 * other than "200" shows the server message, while success parses the staff into staffItems,
 * installs a fresh StaffAdapter and sets a row click that opens EditStaff with the chosen
 * StaffBean as the "staffbean" extra.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.adapter.StaffAdapter;
import com.ixnevio.lexicheshanghu.bean.StaffBean;
import com.ixnevio.lexicheshanghu.utils.First_layer;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/** StaffManagement's staff (slelct_staff): listed; a row opens EditStaff with that StaffBean. */
class StaffListCallback extends RequestCallBack<String> {
	private final StaffManagement screen;

	StaffListCallback(StaffManagement screen) {
		this.screen = screen;
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		screen.progressDialog.dismiss();
		// getCode gives code and message, so a refusal can be reported before the staff are
		// parsed.
		First_layer reply = JsonTools.getCode(info.result);
		if (!"200".equals(reply.getCode())) {
			ToastUtil.show(screen, reply.getMessage());
			return;
		}
		// staffItems is replaced, not refilled, and the new adapter and the click handler below
		// both read this list.
		screen.staffItems = StaffBean.parseList(info.result);
		screen.staffAdapter = new StaffAdapter(screen, screen.staffItems, R.layout.staff_list_item);
		screen.staffList.setAdapter(screen.staffAdapter);
		// The handler reads screen.staffItems at tap time, so position indexes the current list:
		// position 0 opens the first staff member listed.
		screen.staffList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				screen.startActivity(new Intent(screen, EditStaff.class)
						.putExtra("staffbean", (StaffBean) screen.staffItems.get(position)));
			}
		});
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		screen.progressDialog.dismiss();
		// On a network failure the list already shown stays.
		ToastUtil.show(screen, screen.getString(R.string.staff_net_error));
	}
}
