/*
 * Steps the picker's month text up by one; nothing loads until the pick is confirmed.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.view.View;
import android.widget.TextView;

/** Caiwu's month picker: the month shown goes one more, up to 12. */
class MonthIncreaseListener implements View.OnClickListener {
	private final TextView monthText;

	MonthIncreaseListener(Caiwu activity, TextView monthText) {
		this.monthText = monthText;
	}

	@Override
	public void onClick(View v) {
		int month = Integer.parseInt(monthText.getText().toString());
		// At 12 the click does nothing, so the month never wraps round to 1.
		if (month < 12) {
			monthText.setText(String.valueOf(month + 1));
		}
	}
}
