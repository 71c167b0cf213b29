/*
 * Cancel button of EditService's confirmation: it only dismisses the dialog, and the activity
 * argument is not stored.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.content.DialogInterface;

/** EditService's confirmation dialog: cancel closes it. */
class CancelListener4 implements DialogInterface.OnClickListener {
	CancelListener4(EditService activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
