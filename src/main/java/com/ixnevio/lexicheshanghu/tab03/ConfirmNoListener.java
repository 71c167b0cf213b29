/*
 * The negative button only dismisses the dialog; uploadStaff is never reached from it.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.content.DialogInterface;

/** AddStaff's confirmation dialog: "取消" closes it and nothing is sent. */
class ConfirmNoListener implements DialogInterface.OnClickListener {
	ConfirmNoListener(AddStaff screen) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
