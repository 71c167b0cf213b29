/*
 * Rebuilds the date dialog's title every time the picked date changes, so the title always shows
 * the current choice.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

/** AddInsurance's expiry-date picker: its title follows the date being picked. */
public class DatePickerHandler extends DatePickerDialog {

	public DatePickerHandler(Context context, OnDateSetListener listener, AddInsurance screen, int year,
			int month, int day) {
		super(context, listener, year, month, day);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day) {
		super.onDateChanged(view, year, month, day);
		// Picker months run from 0, so 2015, 5, 1 is titled 2015年6月1日; the month and day are not
		// zero-padded.
		setTitle("选择保险到期时间:" + year + "年" + (month + 1) + "月" + day + "日");
	}
}
