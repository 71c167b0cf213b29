/*
 * Records the tapped pop-up entry as row four's value, on screen and in insuranceBean, then closes
 * premiumPopup; the entry's Integer tag indexes arrAmounts2.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.view.View;

/** A choice of an AddInsurance_second pop-up: shown in its row and kept in the bean. */
public class PremiumItemClick implements View.OnClickListener {
	private final AddInsurance_second screen;

	public PremiumItemClick(AddInsurance_second screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		// A tag outside arrAmounts2 throws here.
		String choice = screen.arrAmounts2[(Integer) v.getTag()];
		screen.rowFourValue.setText(choice);
		screen.insuranceBean.setRowFourOption(choice);
		screen.premiumPopup.dismiss();
	}
}
