/*
 * Finishes the Setting activity on a click, returning to the screen below it.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.view.View;

/** A tap on Setting's page goes back. */
class BackClickListener implements View.OnClickListener {
	private final Setting activity;

	BackClickListener(Setting activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
