/*
 * Binds each ProductOrder to a row: name shown as sent, count and total through string formats,
 * state as sent. The cancel and delete buttons call back into MyProductList with the order's id as
 * an int, so the adapter must be built with a MyProductList as its context.
 */
package com.ixnevio.lexicheshanghu.tab03;

import android.content.Context;
import android.view.View;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.utils.CommonAdapter;
import com.ixnevio.lexicheshanghu.utils.ViewHolder;

import java.util.List;

/**
 * One row per mall order of MyProductList: product, quantity, total and state, with buttons that
 * cancel or delete the order.
 */
public class OrderAdapter extends CommonAdapter<ProductOrder> {

	public OrderAdapter(Context context, List<ProductOrder> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, final ProductOrder t) {
		holder.setText(R.id.order_name, t.getName());
		// count and total stay strings here; they are only slotted into the order_count and
		// mall_price formats.
		holder.setText(R.id.order_count, mContext.getString(R.string.order_count, t.getCount()));
		holder.setText(R.id.order_total, mContext.getString(R.string.mall_price, t.getTotal()));
		holder.setText(R.id.order_state, t.getState());
		// Any other Context would make this cast throw ClassCastException.
		final MyProductList list = (MyProductList) mContext;
		// Listeners are set on every bind, so a reused row's buttons act on the order it now
		// shows, captured as t.
		holder.getView(R.id.order_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				list.cancelOrder(Integer.parseInt(t.getId()));
			}
		});
		holder.getView(R.id.order_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				list.deleteOrder(Integer.parseInt(t.getId()));
			}
		});
	}
}
