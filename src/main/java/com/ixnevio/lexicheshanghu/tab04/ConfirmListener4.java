/*
 * Positive button of EditService's confirmation: all sending is left to submitEdit, and the dialog
 * arguments go unused.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.content.DialogInterface;

/** EditService's confirmation dialog: confirm sends the form. */
class ConfirmListener4 implements DialogInterface.OnClickListener {
	private final EditService activity;

	ConfirmListener4(EditService activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.submitEdit();
	}
}
