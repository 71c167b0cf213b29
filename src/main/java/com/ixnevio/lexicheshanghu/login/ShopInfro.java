/*
 * Holds the shop's id, company and avatar as plain fields with getters and setters; each field is
 * null until it is set.
 */
package com.ixnevio.lexicheshanghu.login;

/**
 * The logged-in shop as the login reply gives it.
 */
public class ShopInfro {
	private String id;
	private String company;
	private String avatar;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
