/*
 * Plain serializable holder of a product's id, name, price and picture URL, all strings.
 * GoodsAdapter shows every field but the id, and the URL goes straight to ImageLoader.
 */
package com.ixnevio.lexicheshanghu.bean;

import java.io.Serializable;

/**
 * One product of the mall, as a cell of Mall's grid shows it.
 */
public class GoodsBean implements Serializable {
	private String id;
	private String name;
	private String price;
	private String pic;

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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
