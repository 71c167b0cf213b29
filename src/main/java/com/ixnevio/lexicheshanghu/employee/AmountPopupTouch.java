/*
 * Dismisses amountPopup on any touch while it is showing, then returns false so the touch still
 * reaches other handlers; the null check covers touches before the pop-up exists.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.view.MotionEvent;
import android.view.View;

/** A touch on AddInsurance_second's amountPopup outside its entries closes it. */
public class AmountPopupTouch implements View.OnTouchListener {
	private final AddInsurance_second screen;

	public AmountPopupTouch(AddInsurance_second screen) {
		this.screen = screen;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (screen.amountPopup != null && screen.amountPopup.isShowing()) {
			screen.amountPopup.dismiss();
		}
		return false;
	}
}
