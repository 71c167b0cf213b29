/*
 * Maps a tapped row of AddStaff's position pop-up back to its PositionBean, then shows its name,
 * stores its id and closes the pop-up.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.view.View;
import android.widget.TextView;
import com.ixnevio.lexicheshanghu.bean.PositionBean;

/** AddStaff's position pop-up: the row's tag is its index in positions; the PositionBean fills the row and positionId. */
class PositionItemClickListener2 implements View.OnClickListener {
	private final AddStaff screen;
	private final TextView row;

	PositionItemClickListener2(AddStaff screen, TextView row) {
		this.screen = screen;
		this.row = row;
	}

	@Override
	public void onClick(View v) {
		// The tag must be the Integer index set when the row was built: a row tagged 2 picks
		// positions.get(2).
		PositionBean bean = (PositionBean) screen.positions.get((Integer) row.getTag());
		screen.positionView.setText(bean.getName());
		screen.positionId = bean.getId();
		screen.positionPopup.dismiss();
	}
}
