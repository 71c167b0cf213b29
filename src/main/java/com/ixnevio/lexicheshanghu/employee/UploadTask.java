/*
 * Runs attachImages on whatever thread executes it, then posts message 0 to uploadHelper.
 */
package com.ixnevio.lexicheshanghu.employee;

/** Attaches AddInsurance_fourth's pictures off the main thread, then tells UploadHelper. */
public class UploadTask implements Runnable {
	private final AddInsurance_fourth screen;

	public UploadTask(AddInsurance_fourth screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.attachImages();
		// Sent only after attachImages returns, so loadingDialog closes after the pictures are
		// attached.
		screen.uploadHelper.sendEmptyMessage(0);
	}
}
