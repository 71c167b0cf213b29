/*
 * Closes the purchase confirmation dialog without calling ProductDetails, so no order request is
 * made.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.content.DialogInterface;

/**
 * The purchase called off: the confirmation closes and nothing is sent.
 */
public class OrderCancelListener implements DialogInterface.OnClickListener {
	public OrderCancelListener(ProductDetails details) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
