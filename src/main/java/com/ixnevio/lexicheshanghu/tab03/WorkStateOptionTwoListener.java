/*
 * Second button of EditStaff's work state pop-up, the counterpart of WorkStateOptionOneListener.
 * It copies its label into workStateText and sets workState to "0" before closing the pop-up.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.view.View;
import android.widget.Button;

/** EditStaff's work state pop-up: the chosen button's text fills the row, and workState becomes 0. */
class WorkStateOptionTwoListener implements View.OnClickListener {
	private final EditStaff screen;
	private final Button button;

	WorkStateOptionTwoListener(EditStaff screen, Button button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		screen.workStateText.setText(button.getText());
		screen.workState = "0";
		screen.workStatePopup.dismiss();
	}
}
