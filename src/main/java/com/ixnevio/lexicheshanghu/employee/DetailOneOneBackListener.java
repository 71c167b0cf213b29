/*
 * Ends Employee_insurance_detail_one_1 on click; finish() drops it from the back stack, so the
 * screen under it shows again.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.view.View;

/** The back button of Employee_insurance_detail_one_1: closes it. */
public class DetailOneOneBackListener implements View.OnClickListener {
	private final Employee_insurance_detail_one_1 screen;

	public DetailOneOneBackListener(Employee_insurance_detail_one_1 screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.finish();
	}
}
