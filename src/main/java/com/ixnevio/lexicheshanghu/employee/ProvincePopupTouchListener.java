/*
 * Closes provincePopup on any touch while it is showing.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.view.MotionEvent;
import android.view.View;

/** A touch on AddInsurance's province pop-up outside its entries closes it. */
public class ProvincePopupTouchListener implements View.OnTouchListener {
	private final AddInsurance screen;

	public ProvincePopupTouchListener(AddInsurance screen) {
		this.screen = screen;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The null check covers a touch that arrives before the pop-up exists.
		if (screen.provincePopup != null && screen.provincePopup.isShowing()) {
			screen.provincePopup.dismiss();
		}
		// Returning false leaves the event unconsumed, so the view still handles it.
		return false;
	}
}
