/*
 * Plain serializable holder of a service's fid, name and price, all strings. ServiceAdapter shows
 * the name and price and hands all three to EditService.
 */
package com.ixnevio.lexicheshanghu.bean;

import java.io.Serializable;

/** One of the shop's services: its id, name and price. */
public class ServiceItem implements Serializable {
	private String fid;
	private String serviceName;
	private String price;

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
