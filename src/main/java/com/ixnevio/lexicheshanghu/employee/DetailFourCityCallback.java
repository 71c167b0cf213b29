/*
 * Writes the province and city from a successful reply into valueView1 of
 * Employee_insurance_detail_four.
 */
package com.ixnevio.lexicheshanghu.employee;

/** citysApi's reply for Employee_insurance_detail_four: the order's city. */
public class DetailFourCityCallback extends DetailLoadCallback {
	private final Employee_insurance_detail_four screen;

	public DetailFourCityCallback(Employee_insurance_detail_four screen) {
		super(screen, null);
		this.screen = screen;
	}

	@Override
	void show(String reply) {
		// A reply without data, province or name clears the field, because cityName then gives an
		// empty string.
		screen.valueView1.setText(cityName(reply));
	}
}
