/*
 * Binds a ComboBean to a row of the given layout. Name and content are shown as they are; the
 * price is passed through the mall_price string resource.
 */
package com.ixnevio.lexicheshanghu.adapter;

import android.content.Context;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.bean.ComboBean;
import com.ixnevio.lexicheshanghu.utils.CommonAdapter;
import com.ixnevio.lexicheshanghu.utils.ViewHolder;

import java.util.List;

/**
 * One row per combo of the member card: its name, price and what it contains.
 */
public class ComboAdapter extends CommonAdapter<ComboBean> {

	public ComboAdapter(Context context, List<ComboBean> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, ComboBean t) {
		holder.setText(R.id.combo_name, t.getName());
		// The price string is the format argument of mall_price, so the resource decides any
		// currency sign or wording around it.
		holder.setText(R.id.combo_price, mContext.getString(R.string.mall_price, t.getPrice()));
		holder.setText(R.id.combo_content, t.getContent());
	}
}
