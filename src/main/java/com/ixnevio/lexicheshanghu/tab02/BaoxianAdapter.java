/*
 * Binds BaoxianBean items to list rows through CommonAdapter, which supplies a ViewHolder for the
 * row layout given as layoutId.
 */
package com.ixnevio.lexicheshanghu.tab02;

import android.content.Context;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.CommonAdapter;
import com.ixnevio.lexicheshanghu.utils.ViewHolder;

import java.util.List;

public class BaoxianAdapter extends CommonAdapter<BaoxianBean> {

	public BaoxianAdapter(Context context, List<BaoxianBean> datas,
			int layoutId) {
		super(context, datas, layoutId);
	}

	/**
	 * Each row shows the plate number and, in the state text view, the baojia (quote) string.
	 */
	@Override
	public void convert(ViewHolder holder, BaoxianBean t) {
		holder.setText(R.id.baoxian_chepai, t.getPlate_number());

		holder.setText(R.id.baoxian_state, t.getBaojia());

	}
}
