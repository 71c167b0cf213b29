/*
 * Binds one day's figures, a map with date, count and money keys, to a row. Each value is copied
 * as it is into its text view, so any formatting must already be in the map.
 */
package com.ixnevio.lexicheshanghu.adapter;

import android.content.Context;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.CommonAdapter;
import com.ixnevio.lexicheshanghu.utils.ViewHolder;

import java.util.List;
import java.util.Map;

/** A month's figures, one row per day: date, orders and the money taken. */
public class StatisticsAdapter extends CommonAdapter<Map<String, String>> {

	public StatisticsAdapter(Context context, List<Map<String, String>> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, Map<String, String> t) {
		holder.setText(R.id.tv_stat_date, t.get("date"));
		holder.setText(R.id.tv_stat_count, t.get("count"));
		holder.setText(R.id.tv_stat_money, t.get("money"));
	}
}
