/*
 * Closes AddStaff's education pop-up on any touch of the view it watches, but only when the pop-up
 * exists and is showing.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.view.MotionEvent;
import android.view.View;

/** AddStaff's education pop-up: a touch on its background closes it. */
class EducationPopupTouchListener2 implements View.OnTouchListener {
	private final AddStaff screen;

	EducationPopupTouchListener2(AddStaff screen) {
		this.screen = screen;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (screen.educationPopup != null && screen.educationPopup.isShowing()) {
			screen.educationPopup.dismiss();
		}
		// False leaves the touch unconsumed, so the view's own touch handling still runs.
		return false;
	}
}
