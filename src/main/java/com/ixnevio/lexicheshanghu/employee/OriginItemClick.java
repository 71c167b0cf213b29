/*
 * Records the tapped pop-up entry as row eight's value, on screen and in insuranceBean, then
 * closes originPopup; the entry's Integer tag indexes arrAmounts4.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.view.View;

/** A choice of an AddInsurance_second pop-up: shown in its row and kept in the bean. */
public class OriginItemClick implements View.OnClickListener {
	private final AddInsurance_second screen;

	public OriginItemClick(AddInsurance_second screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		// A tag outside arrAmounts4 throws here.
		String choice = screen.arrAmounts4[(Integer) v.getTag()];
		screen.rowEightValue.setText(choice);
		screen.insuranceBean.setRowEightOption(choice);
		screen.originPopup.dismiss();
	}
}
