/*
 * Fills Employee_insurance_detail_four from a successful selectOne reply. Only the first parsed
 * company is used: it is kept in screen.company, and its name, price and eleven cover values go
 * into valueView2 to valueView14.
 */
package com.ixnevio.lexicheshanghu.employee;

import android.widget.TextView;

import com.ixnevio.lexicheshanghu.model.InsuranceCompany;
import com.ixnevio.lexicheshanghu.utils.CompanyListParser;

import java.util.List;

/** selectOne's reply for an insured request: the company, its price and its eleven covers. */
public class DetailFourSafeCallback extends DetailLoadCallback {
	private final Employee_insurance_detail_four screen;

	public DetailFourSafeCallback(Employee_insurance_detail_four screen) {
		super(screen, screen.pd);
		this.screen = screen;
	}

	@Override
	void show(String reply) {
		List<InsuranceCompany> companies = CompanyListParser.parseSafeCompanies(reply);
		// With no company in the reply, the views keep their previous text and screen.company is
		// left unchanged.
		if (companies.isEmpty()) {
			return;
		}
		InsuranceCompany c = companies.get(0);
		screen.company = c;
		screen.valueView2.setText(c.getCompanyName());
		screen.valueView3.setText(c.getPrice());
		// The array order maps covers to views: index 0 (value1) goes to valueView4, and index 10
		// (value11) goes to valueView14.
		TextView[] covers = { screen.valueView4, screen.valueView5, screen.valueView6, screen.valueView7,
				screen.valueView8, screen.valueView9, screen.valueView10, screen.valueView11, screen.valueView12,
				screen.valueView13, screen.valueView14 };
		for (int i = 0; i < covers.length; i++) {
			covers[i].setText(c.getValue(i));
		}
	}
}
