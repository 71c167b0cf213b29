/*
 * Closes EditStaff's sex pop-up on any touch of the view it watches, only while the pop-up exists
 * and is showing.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.view.MotionEvent;
import android.view.View;

/** EditStaff's sex pop-up: a touch on its background closes it. */
class SexPopupTouchListener implements View.OnTouchListener {
	private final EditStaff screen;

	SexPopupTouchListener(EditStaff screen) {
		this.screen = screen;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (screen.sexPopup != null && screen.sexPopup.isShowing()) {
			screen.sexPopup.dismiss();
		}
		// False leaves the touch unconsumed for the view's own handling.
		return false;
	}
}
