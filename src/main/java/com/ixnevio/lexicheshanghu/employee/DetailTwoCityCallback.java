/*
 * Writes the province and city from a successful reply into valueView2 of
 * Employee_insurance_detail_two.
 */
package com.ixnevio.lexicheshanghu.employee;

/** citysApi's reply for Employee_insurance_detail_two: the order's city. */
public class DetailTwoCityCallback extends DetailLoadCallback {
	private final Employee_insurance_detail_two screen;

	public DetailTwoCityCallback(Employee_insurance_detail_two screen) {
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
