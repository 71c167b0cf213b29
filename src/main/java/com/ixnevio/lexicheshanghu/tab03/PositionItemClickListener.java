/*
 * Maps a tapped row of EditStaff's position pop-up back to its PositionBean, then shows its name,
 * stores its id and closes the pop-up.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.view.View;
import android.widget.TextView;
import com.ixnevio.lexicheshanghu.bean.PositionBean;

/** EditStaff's position pop-up: the row's tag is its index in positionList; the PositionBean fills the row and positionId. */
class PositionItemClickListener implements View.OnClickListener {
	private final EditStaff screen;
	private final TextView row;

	PositionItemClickListener(EditStaff screen, TextView row) {
		this.screen = screen;
		this.row = row;
	}

	@Override
	public void onClick(View v) {
		// The tag must be the Integer index set when the row was built: a row tagged 2 picks
		// positionList.get(2).
		PositionBean bean = (PositionBean) screen.positionList.get((Integer) row.getTag());
		screen.positionText.setText(bean.getName());
		screen.positionId = bean.getId();
		screen.positionPopup.dismiss();
	}
}
