package com.ixnevio.lexicheshanghu.tab04;

import android.content.DialogInterface;

/** FuwuAdd's confirmation dialog: cancel closes it. */
class CancelListener5 implements DialogInterface.OnClickListener {
	private final FuwuAdd activity;

	CancelListener5(FuwuAdd activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
