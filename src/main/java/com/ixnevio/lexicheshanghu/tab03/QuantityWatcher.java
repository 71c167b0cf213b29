/*
 * Of ProductDetails' quantity field's three callbacks only afterTextChanged acts: it parses the
 * whole text into quantity, then sets whether minus responds.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps ProductDetails' quantity in step with a quantity typed in: the - button works above one.
 */
public class QuantityWatcher implements TextWatcher {
	private final ProductDetails details;

	public QuantityWatcher(ProductDetails details) {
		this.details = details;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			details.quantity = Integer.parseInt(s.toString());
		} catch (NumberFormatException e) {
			// Text that is not a whole number, such as a cleared field, leaves quantity and the
			// button as they were.
			return;
		}
		// Minus works only above one: 1 switches it off, 2 switches it on.
		details.decreaseButton.setClickable(details.quantity > 1);
	}
}
