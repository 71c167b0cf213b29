/*
 * Signs the employee out from EmployeeTab02's dialog: it clears the shop_employee preferences,
 * shows a success toast, starts Guide and finishes the hosting activity.
 */
package com.ixnevio.lexicheshanghu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

/** The logout dialog's confirm: forgets the employee and goes back to Guide. */
public class ConfirmLogoutListener implements DialogInterface.OnClickListener {
	private final EmployeeTab02 tab;

	public ConfirmLogoutListener(EmployeeTab02 tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Activity activity = tab.getActivity();
		// commit() writes synchronously, so the cleared preferences are saved before Guide starts.
		activity.getSharedPreferences("shop_employee", Context.MODE_PRIVATE).edit().clear().commit();
		Toast.makeText(activity, "退出成功！", Toast.LENGTH_SHORT).show();
		Intent guide = new Intent(activity, Guide.class);
		// If Guide is already in the task, CLEAR_TOP finishes the activities above it instead of
		// stacking a new copy on top.
		guide.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		tab.startActivity(guide);
		activity.finish();
	}
}
