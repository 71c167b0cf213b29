/*
 * Cancel button of FuwuAdd's confirmation: it only dismisses the dialog, and nothing is sent.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.content.DialogInterface;

/** FuwuAdd's confirmation dialog: cancel closes it. */
class CancelListener5 implements DialogInterface.OnClickListener {
	CancelListener5(FuwuAdd activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
