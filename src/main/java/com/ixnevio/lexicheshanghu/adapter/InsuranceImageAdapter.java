/*
 * Binds each InsuranceCompany2 to a row showing only its name. The selected flag is not read here,
 * so every company in the list the caller hands in is shown.
 */
package com.ixnevio.lexicheshanghu.adapter;

import android.content.Context;

import com.ixnevio.lexicheshanghu.R;
import com.ixnevio.lexicheshanghu.bean.InsuranceCompany2;
import com.ixnevio.lexicheshanghu.utils.CommonAdapter;
import com.ixnevio.lexicheshanghu.utils.ViewHolder;

import java.util.List;

/** The companies chosen for a request, shown on the last add-insurance step. */
public class InsuranceImageAdapter extends CommonAdapter<InsuranceCompany2> {

	public InsuranceImageAdapter(Context context, List<InsuranceCompany2> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, InsuranceCompany2 company) {
		holder.setText(R.id.insurance_company_name, company.getName());
	}
}
