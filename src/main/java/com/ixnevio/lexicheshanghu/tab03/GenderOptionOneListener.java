/*
 * Records a tap on AddStaff's first gender button: the row shows the label, sex stores a code
 * instead, and the pop-up closes.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.view.View;
import android.widget.Button;

/** AddStaff's gender pop-up: the chosen button's text fills the row, and sex becomes 1. */
class GenderOptionOneListener implements View.OnClickListener {
	private final AddStaff screen;
	private final Button button;

	GenderOptionOneListener(AddStaff screen, Button button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		screen.genderView.setText(button.getText());
		// sex is held as the string code, independent of the label shown, so both must be set.
		screen.sex = "1";
		screen.genderPopup.dismiss();
	}
}
