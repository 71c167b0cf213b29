package com.ixnevio.lexicheshanghu.tab03;

import android.view.View;
import android.widget.Button;

/** EditStaff's education pop-up: the chosen button's text fills the row. */
class EducationOptionFourListener implements View.OnClickListener {
	private final EditStaff screen;
	private final Button button;

	EducationOptionFourListener(EditStaff screen, Button button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		screen.educationText.setText(button.getText());
		screen.educationPopup.dismiss();
	}
}
