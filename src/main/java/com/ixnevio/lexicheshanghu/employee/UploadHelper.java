/*
 * Runs on the main looper, so UploadTask can close loadingDialog through it from another thread;
 * every message, whatever its what value, closes the dialog.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Told by UploadTask that the pictures are attached: closes the loading dialog on the main thread. */
public class UploadHelper extends Handler {
	private final AddInsurance_fourth screen;

	public UploadHelper(AddInsurance_fourth screen) {
		super(Looper.getMainLooper());
		this.screen = screen;
	}

	@Override
	public void handleMessage(Message msg) {
		screen.loadingDialog.dismiss();
	}
}
