/*
 * Reads the tapped entry's index from its Integer tag and looks up that Region in cityList. It
 * shows the region's name in cityText, stores its id in cityId and closes cityPopup.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.view.View;

import com.ixnevio.lexicheshanghu.model.Region;

/** A city picked in AddInsurance's pop-up. */
public class CityItemClickListener implements View.OnClickListener {
	private final AddInsurance screen;

	public CityItemClickListener(AddInsurance screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		Region city = (Region) screen.cityList.get((Integer) v.getTag());
		screen.cityText.setText(city.getName());
		screen.cityId = city.getId();
		screen.cityPopup.dismiss();
	}
}
