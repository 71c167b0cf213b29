/*
 * Holds one mall order, filled by OrderListCallback from show_order's data and read by
 * OrderAdapter; every field, count and total included, is the string the server sent.
 */
package com.ixnevio.lexicheshanghu.tab03;

import java.io.Serializable;

/**
 * One of the shop's mall orders, as a row of MyProductList shows it.
 */
public class ProductOrder implements Serializable {
	/**
	 * Parsed to an int only when a row's cancel or delete button is pressed.
	 */
	private String id;
	private String name;
	private String count;
	private String total;
	private String state;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
