/*
 * Stores every parsed company of a successful selectOne reply in companyList. It then matches
 * three of them by exact name, filling one company field and one price view for each.
 */
package com.ixnevio.lexicheshanghu.employee;

import com.ixnevio.lexicheshanghu.model.InsuranceCompany;
import com.ixnevio.lexicheshanghu.utils.CompanyListParser;

import java.util.List;

/** selectOne's reply for a quoted request: the quotes so far, shown in the rows of their companies. */
public class DetailTwoSafeCallback extends DetailLoadCallback {
	private final Employee_insurance_detail_two screen;

	public DetailTwoSafeCallback(Employee_insurance_detail_two screen) {
		super(screen, screen.pd);
		this.screen = screen;
	}

	@Override
	void show(String reply) {
		List<InsuranceCompany> companies = CompanyListParser.parseSafeCompanies(reply);
		screen.companyList = companies;
		// A name matching none of the three stays only in companyList. If a name repeats, the last
		// such entry wins, and a company absent from the reply leaves its price view untouched.
		for (InsuranceCompany c : companies) {
			if ("太平洋".equals(c.getCompanyName())) {
				screen.pacificCompany = c;
				screen.priceView1.setText(c.getPrice());
			} else if ("人保".equals(c.getCompanyName())) {
				screen.renCompany = c;
				screen.priceView2.setText(c.getPrice());
			} else if ("安盛".equals(c.getCompanyName())) {
				screen.anshengCompany = c;
				screen.priceView3.setText(c.getPrice());
			}
		}
	}
}
