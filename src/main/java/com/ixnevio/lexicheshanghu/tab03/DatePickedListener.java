/*
 * Writes the chosen date to EditStaff's entryTime and entryTimeText in two formats.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/** EditStaff's entry date picker: the date goes into entryTime as sent (2015-06-01) and into entryTimeText as shown. */
class DatePickedListener implements DatePickerDialog.OnDateSetListener {
	private final EditStaff screen;

	DatePickedListener(EditStaff screen) {
		this.screen = screen;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// The picker's months are 0-based, hence month + 1. %02d pads, so 2015, 5, 1 becomes
		// 2015-06-01 and 2015年06月01日.
		screen.entryTime = String.format("%d-%02d-%02d", year, month + 1, day);
		screen.entryTimeText.setText(String.format("%d年%02d月%02d日", year, month + 1, day));
	}
}
