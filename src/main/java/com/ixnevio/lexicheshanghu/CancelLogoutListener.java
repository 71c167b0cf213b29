/*
 * Dismisses the logout dialog and does nothing else: the tab passed to the constructor is not
 * kept, and the shop_employee preferences stay as they are.
 */
package com.ixnevio.lexicheshanghu;

import android.content.DialogInterface;

/** The logout dialog's cancel: the employee stays signed in. */
public class CancelLogoutListener implements DialogInterface.OnClickListener {
	public CancelLogoutListener(EmployeeTab02 tab) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
