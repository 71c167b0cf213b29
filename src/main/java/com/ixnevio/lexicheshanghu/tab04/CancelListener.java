/*
 * Cancel button of Huiyuan_addmember's confirmation: it dismisses the dialog only, and the
 * activity argument is not stored.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.content.DialogInterface;

/** Huiyuan_addmember's confirmation dialog: cancel closes it. */
class CancelListener implements DialogInterface.OnClickListener {
	CancelListener(Huiyuan_addmember activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
