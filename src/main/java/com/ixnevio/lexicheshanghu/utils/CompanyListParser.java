package com.ixnevio.lexicheshanghu.utils;

import com.ixnevio.lexicheshanghu.bean.ServiceItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Lists read from the backend's replies. A reply that can't be read gives an empty list. */
public class CompanyListParser {

	/** The service orders of an Order/lists reply, one map of its fields per order. */
	public static List<Map<String, String>> parseOrders(String json) {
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
			item.setFid(row.get("fid"));
			item.setServiceName(row.get("servicename"));
			item.setPrice(row.get("price"));
			services.add(item);
		}
		return services;
	}

	private static List<Map<String, String>> dataRows(String json) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		try {
			JSONArray data = new JSONObject(json).getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				JSONObject o = data.getJSONObject(i);
				Map<String, String> row = new HashMap<String, String>();
				for (Iterator<String> keys = o.keys(); keys.hasNext();) {
					String key = keys.next();
					row.put(key, o.getString(key));
				}
				rows.add(row);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rows;
	}
}
