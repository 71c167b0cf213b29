/*
 * Turns a tap on one pop-up item into Huiyuandialog_dingdan's picked service, showing its name and
 * keeping its fid. It then closes the pop-up with the same values PopupTouchListener2 uses.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.view.View;
import android.widget.TextView;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.bean.ServiceItem;

/** A service picked in Huiyuandialog_dingdan's pop-up: its name shows, its id is kept. */
class ServiceItemListener2 implements View.OnClickListener {
	private final Huiyuandialog_dingdan activity;
	private final TextView item;

	ServiceItemListener2(Huiyuandialog_dingdan activity, TextView item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The item's tag must be an Integer index into serviceList; a missing tag throws when it
		// is unboxed, and an index out of range throws in get.
		ServiceItem service = (ServiceItem) activity.serviceList.get((Integer) item.getTag());
		activity.tvServiceName.setText(service.getServiceName());
		activity.fid = service.getFid();
		activity.popupService.dismiss();
		activity.state = 0;
		activity.ivArrow.setImageResource(R.drawable.arrow_down);
	}
}
