package com.ixnevio.lexicheshanghu.tab04;

import android.content.DialogInterface;

/** EditService's confirmation dialog: cancel closes it. */
class CancelListener4 implements DialogInterface.OnClickListener {
	private final EditService activity;

	CancelListener4(EditService activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
