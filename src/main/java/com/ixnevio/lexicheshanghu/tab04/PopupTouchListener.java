/*
 * Resets Huiyuandialog_chongzhi's service pop-up to its closed state on a touch: the pop-up is
 * dismissed, state becomes "down" and the arrow points down.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.view.MotionEvent;
import android.view.View;

import com.ixnevio.lexicheshanghu.R;

/** A touch on Huiyuandialog_chongzhi's service pop-up, off its items, closes it. */
class PopupTouchListener implements View.OnTouchListener {
	private final Huiyuandialog_chongzhi activity;

	PopupTouchListener(Huiyuandialog_chongzhi activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.servicePopup.dismiss();
		// These are the same closed-state values ServiceItemListener writes.
		activity.state = "down";
		activity.ivArrow.setImageResource(R.drawable.arrow_down);
		// Returning false leaves the touch unconsumed, so the touched view still handles it as
		// usual.
		return false;
	}
}
