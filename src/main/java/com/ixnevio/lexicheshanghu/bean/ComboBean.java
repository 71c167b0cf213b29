/*
 * Plain serializable holder of a combo's name, price and content. All three are strings, so the
 * price is displayed as given rather than used in calculations.
 */
package com.ixnevio.lexicheshanghu.bean;

import java.io.Serializable;

/**
 * One combo (taocan) of the shop's member card, as a row of MemberCard shows it.
 */
public class ComboBean implements Serializable {
	private String name;
	private String price;
	private String content;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
