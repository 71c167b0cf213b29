package com.ixnevio.lexicheshanghu.tab03;

import android.view.View;
import android.widget.Button;

/** AddStaff's education pop-up: the chosen button's text fills the row. */
class EducationOptionThreeListener2 implements View.OnClickListener {
	private final AddStaff screen;
	private final Button button;

	EducationOptionThreeListener2(AddStaff screen, Button button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		screen.educationView.setText(button.getText());
		screen.educationPopup.dismiss();
	}
}
