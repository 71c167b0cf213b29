/*
 * Serves both as the exit button's click listener and as the positive button of the confirmation
 * it builds, so logging out runs only after "确定". Logging out clears every entry in the
 * "shopinfor" preferences. It then starts Guide with FLAG_ACTIVITY_CLEAR_TOP and finishes Setting.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.ixnevio.lexicheshanghu.Guide;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;

/** Setting's exit button: after a confirmation the shop is logged out, as Tab04 does it. */
class ExitClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	private final Setting activity;

	ExitClickListener(Setting activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With setCancelable(false) only the two buttons close the dialog; "取消" has no listener
		// and just closes it.
		new AlertDialog.Builder(activity).setTitle("提示").setMessage("您确定要退出账号？")
				.setNegativeButton("取消", null).setPositiveButton("确定", this).setCancelable(false)
				.create().show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.getSharedPreferences("shopinfor", Context.MODE_PRIVATE).edit().clear().commit();
		ToastUtil.show(activity, "退出成功！");
		Intent backtohome = new Intent(activity, Guide.class);
		backtohome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(backtohome);
		activity.finish();
	}
}
