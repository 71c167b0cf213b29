/*
 * Touch handler for the brand pop-up. It calls onClick(tvBrand) only while popupWindow is showing,
 * so a touch while the pop-up is hidden triggers nothing. It returns false to leave the touch
 * unconsumed.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the brand pop-up, off its items, closes it as a tap on the brand field does. */
class BrandTouchListener implements View.OnTouchListener {
	private final Huiyuan_addmember activity;

	BrandTouchListener(Huiyuan_addmember activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.popupWindow.isShowing()) {
			activity.onClick(activity.tvBrand);
		}
		return false;
	}
}
