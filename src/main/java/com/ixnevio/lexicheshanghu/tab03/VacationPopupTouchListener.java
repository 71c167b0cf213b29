/*
 * Closes AddVacationRecords' staff pop-up on any touch, but only if it exists and is showing.
 * Returning false leaves the touch unconsumed, so the view still handles it.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.view.MotionEvent;
import android.view.View;

/** AddVacationRecords's staff pop-up: a touch on its background closes it. */
class VacationPopupTouchListener implements View.OnTouchListener {
	private final AddVacationRecords screen;

	VacationPopupTouchListener(AddVacationRecords screen) {
		this.screen = screen;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (screen.staffPopup != null && screen.staffPopup.isShowing()) {
			screen.staffPopup.dismiss();
		}
		return false;
	}
}
