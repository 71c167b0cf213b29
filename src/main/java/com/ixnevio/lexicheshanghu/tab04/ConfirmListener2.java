/*
 * Positive button of Huiyuandialog_chongzhi's confirmation: all sending is left to submitRecharge,
 * and the dialog arguments are unused.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.content.DialogInterface;

/** Huiyuandialog_chongzhi's confirmation dialog: confirm sends the form. */
class ConfirmListener2 implements DialogInterface.OnClickListener {
	private final Huiyuandialog_chongzhi activity;

	ConfirmListener2(Huiyuandialog_chongzhi activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.submitRecharge();
	}
}
