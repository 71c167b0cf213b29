/*
 * Writes the province and city from a successful reply into valueView2 of
 * Employee_insurance_detail_one.
 */
package com.ixnevio.lexicheshanghu.employee;

/** citysApi's reply for Employee_insurance_detail_one: the order's city. */
public class DetailOneCityCallback extends DetailLoadCallback {
	private final Employee_insurance_detail_one screen;

	public DetailOneCityCallback(Employee_insurance_detail_one screen) {
		super(screen, null);
		this.screen = screen;
	}

	@Override
	void show(String reply) {
		// A reply missing these fields clears the view, because cityName then returns an empty
		// string.
		screen.valueView2.setText(cityName(reply));
	}
}
