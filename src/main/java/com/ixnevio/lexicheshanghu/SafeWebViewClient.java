/*
 * Intercepts navigation in EmployeeTab01's WebView and turns order links into native screens. The
 * link's state picks the screen class. The link's id, state, cityid, number and plan go into an
 * InsuranceOrder, passed under the key Employee_insurance plus the state; for example, state 2
 * gives the key Employee_insurance2.
 */
package com.ixnevio.lexicheshanghu;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnevio.lexicheshanghu.employee.Employee_insurance_detail_four;
import com.ixnevio.lexicheshanghu.employee.Employee_insurance_detail_one;
import com.ixnevio.lexicheshanghu.employee.Employee_insurance_detail_two;
import com.ixnevio.lexicheshanghu.model.InsuranceOrder;

/**
 * EmployeeTab01's page: a link to an order (a=detail) opens the detail screen of the order's state,
 * 1 awaiting quotes, 2 quoted, 4 insured; other links load in the page.
 */
public class SafeWebViewClient extends WebViewClient {
	private final EmployeeTab01 tab;

	public SafeWebViewClient(EmployeeTab01 tab) {
		this.tab = tab;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri link = Uri.parse(url);
		String state = link.getQueryParameter("state");
		// An absent query parameter comes back null, which matches none of the three states, so
		// detail stays null.
		Class<?> detail = "1".equals(state) ? Employee_insurance_detail_one.class
				: "2".equals(state) ? Employee_insurance_detail_two.class
				: "4".equals(state) ? Employee_insurance_detail_four.class : null;
		// Returning false lets the WebView load the URL itself; for example, a=detail&state=3 has
		// no screen and so loads in the page.
		if (!"detail".equals(link.getQueryParameter("a")) || detail == null) {
			return false;
		}
		InsuranceOrder order = new InsuranceOrder(link.getQueryParameter("id"), state,
				link.getQueryParameter("cityid"), link.getQueryParameter("number"), link.getQueryParameter("plan"));
		tab.startActivity(new Intent(tab.getActivity(), detail).putExtra("Employee_insurance" + state, order));
		return true;
	}
}
