/*
 * Closes originPopup on any touch while it is showing.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.view.MotionEvent;
import android.view.View;

/** A touch on AddInsurance_second's originPopup outside its entries closes it. */
public class OriginPopupTouch implements View.OnTouchListener {
	private final AddInsurance_second screen;

	public OriginPopupTouch(AddInsurance_second screen) {
		this.screen = screen;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The null check covers a touch that arrives before the pop-up exists.
		if (screen.originPopup != null && screen.originPopup.isShowing()) {
			screen.originPopup.dismiss();
		}
		// Returning false leaves the event unconsumed, so the view still handles it.
		return false;
	}
}
