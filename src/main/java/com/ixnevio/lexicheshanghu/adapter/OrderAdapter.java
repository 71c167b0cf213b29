/*
 * Binds one order, a map of reply fields, to a row. plate_number, servicename, price and addtime
 * fill the four text views unchanged, with no formatting of the price or the time.
 */
package com.ixnevio.lexicheshanghu.adapter;

import android.content.Context;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.CommonAdapter;
import com.ixnevio.lexicheshanghu.utils.ViewHolder;

import java.util.List;
import java.util.Map;

/** The shop's service orders: plate, service, price and time. */
public class OrderAdapter extends CommonAdapter<Map<String, String>> {

	public OrderAdapter(Context context, List<Map<String, String>> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, Map<String, String> t) {
		holder.setText(R.id.tv_order_plate, t.get("plate_number"));
		holder.setText(R.id.tv_order_service, t.get("servicename"));
		holder.setText(R.id.tv_order_price, t.get("price"));
		holder.setText(R.id.tv_order_time, t.get("addtime"));
	}
}
