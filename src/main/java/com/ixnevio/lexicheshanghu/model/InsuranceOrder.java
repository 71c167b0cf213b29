/*
 * Immutable record of one request: id, state, cityId, policyNumber and planName are set once in
 * the constructor and only read afterwards. It is Serializable, so it can travel whole in a Bundle
 * or Intent extra.
 */
package com.ixnevio.lexicheshanghu.model;

import java.io.Serializable;

/** An employee's insurance request as a link of the order page gives it. */
public class InsuranceOrder implements Serializable {
	private final String id, state, cityId, policyNumber, planName;

	public InsuranceOrder(String id, String state, String cityId, String policyNumber, String planName) {
		this.id = id;
		this.state = state;
		this.cityId = cityId;
		this.policyNumber = policyNumber;
		this.planName = planName;
	}

	public String getId() {
		return id;
	}

	public String getState() {
		return state;
	}

	public String getCityId() {
		return cityId;
	}

	public String getPolicyNumber() {
		return policyNumber;
	}

	public String getPlanName() {
		return planName;
	}
}
