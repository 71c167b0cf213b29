/*
 * Builds two strings from the picked date and writes them to AddStaff: a dashed one kept for
 * sending and a 年月日 one for display.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/** AddStaff's entry date picker: the date goes into entryDate as sent (2015-06-01) and into entryDateView as shown. */
class EntryDateSetListener implements DatePickerDialog.OnDateSetListener {
	private final AddStaff screen;

	EntryDateSetListener(AddStaff screen) {
		this.screen = screen;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// DatePicker months start at 0, so month + 1 is needed: June arrives as 5 and is written
		// 06.
		screen.entryDate = String.format("%d-%02d-%02d", year, month + 1, day);
		screen.entryDateView.setText(String.format("%d年%02d月%02d日", year, month + 1, day));
	}
}
