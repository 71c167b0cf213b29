package com.ixnevio.lexicheshanghu.tab04;

import android.content.DialogInterface;

/** FuwuAdd's confirmation dialog: confirm sends the new service for the shop. */
class ConfirmListener5 implements DialogInterface.OnClickListener {
	private final FuwuAdd activity;

	ConfirmListener5(FuwuAdd activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Builds the request from prefs' "shopid" and the name and price inputs, read as typed
		// with no checks here, and hands it to submitAdd.
		com.a.a.d.f params = new com.a.a.d.f();
		params.a("groupid", activity.prefs.getString("shopid", ""));
		params.a("servicename", activity.nameInput.getText().toString());
		params.a("price", activity.priceInput.getText().toString());
		activity.submitAdd(params);
	}
}
