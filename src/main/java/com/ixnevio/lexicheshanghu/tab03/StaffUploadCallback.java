/*
 * Ends an upload round for a staff or leave form. Either way the progress dialog is closed first.
 * A reply's code and message are read through JsonTools.getCode, the message is shown, and only
 * code "200" finishes the activity. A network failure shows staff_net_error and leaves the form
 * open for another try.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.app.Activity;
import android.app.Dialog;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.First_layer;
import com.ixnevio.lexicheshanghu.utils.JsonTools;
import com.ixnevio.lexicheshanghu.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * The reply to EditStaff's edit_staff (and, through the subclasses, AddStaff's add_staff and
 * AddVacationRecords's leave_add): the dialog closes, the server's message is shown; on success
 * the form closes.
 */
class StaffUploadCallback extends RequestCallBack<String> {
	private final Activity screen;
	private final Dialog dialog;

	StaffUploadCallback(EditStaff screen) {
		// Takes EditStaff's uploadDialog, the one UploadConfirmListener shows just before
		// uploadStaff, so this callback is what closes it.
		this(screen, screen.uploadDialog);
	}

	StaffUploadCallback(Activity screen, Dialog dialog) {
		this.screen = screen;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		dialog.dismiss();
		First_layer reply = JsonTools.getCode(info.result);
		ToastUtil.show(screen, reply.getMessage());
		// The constant comes first in equals, so a null code counts as a failure rather than
		// throwing.
		if ("200".equals(reply.getCode())) {
			screen.finish();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		dialog.dismiss();
		ToastUtil.show(screen, screen.getString(R.string.staff_net_error));
	}
}
