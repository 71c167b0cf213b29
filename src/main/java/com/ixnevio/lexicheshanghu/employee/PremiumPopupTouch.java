/*
 * Closes premiumPopup on any touch while it is showing.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.view.MotionEvent;
import android.view.View;

/** A touch on AddInsurance_second's premiumPopup outside its entries closes it. */
public class PremiumPopupTouch implements View.OnTouchListener {
	private final AddInsurance_second screen;

	public PremiumPopupTouch(AddInsurance_second screen) {
		this.screen = screen;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The null check covers a touch that arrives before the pop-up exists.
		if (screen.premiumPopup != null && screen.premiumPopup.isShowing()) {
			screen.premiumPopup.dismiss();
		}
		// Returning false leaves the event unconsumed, so the view still handles it.
		return false;
	}
}
