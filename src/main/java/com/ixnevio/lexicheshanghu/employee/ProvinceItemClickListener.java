/*
 * Applies a tapped province. The entry's Integer tag indexes provinceList, the province's name
 * fills provinceText, its cities replace cityList, and provincePopup closes.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.view.View;

import com.ixnevio.lexicheshanghu.model.Region;

/** A province picked in AddInsurance's pop-up: its cities become the city choices. */
public class ProvinceItemClickListener implements View.OnClickListener {
	private final AddInsurance screen;

	public ProvinceItemClickListener(AddInsurance screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		Region province = (Region) screen.provinceList.get((Integer) v.getTag());
		screen.provinceText.setText(province.getName());
		screen.cityList = province.getCities();
		// The city text is cleared because a city picked under the previous province is not in the
		// new cityList.
		screen.cityText.setText("");
		screen.provincePopup.dismiss();
	}
}
