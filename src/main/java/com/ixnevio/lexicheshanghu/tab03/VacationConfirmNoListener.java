/*
 * Negative button of AddVacationRecords' submit confirmation: it dismisses the dialog only, and
 * the screen argument is not kept.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.content.DialogInterface;

/** AddVacationRecords's confirmation dialog: "取消" closes it and nothing is sent. */
class VacationConfirmNoListener implements DialogInterface.OnClickListener {
	VacationConfirmNoListener(AddVacationRecords screen) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
