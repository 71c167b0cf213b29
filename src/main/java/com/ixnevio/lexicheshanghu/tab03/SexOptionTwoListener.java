/*
 * Records a tap on EditStaff's second sex button: the row shows its label, sexCode stores a code
 * instead, and the pop-up closes.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.view.View;
import android.widget.Button;

/** EditStaff's sex pop-up: the chosen button's text fills the row, and sexCode becomes 0. */
class SexOptionTwoListener implements View.OnClickListener {
	private final EditStaff screen;
	private final Button button;

	SexOptionTwoListener(EditStaff screen, Button button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		screen.sexText.setText(button.getText());
		// sexCode is held as the string code, independent of the label, so both must be set.
		screen.sexCode = "0";
		screen.sexPopup.dismiss();
	}
}
