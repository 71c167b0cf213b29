/*
 * Binds one leave record, a JSONObject, to a row. staffname and content are shown as they are;
 * start and end pass through DateUtil.formatForDisplay into the staff_leave_dates string, and day
 * goes into staff_leave_days.
 */
package com.ixnevio.lexicheshanghu.adapter;

import android.content.Context;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.CommonAdapter;
import com.ixnevio.lexicheshanghu.utils.DateUtil;
import com.ixnevio.lexicheshanghu.utils.ViewHolder;

import java.util.List;

import org.json.JSONObject;

/** One row per leave record of select_level: who, from when to when, how many days, why. */
public class VacationRecordAdapter extends CommonAdapter<JSONObject> {

	public VacationRecordAdapter(Context context, List<JSONObject> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, JSONObject t) {
		// optString gives an empty string for a missing key instead of throwing, so an incomplete
		// record still draws.
		holder.setText(R.id.vacation_item_name, t.optString("staffname"));
		holder.setText(R.id.vacation_item_dates, mContext.getString(R.string.staff_leave_dates,
				DateUtil.formatForDisplay(t.optString("start")), DateUtil.formatForDisplay(t.optString("end"))));
		holder.setText(R.id.vacation_item_days, mContext.getString(R.string.staff_leave_days, t.optString("day")));
		holder.setText(R.id.vacation_item_reason, t.optString("content"));
	}
}
