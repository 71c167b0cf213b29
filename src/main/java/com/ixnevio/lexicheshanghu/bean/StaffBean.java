/*
 * A staff member's twelve fields, filled only by parseList from the server's reply and exposed
 * through getters. Each JSON key maps to one field, mostly under the same name; staffname becomes
 * name, basewag becomes baseWage and sftaff_mic becomes photoUrl. Every value is kept as a string,
 * entryTime included, so callers do any conversion themselves.
 */
package com.ixnevio.lexicheshanghu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A staff member of the shop, as slelct_staff lists it. entryTime is in Unix seconds. */
public class StaffBean implements Serializable {
	private String id;
	private String name;
	private String sex;
	private String phone;
	private String positionId;
	private String positionName;
	private String workState;
	private String baseWage;
	private String education;
	private String address;
	private String entryTime;
	private String photoUrl;

	/** The "data" array of a slelct_staff reply; a bad reply gives an empty list. */
	public static List<StaffBean> parseList(String json) {
		List<StaffBean> list = new ArrayList<StaffBean>();
		// getString throws when a key is missing, so one incomplete entry stops parsing at that
		// point. Entries already added remain; for example, a bad third entry returns the first
		// two. Any missing key counts, including a rarely used one such as education or address.
		try {
			JSONArray data = new JSONObject(json).getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				JSONObject o = data.getJSONObject(i);
				StaffBean s = new StaffBean();
				s.id = o.getString("id");
				s.name = o.getString("staffname");
				s.sex = o.getString("sex");
				s.phone = o.getString("phone");
				s.positionId = o.getString("positionid");
				s.positionName = o.getString("positionname");
				s.workState = o.getString("workstate");
				s.baseWage = o.getString("basewag");
				s.education = o.getString("education");
				s.address = o.getString("address");
				s.entryTime = o.getString("entrytime");
				s.photoUrl = o.getString("sftaff_mic");
				list.add(s);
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

	public String getSex() {
		return sex;
	}

	public String getPhone() {
		return phone;
	}

	public String getPositionId() {
		return positionId;
	}

	public String getPositionName() {
		return positionName;
	}

	public String getWorkState() {
		return workState;
	}

	public String getBaseWage() {
		return baseWage;
	}

	public String getEducation() {
		return education;
	}

	public String getAddress() {
		return address;
	}

	public String getEntryTime() {
		return entryTime;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}
}
