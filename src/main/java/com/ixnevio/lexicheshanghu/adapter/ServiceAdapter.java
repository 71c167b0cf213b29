/*
 * Binds a ServiceItem's name and price to a row and makes the whole row open EditService. The
 * listener is set on each bind because rows are reused. It passes servicename, price and fid as
 * extras, read from the item at click time.
 */
package com.ixnevio.lexicheshanghu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.bean.ServiceItem;
import com.ixnevio.lexicheshanghu.tab04.EditService;
import com.ixnevio.lexicheshanghu.utils.CommonAdapter;
import com.ixnevio.lexicheshanghu.utils.ViewHolder;

import java.util.List;

/** The shop's services, name and price; a row opens EditService for its service. */
public class ServiceAdapter extends CommonAdapter<ServiceItem> {

	public ServiceAdapter(Context context, List<ServiceItem> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, final ServiceItem t) {
		holder.setText(R.id.tv_fuwu_name, t.getServiceName());
		holder.setText(R.id.tv_fuwu_price, t.getPrice());
		holder.getConvertView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, EditService.class);
				intent.putExtra("servicename", t.getServiceName());
				intent.putExtra("price", t.getPrice());
				intent.putExtra("fid", t.getFid());
				mContext.startActivity(intent);
			}
		});
	}
}
