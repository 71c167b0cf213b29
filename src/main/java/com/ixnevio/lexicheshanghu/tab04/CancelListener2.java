/*
 * Cancel button of Huiyuandialog_chongzhi's confirmation: it only dismisses the dialog, and the
 * activity argument is not stored.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.content.DialogInterface;

/** Huiyuandialog_chongzhi's confirmation dialog: cancel closes it. */
class CancelListener2 implements DialogInterface.OnClickListener {
	CancelListener2(Huiyuandialog_chongzhi activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
