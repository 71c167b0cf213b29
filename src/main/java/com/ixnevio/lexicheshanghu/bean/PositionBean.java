/*
 * A position's id and name, built only by parseList from a server reply. There are no setters, so
 * every instance comes from the parser.
 */
package com.ixnevio.lexicheshanghu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A position (job title) of the shop. */
public class PositionBean implements Serializable {
	private String id;
	private String name;

	/** The "data" array of a position_select reply; a bad reply gives an empty list. */
	public static List<PositionBean> parseList(String json) {
		List<PositionBean> list = new ArrayList<PositionBean>();
		// getString throws when a key is missing, and any JSONException ends the loop. Positions
		// parsed before the error stay in the returned list; for example, a bad third entry leaves
		// two.
		try {
			JSONArray data = new JSONObject(json).getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				PositionBean p = new PositionBean();
				p.id = data.getJSONObject(i).getString("id");
				p.name = data.getJSONObject(i).getString("name");
				list.add(p);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
