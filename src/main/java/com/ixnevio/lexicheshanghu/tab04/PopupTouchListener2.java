/*
 * Resets Huiyuandialog_dingdan's service pop-up to its closed state on a touch: the pop-up is
 * dismissed, state becomes 0 and the arrow points down.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.view.MotionEvent;
import android.view.View;

import com.ixnevio.lexicheshanghu.R;

/** A touch on Huiyuandialog_dingdan's service pop-up, off its items, closes it. */
class PopupTouchListener2 implements View.OnTouchListener {
	private final Huiyuandialog_dingdan activity;

	PopupTouchListener2(Huiyuandialog_dingdan activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.popupService.dismiss();
		// These are the same closed-state values ServiceItemListener2 writes.
		activity.state = 0;
		activity.ivArrow.setImageResource(R.drawable.arrow_down);
		// Returning false leaves the touch unconsumed, so the touched view still handles it as
		// usual.
		return false;
	}
}
