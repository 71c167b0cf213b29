/*
 * Reads the tapped entry's index from its Integer tag and shows the matching arrAmounts value in
 * rowThreeValue. It also stores that value as the bean's row-three option, then closes
 * amountPopup.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.view.View;

/** A choice of an AddInsurance_second pop-up: shown in its row and kept in the bean. */
public class AmountItemClick implements View.OnClickListener {
	private final AddInsurance_second screen;

	public AmountItemClick(AddInsurance_second screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		String choice = screen.arrAmounts[(Integer) v.getTag()];
		screen.rowThreeValue.setText(choice);
		screen.insuranceBean.setRowThreeOption(choice);
		screen.amountPopup.dismiss();
	}
}
