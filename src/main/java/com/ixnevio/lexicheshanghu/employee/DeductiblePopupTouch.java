/*
 * Closes deductiblePopup on any touch while it is showing.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.view.MotionEvent;
import android.view.View;

/** A touch on AddInsurance_second's deductiblePopup outside its entries closes it. */
public class DeductiblePopupTouch implements View.OnTouchListener {
	private final AddInsurance_second screen;

	public DeductiblePopupTouch(AddInsurance_second screen) {
		this.screen = screen;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The null check covers a touch that arrives before the pop-up exists.
		if (screen.deductiblePopup != null && screen.deductiblePopup.isShowing()) {
			screen.deductiblePopup.dismiss();
		}
		// Returning false leaves the event unconsumed, so the touched view still handles it.
		return false;
	}
}
