/*
 * Cancel button of Huiyuandialog_dingdan's confirmation: it only dismisses the dialog, and the
 * activity argument is not stored.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.content.DialogInterface;

/** Huiyuandialog_dingdan's confirmation dialog: cancel closes it. */
class CancelListener3 implements DialogInterface.OnClickListener {
	CancelListener3(Huiyuandialog_dingdan activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
