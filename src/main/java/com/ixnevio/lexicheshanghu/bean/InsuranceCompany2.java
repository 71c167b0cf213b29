/*
 * Plain serializable pair of a company name and a selected flag, which starts false;
 * CompanyAdapter flips the flag on each tap.
 */
package com.ixnevio.lexicheshanghu.bean;

import java.io.Serializable;

/** An insurance company offered for a request, and whether the user chose it. */
public class InsuranceCompany2 implements Serializable {
	private String name;
	private boolean selected;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
