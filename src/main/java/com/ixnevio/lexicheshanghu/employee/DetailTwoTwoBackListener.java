/*
 * Ends Employee_insurance_detail_two_2 on click; finish() drops it from the back stack, so the
 * screen under it shows again.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.view.View;

/** The back button of Employee_insurance_detail_two_2: closes it. */
public class DetailTwoTwoBackListener implements View.OnClickListener {
	private final Employee_insurance_detail_two_2 screen;

	public DetailTwoTwoBackListener(Employee_insurance_detail_two_2 screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.finish();
	}
}
