/*
 * Binds a StaffBean to a row: name, position name and phone are shown as they are, followed by a
 * work-state label.
 */
package com.ixnevio.lexicheshanghu.adapter;

import android.content.Context;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.bean.StaffBean;
import com.ixnevio.lexicheshanghu.utils.CommonAdapter;
import com.ixnevio.lexicheshanghu.utils.ViewHolder;

import java.util.List;

/** One row per staff member: name, position, phone and whether still employed. */
public class StaffAdapter extends CommonAdapter<StaffBean> {

	public StaffAdapter(Context context, List<StaffBean> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, StaffBean t) {
		holder.setText(R.id.staff_item_name, t.getName());
		holder.setText(R.id.staff_item_position, t.getPositionName());
		holder.setText(R.id.staff_item_phone, t.getPhone());
		// Only a workState of exactly "1" reads as on duty; any other value, null included, shows
		// the left label.
		holder.setText(R.id.staff_item_state, mContext.getString(
				"1".equals(t.getWorkState()) ? R.string.staff_on_duty : R.string.staff_left));
	}
}
