/*
 * Adds nothing to PasswordTransformationMethod, so text shown through it is masked in the
 * platform's usual way.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.text.method.PasswordTransformationMethod;

/** Masks AddInsurance's plate field. */
public class PasswordTransformation extends PasswordTransformationMethod {

	public PasswordTransformation(AddInsurance screen) {
	}
}
