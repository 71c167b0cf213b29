/*
 * Writes the picked start date into AddVacationRecords twice: as startDate in the sent form and in
 * startDateView in the shown form.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/** AddVacationRecords's start date picker: the date goes into startDate as sent (2015-06-01) and into startDateView as shown. */
class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
	private final AddVacationRecords screen;

	StartDateSetListener(AddVacationRecords screen) {
		this.screen = screen;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// The picker's month is zero-based, hence month + 1; (2016, 0, 9) becomes 2016-01-09 here
		// and 2016年01月09日 below.
		screen.startDate = String.format("%d-%02d-%02d", year, month + 1, day);
		screen.startDateView.setText(String.format("%d年%02d月%02d日", year, month + 1, day));
	}
}
