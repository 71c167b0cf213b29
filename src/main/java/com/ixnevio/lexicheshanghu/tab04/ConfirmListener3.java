/*
 * Positive button of Huiyuandialog_dingdan's confirmation: all sending is left to submitOrder, and
 * the dialog arguments are unused.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.content.DialogInterface;

/** Huiyuandialog_dingdan's confirmation dialog: confirm sends the form. */
class ConfirmListener3 implements DialogInterface.OnClickListener {
	private final Huiyuandialog_dingdan activity;

	ConfirmListener3(Huiyuandialog_dingdan activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.submitOrder();
	}
}
