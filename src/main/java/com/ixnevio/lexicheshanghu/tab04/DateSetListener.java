/*
 * Records Huiyuan_addmember's picked end date in both the calendar and the shown field.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/** The end date picked: it shows as yyyy-MM-dd, and the picker opens on it next time. */
class DateSetListener implements DatePickerDialog.OnDateSetListener {
	private final Huiyuan_addmember activity;

	DateSetListener(Huiyuan_addmember activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// The zero-based month is stored as given, which is the form the calendar itself uses.
		activity.c.set(year, month, day);
		// Locale.US keeps ASCII digits whatever the device locale; (2016, 0, 9) shows as
		// 2016-01-09.
		activity.tvTime.setText(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day));
	}
}
