/*
 * Binds a PositionBean to a row showing just its name. The id is not displayed, so callers that
 * need it read it from the bean in the list.
 */
package com.ixnevio.lexicheshanghu.adapter;

import android.content.Context;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.bean.PositionBean;
import com.ixnevio.lexicheshanghu.utils.CommonAdapter;
import com.ixnevio.lexicheshanghu.utils.ViewHolder;

import java.util.List;

/** One row per position of the shop. */
public class PositionAdapter extends CommonAdapter<PositionBean> {

	public PositionAdapter(Context context, List<PositionBean> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, PositionBean t) {
		holder.setText(R.id.position_item_name, t.getName());
	}
}
