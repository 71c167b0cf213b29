/*
 * Holds one company's quote: its name, its price and eleven cover values in a fixed array. The
 * values are read by index through getValue and setValue, or by number through getValue1 to
 * getValue11, where number n maps to index n-1.
 */
package com.ixnevio.lexicheshanghu.model;

import java.io.Serializable;

/**
 * A company's side of a request (safe/selectOne): its name, its total price and one value per
 * cover, from 交强险 (value1) to 自燃险 (value11).
 */
public class InsuranceCompany implements Serializable {
	private String companyName, price;
	/**
	 * Fixed at eleven slots: an index outside 0 to 10 throws ArrayIndexOutOfBoundsException, and
	 * slots never set read as null.
	 */
	private final String[] values = new String[11];

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/** value1 (index 0) to value11 (index 10). */
	public String getValue(int index) {
		return values[index];
	}

	/**
	 * For example, setValue(0, x) stores what getValue1 later returns.
	 */
	public void setValue(int index, String value) {
		values[index] = value;
	}

	public String getValue1() {
		return values[0];
	}

	public String getValue2() {
		return values[1];
	}

	public String getValue3() {
		return values[2];
	}

	public String getValue4() {
		return values[3];
	}

	public String getValue5() {
		return values[4];
	}

	public String getValue6() {
		return values[5];
	}

	public String getValue7() {
		return values[6];
	}

	public String getValue8() {
		return values[7];
	}

	public String getValue9() {
		return values[8];
	}

	public String getValue10() {
		return values[9];
	}

	public String getValue11() {
		return values[10];
	}
}
