/*
 * Reacts to a brand row in Huiyuan_addmember's brand pop-up; the row's tag is its index in
 * itemList.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.view.View;

import com.ixnevio.lexicheshanghu.bean.CarBrand;

/**
 * A brand picked in the pop-up: it shows and becomes the member's car, the pop-up closes as a tap
 * on the field closes it, and the brand's models are loaded in place of the last brand's.
 */
class BrandItemListener implements View.OnClickListener {
	private final Huiyuan_addmember activity;

	BrandItemListener(Huiyuan_addmember activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CarBrand brand = (CarBrand) activity.itemList.get((Integer) v.getTag());
		activity.tvBrand.setText(brand.getBrandName());
		activity.carId = brand.getId();
		// Closes the pop-up through the activity's own onClick for tvBrand, the same path a tap on
		// the field takes.
		activity.onClick(activity.tvBrand);
		// Clearing matters because CarsLoadCallback appends with addAll; without it the new
		// brand's models would follow the old ones.
		activity.tvModel.setText("");
		activity.modelList.clear();
		com.a.a.d.f params = new com.a.a.d.f();
		params.a("pid", brand.getId());
		activity.loadModels(params);
	}
}
