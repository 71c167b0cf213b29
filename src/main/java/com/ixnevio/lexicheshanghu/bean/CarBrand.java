/*
 * Plain serializable holder of id, brandName and modelName. The same type stands for either a
 * brand or a model, told apart only by which of the two names is set.
 */
package com.ixnevio.lexicheshanghu.bean;

import java.io.Serializable;

/** A car brand (brandName set) or one of a brand's models (modelName set), by its id. */
public class CarBrand implements Serializable {
	private String id;
	private String brandName;
	private String modelName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
}
