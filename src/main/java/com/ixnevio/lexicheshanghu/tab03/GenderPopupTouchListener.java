/*
 * Closes AddStaff's gender pop-up on any touch of the view it watches, only while the pop-up
 * exists and is showing.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.view.MotionEvent;
import android.view.View;

/** AddStaff's gender pop-up: a touch on its background closes it. */
class GenderPopupTouchListener implements View.OnTouchListener {
	private final AddStaff screen;

	GenderPopupTouchListener(AddStaff screen) {
		this.screen = screen;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (screen.genderPopup != null && screen.genderPopup.isShowing()) {
			screen.genderPopup.dismiss();
		}
		// False leaves the touch unconsumed for the view's own handling.
		return false;
	}
}
