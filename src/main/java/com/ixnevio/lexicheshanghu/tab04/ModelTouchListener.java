/*
 * Touch handler for the model pop-up. It calls onClick(tvModel) only while modelPopup is showing,
 * and it returns false so the touch is not consumed.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the model pop-up, off its items, closes it as a tap on the model field does. */
class ModelTouchListener implements View.OnTouchListener {
	private final Huiyuan_addmember activity;

	ModelTouchListener(Huiyuan_addmember activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.modelPopup.isShowing()) {
			activity.onClick(activity.tvModel);
		}
		return false;
	}
}
