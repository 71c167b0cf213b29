/*
 * Reads the month off the picker's text, records it on Caiwu, and has Caiwu load that month's
 * figures for its shop. The dialog is dismissed first, before the text is read.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

/** Caiwu's month picker confirmed: the picked month's figures are loaded. */
class MonthConfirmListener implements View.OnClickListener {
	private final Caiwu activity;
	private final TextView monthText;
	private final AlertDialog dialog;

	MonthConfirmListener(Caiwu activity, TextView monthText, AlertDialog dialog) {
		this.activity = activity;
		this.monthText = monthText;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The text must hold a plain whole number; the increase and decrease listeners keep it
		// between 1 and 12.
		activity.selectedMonth = Integer.parseInt(monthText.getText().toString());
		com.a.a.d.f params = new com.a.a.d.f();
		// The shop id and the picked month go in under the names groupid and month.
		params.a("groupid", activity.shopId);
		params.a("month", String.valueOf(activity.selectedMonth));
		activity.loadStatistics(params);
	}
}
