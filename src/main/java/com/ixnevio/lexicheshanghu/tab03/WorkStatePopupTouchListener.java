/*
 * Closes EditStaff's work state pop-up on any touch, only when it exists and is showing. It
 * returns false so the touch is not consumed.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.view.MotionEvent;
import android.view.View;

/** EditStaff's work state pop-up: a touch on its background closes it. */
class WorkStatePopupTouchListener implements View.OnTouchListener {
	private final EditStaff screen;

	WorkStatePopupTouchListener(EditStaff screen) {
		this.screen = screen;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (screen.workStatePopup != null && screen.workStatePopup.isShowing()) {
			screen.workStatePopup.dismiss();
		}
		return false;
	}
}
