/*
 * Positive button of Huiyuan_addmember's confirmation: all sending is left to submitMember, and
 * the dialog arguments are unused.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.content.DialogInterface;

/** Huiyuan_addmember's confirmation dialog: confirm sends the form. */
class ConfirmListener implements DialogInterface.OnClickListener {
	private final Huiyuan_addmember activity;

	ConfirmListener(Huiyuan_addmember activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.submitMember();
	}
}
