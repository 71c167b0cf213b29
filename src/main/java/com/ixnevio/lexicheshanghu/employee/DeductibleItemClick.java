/*
 * Records the tapped pop-up entry as row nine's value, on screen and in insuranceBean, then closes
 * deductiblePopup; the entry's Integer tag indexes arrAmounts5.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.view.View;

/** A choice of an AddInsurance_second pop-up: shown in its row and kept in the bean. */
public class DeductibleItemClick implements View.OnClickListener {
	private final AddInsurance_second screen;

	public DeductibleItemClick(AddInsurance_second screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		// A tag outside arrAmounts5 throws here.
		String choice = screen.arrAmounts5[(Integer) v.getTag()];
		screen.rowNineValue.setText(choice);
		screen.insuranceBean.setRowNineOption(choice);
		screen.deductiblePopup.dismiss();
	}
}
