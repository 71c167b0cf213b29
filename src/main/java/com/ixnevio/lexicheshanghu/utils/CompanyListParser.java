/*
 * Parses backend JSON replies into lists. It reads cities nested in provinces and insurance
 * company names, and it builds string maps, and objects from those maps, for each entry of a
 * top-level "data" array. Most methods go through dataRows, which copies every field of each entry
 * as a string. Parse errors are printed and swallowed, so callers always get a list, which can be
 * shorter than the reply.
 */
package com.ixnevio.lexicheshanghu.utils;

import com.ixnevio.lexicheshanghu.bean.InsuranceCompany2;
import com.ixnevio.lexicheshanghu.bean.ServiceItem;
import com.ixnevio.lexicheshanghu.model.InsuranceCompany;
import com.ixnevio.lexicheshanghu.model.Region;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads the lists the backend replies with; a reply it cannot read gives an empty list. */
public class CompanyListParser {

	/** citysApi's reply: the provinces in "data", each with its "cities". */
	public static List<Region> parseCityList(String json) {
		List<Region> provinces = new ArrayList<Region>();
		try {
			// A reply without a "data" array gives an empty list. An entry missing id, name or
			// cities stops the loop, but the provinces read before it are still returned.
			JSONArray data = new JSONObject(json).getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				JSONObject p = data.getJSONObject(i);
				Region province = new Region(p.getString("id"), p.getString("name"));
				JSONArray cities = p.getJSONArray("cities");
				for (int j = 0; j < cities.length(); j++) {
					JSONObject c = cities.getJSONObject(j);
					province.getCities().add(new Region(c.getString("id"), c.getString("name")));
				}
				provinces.add(province);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return provinces;
	}

	/** addSafe's reply: the companies offered in "data"."insurancecom", none selected. */
	public static List<InsuranceCompany2> parseCompanyList(String json) {
		List<InsuranceCompany2> companies = new ArrayList<InsuranceCompany2>();
		try {
			JSONArray data = new JSONObject(json).getJSONObject("data").getJSONArray("insurancecom");
			for (int i = 0; i < data.length(); i++) {
				InsuranceCompany2 company = new InsuranceCompany2();
				// Only each entry's name is read from the reply.
				company.setName(data.getJSONObject(i).getString("name"));
				companies.add(company);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return companies;
	}

	/** The service orders of an Order/lists reply, one map of its fields per order. */
	public static List<Map<String, String>> parseOrders(String json) {
		// parseOrders and parseMembers make the same call; they differ only in which reply they
		// are given.
		return dataRows(json);
	}

	/** The members of a Card/sel reply, one map of its fields per member. */
	public static List<Map<String, String>> parseMembers(String json) {
		return dataRows(json);
	}

	/** The services of a Fuwu/listfuwu reply. */
	public static List<ServiceItem> parseServices(String json) {
		List<ServiceItem> services = new ArrayList<ServiceItem>();
		for (Map<String, String> row : dataRows(json)) {
			ServiceItem item = new ServiceItem();
			// A key absent from the entry gives null, since the map has no entry for it.
			item.setFid(row.get("fid"));
			item.setServiceName(row.get("servicename"));
			item.setPrice(row.get("price"));
			services.add(item);
		}
		return services;
	}

	/** The covers in the order InsuranceCompany's value1 to value11 hold them. */
	private static final String[] COVERS = { "qiangzhixian", "chechuanxian", "sanzexian", "sijixian",
			"chengkexian", "cheliangxian", "daoqiangxian", "bolixian", "huahenxian", "sheshuixian", "ziranxian" };

	/** safe/selectOne's reply: the companies in "data", each with its name, price and covers. */
	public static List<InsuranceCompany> parseSafeCompanies(String json) {
		List<InsuranceCompany> companies = new ArrayList<InsuranceCompany>();
		// For example, a row {"name":"A","price":"900","qiangzhixian":"1"} gives a company named A
		// priced "900", with setValue(0, "1") and null for the other ten covers.
		for (Map<String, String> row : dataRows(json)) {
			InsuranceCompany company = new InsuranceCompany();
			company.setCompanyName(row.get("name"));
			company.setPrice(row.get("price"));
			// Each cover goes by its index in COVERS, from 0 for qiangzhixian to 10 for ziranxian,
			// so the order of COVERS must not change.
			for (int j = 0; j < COVERS.length; j++) {
				company.setValue(j, row.get(COVERS[j]));
			}
			companies.add(company);
		}
		return companies;
	}

	private static List<Map<String, String>> dataRows(String json) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		try {
			JSONArray data = new JSONObject(json).getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				JSONObject o = data.getJSONObject(i);
				Map<String, String> row = new HashMap<String, String>();
				// Every field is copied, wanted or not; getString turns numbers into their text,
				// so 12 becomes "12".
				for (Iterator<String> keys = o.keys(); keys.hasNext();) {
					String key = keys.next();
					row.put(key, o.getString(key));
				}
				rows.add(row);
			}
		} catch (JSONException e) {
			// A bad entry ends the loop, but the rows read before it are still returned.
			e.printStackTrace();
		}
		return rows;
	}
}
