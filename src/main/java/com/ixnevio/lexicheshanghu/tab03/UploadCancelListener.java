/*
 * Negative button of EditStaff's upload confirmation: it only dismisses the dialog, and the
 * EditStaff passed in is not kept.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.content.DialogInterface;

/** EditStaff's confirmation dialog: "取消" closes it and nothing is sent. */
class UploadCancelListener implements DialogInterface.OnClickListener {
	UploadCancelListener(EditStaff screen) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
