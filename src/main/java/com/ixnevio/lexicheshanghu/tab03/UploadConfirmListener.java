/*
 * Positive button of EditStaff's confirmation. It shows the progress dialog before calling
 * uploadStaff, so StaffUploadCallback has an open dialog to dismiss.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.content.DialogInterface;

/** EditStaff's confirmation dialog: "确定" sends the changes. */
class UploadConfirmListener implements DialogInterface.OnClickListener {
	private final EditStaff screen;

	UploadConfirmListener(EditStaff screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		screen.uploadDialog.show();
		screen.uploadStaff();
	}
}
