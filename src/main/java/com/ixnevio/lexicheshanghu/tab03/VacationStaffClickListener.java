/*
 * Applies a staff choice from AddVacationRecords' pop-up: the chosen bean's name is shown, its id
 * is stored, and the pop-up closes.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.view.View;
import android.widget.TextView;
import com.ixnevio.lexicheshanghu.bean.StaffBean;

/** AddVacationRecords's staff pop-up: the row's tag is its index in staffList; the StaffBean fills the row and staffId. */
class VacationStaffClickListener implements View.OnClickListener {
	private final AddVacationRecords screen;
	private final TextView row;

	VacationStaffClickListener(AddVacationRecords screen, TextView row) {
		this.screen = screen;
		this.row = row;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer within staffList's range, or the cast or the get throws.
		StaffBean bean = (StaffBean) screen.staffList.get((Integer) row.getTag());
		screen.staffView.setText(bean.getName());
		screen.staffId = bean.getId();
		screen.staffPopup.dismiss();
	}
}
