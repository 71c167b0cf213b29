/*
 * Carries the code and message read off a reply; callers compare the code with "200" as text, so
 * it stays a string.
 */
package com.ixnevio.lexicheshanghu.utils;

/**
 * The first layer of a backend reply: its code and message.
 */
public class First_layer {
	private String code;
	private String message;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
