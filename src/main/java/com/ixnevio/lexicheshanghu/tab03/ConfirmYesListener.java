/*
 * Shows AddStaff's progressDialog, then calls uploadStaff, so the dialog is already up when the
 * upload starts.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.content.DialogInterface;

/** AddStaff's confirmation dialog: "确定" sends the new member. */
class ConfirmYesListener implements DialogInterface.OnClickListener {
	private final AddStaff screen;

	ConfirmYesListener(AddStaff screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		screen.progressDialog.show();
		screen.uploadStaff();
	}
}
