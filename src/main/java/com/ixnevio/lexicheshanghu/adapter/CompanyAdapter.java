/*
 * Binds each InsuranceCompany2 to a row whose name cell is coloured by its selected flag: light
 * blue with white text when chosen, white with dark text otherwise.
 */
package com.ixnevio.lexicheshanghu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.bean.InsuranceCompany2;
import com.ixnevio.lexicheshanghu.utils.CommonAdapter;
import com.ixnevio.lexicheshanghu.utils.ViewHolder;

import java.util.List;

/** The companies of the second add-insurance step: a tap selects or unselects one. */
public class CompanyAdapter extends CommonAdapter<InsuranceCompany2> {

	public CompanyAdapter(Context context, List<InsuranceCompany2> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, final InsuranceCompany2 company) {
		holder.setText(R.id.company_name, company.getName());
		TextView name = holder.getView(R.id.company_name);
		name.setBackgroundResource(company.isSelected() ? R.color.lblue : R.color.white);
		name.setTextColor(mContext.getResources().getColor(company.isSelected() ? R.color.white : R.color.text_dark));
		// The listener is set again on every bind because row views are reused, and each bind
		// points it at the company now shown. A tap flips the flag, and notifyDataSetChanged
		// rebinds the rows so the colours follow.
		holder.getConvertView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				company.setSelected(!company.isSelected());
				notifyDataSetChanged();
			}
		});
	}
}
