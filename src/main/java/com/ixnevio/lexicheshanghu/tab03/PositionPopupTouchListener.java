/*
 * Closes EditStaff's position pop-up on any touch of the view it watches, only while the pop-up
 * exists and is showing.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.view.MotionEvent;
import android.view.View;

/** EditStaff's position pop-up: a touch on its background closes it. */
class PositionPopupTouchListener implements View.OnTouchListener {
	private final EditStaff screen;

	PositionPopupTouchListener(EditStaff screen) {
		this.screen = screen;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (screen.positionPopup != null && screen.positionPopup.isShowing()) {
			screen.positionPopup.dismiss();
		}
		// False leaves the touch unconsumed, so the view's own handling still runs.
		return false;
	}
}
