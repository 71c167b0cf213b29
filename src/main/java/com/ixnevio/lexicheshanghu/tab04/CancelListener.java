package com.ixnevio.lexicheshanghu.tab04;

import android.content.DialogInterface;

/** Huiyuan_addmember's confirmation dialog: cancel closes it. */
class CancelListener implements DialogInterface.OnClickListener {
	private final Huiyuan_addmember activity;

	CancelListener(Huiyuan_addmember activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
