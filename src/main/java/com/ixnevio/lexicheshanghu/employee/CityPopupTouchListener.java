/*
 * Dismisses cityPopup on any touch while it is showing. Returning false leaves the touch
 * unconsumed, and the null check covers touches before the pop-up is made.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.view.MotionEvent;
import android.view.View;

/** A touch on AddInsurance's city pop-up outside its entries closes it. */
public class CityPopupTouchListener implements View.OnTouchListener {
	private final AddInsurance screen;

	public CityPopupTouchListener(AddInsurance screen) {
		this.screen = screen;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (screen.cityPopup != null && screen.cityPopup.isShowing()) {
			screen.cityPopup.dismiss();
		}
		return false;
	}
}
