/*
 * Confirm button of the purchase dialog: a press only calls ProductDetails.placeOrder; the dialog
 * is not dismissed here.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.content.DialogInterface;

/**
 * The purchase confirmed: ProductDetails sends the order.
 */
public class OrderConfirmListener implements DialogInterface.OnClickListener {
	private final ProductDetails details;

	public OrderConfirmListener(ProductDetails details) {
		this.details = details;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		details.placeOrder();
	}
}
