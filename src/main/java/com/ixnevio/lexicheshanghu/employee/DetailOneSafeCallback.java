/*
 * Keeps the first company of a successful selectOne reply in screen.company for
 * Employee_insurance_detail_one; no view is written here.
 */
package com.ixnevio.lexicheshanghu.employee;

import com.ixnevio.lexicheshanghu.model.InsuranceCompany;
import com.ixnevio.lexicheshanghu.utils.CompanyListParser;

import java.util.List;

/** selectOne's reply for a request awaiting quotes: the covers asked of every company. */
public class DetailOneSafeCallback extends DetailLoadCallback {
	private final Employee_insurance_detail_one screen;

	public DetailOneSafeCallback(Employee_insurance_detail_one screen) {
		super(screen, screen.pd);
		this.screen = screen;
	}

	@Override
	void show(String reply) {
		List<InsuranceCompany> companies = CompanyListParser.parseSafeCompanies(reply);
		// An empty list leaves screen.company as it was.
		if (!companies.isEmpty()) {
			screen.company = companies.get(0);
		}
	}
}
