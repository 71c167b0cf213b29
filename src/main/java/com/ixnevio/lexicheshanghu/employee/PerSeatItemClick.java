/*
 * Records the tapped pop-up entry as row five's value, on screen and in insuranceBean, then closes
 * perSeatPopup; the entry's Integer tag indexes arrAmounts3.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.view.View;

/** A choice of an AddInsurance_second pop-up: shown in its row and kept in the bean. */
public class PerSeatItemClick implements View.OnClickListener {
	private final AddInsurance_second screen;

	public PerSeatItemClick(AddInsurance_second screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		// A tag outside arrAmounts3 throws here.
		String choice = screen.arrAmounts3[(Integer) v.getTag()];
		screen.rowFiveValue.setText(choice);
		screen.insuranceBean.setRowFiveOption(choice);
		screen.perSeatPopup.dismiss();
	}
}
