/*
 * Binds one member, held as a map of reply fields, to a row. The keys username, plate_number,
 * phone, carname, money and savetime fill the six text views. The recharge and order buttons each
 * get a listener from open.
 */
package com.ixnevio.lexicheshanghu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.tab04.Huiyuandialog_chongzhi;
import com.ixnevio.lexicheshanghu.tab04.Huiyuandialog_dingdan;
import com.ixnevio.lexicheshanghu.utils.CommonAdapter;
import com.ixnevio.lexicheshanghu.utils.ViewHolder;

import java.util.List;
import java.util.Map;

/**
 * The shop's members: name, plate, phone, car and balance. A row's buttons hand its plate, as
 * car_number, to the recharge and the order screens.
 */
public class MemberAdapter extends CommonAdapter<Map<String, String>> {

	public MemberAdapter(Context context, List<Map<String, String>> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, Map<String, String> t) {
		holder.setText(R.id.tv_member_name, t.get("username"));
		holder.setText(R.id.tv_member_plate, t.get("plate_number"));
		holder.setText(R.id.tv_member_phone, t.get("phone"));
		holder.setText(R.id.tv_member_car, t.get("carname"));
		holder.setText(R.id.tv_member_money, t.get("money"));
		holder.setText(R.id.tv_member_end, t.get("savetime"));
		// Listeners are made anew on each bind because row views are reused; a listener left from
		// an earlier bind would act on another member.
		holder.getView(R.id.btn_member_chongzhi).setOnClickListener(open(Huiyuandialog_chongzhi.class, t));
		holder.getView(R.id.btn_member_dingdan).setOnClickListener(open(Huiyuandialog_dingdan.class, t));
	}

	/**
	 * Captures the screen class and the member map, not the row position, so the plate read at
	 * click time belongs to the member most recently bound to this row.
	 */
	private View.OnClickListener open(final Class<?> screen, final Map<String, String> member) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.startActivity(new Intent(mContext, screen).putExtra("car_number", member.get("plate_number")));
			}
		};
	}
}
