/*
 * Holds one shop-club article, passed whole as the "shopweb" extra. title, description, slpic and
 * url have getters; keyword and pic have setters only.
 */
package com.ixnevio.lexicheshanghu.tab03;

import java.io.Serializable;

/**
 * One shop-club article; Serializable so ShopClubWeb receives it whole.
 */
public class ShopClubBean implements Serializable {
	private String title;
	private String keyword;
	private String description;
	private String pic;
	/**
	 * The small picture ShopClubAdapter shows in each row.
	 */
	private String slpic;
	/**
	 * The page address ShopClubWeb loads.
	 */
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getSlpic() {
		return slpic;
	}

	public void setSlpic(String slpic) {
		this.slpic = slpic;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
