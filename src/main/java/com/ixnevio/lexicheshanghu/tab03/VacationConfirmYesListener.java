/*
 * Positive button of AddVacationRecords' confirmation: all sending is left to submitLeave, and
 * this listener holds only the screen.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.content.DialogInterface;

/** AddVacationRecords's confirmation dialog: "确定" sends the record. */
class VacationConfirmYesListener implements DialogInterface.OnClickListener {
	private final AddVacationRecords screen;

	VacationConfirmYesListener(AddVacationRecords screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		screen.submitLeave();
	}
}
