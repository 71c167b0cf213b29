/*
 * Id and name are fixed at construction. The city list starts empty, and getCities returns that
 * live list, so callers add cities through it.
 */
package com.ixnevio.lexicheshanghu.model;

import java.util.ArrayList;
import java.util.List;

/** A province or a city of the citysApi list; a province holds its cities. */
public class Region {
	private final String id;
	private final String name;
	private final List<Region> cities = new ArrayList<Region>();

	public Region(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<Region> getCities() {
		return cities;
	}
}
