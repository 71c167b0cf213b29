/*
 * Dialog button handler that closes the dialog and then finishes Huiyuandialog_chongzhi, since no
 * service can be picked there.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.content.DialogInterface;

/** The shop has no services yet: Huiyuandialog_chongzhi can do nothing, so it closes. */
class NoServiceListener implements DialogInterface.OnClickListener {
	private final Huiyuandialog_chongzhi activity;

	NoServiceListener(Huiyuandialog_chongzhi activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is taken down before its activity finishes.
		dialog.dismiss();
		activity.finish();
	}
}
