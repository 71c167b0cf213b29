/*
 * First of the two buttons in EditStaff's work state pop-up. It copies its own label into
 * workStateText and sets workState to "1", so the shown text and the stored code change together
 * before the pop-up closes.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.view.View;
import android.widget.Button;

/** EditStaff's work state pop-up: the chosen button's text fills the row, and workState becomes 1. */
class WorkStateOptionOneListener implements View.OnClickListener {
	private final EditStaff screen;
	private final Button button;

	WorkStateOptionOneListener(EditStaff screen, Button button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		screen.workStateText.setText(button.getText());
		screen.workState = "1";
		screen.workStatePopup.dismiss();
	}
}
