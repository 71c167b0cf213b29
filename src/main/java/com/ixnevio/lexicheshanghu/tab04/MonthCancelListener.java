/*
 * Dismisses the month picker dialog and does nothing more: no figures are requested and Caiwu's
 * selectedMonth is left as it was.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.app.AlertDialog;
import android.view.View;

/** Caiwu's month picker cancelled: it closes, the month stays. */
class MonthCancelListener implements View.OnClickListener {
	private final AlertDialog dialog;

	MonthCancelListener(Caiwu activity, AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
