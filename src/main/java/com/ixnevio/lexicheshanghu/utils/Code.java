/*
 * Plain holder for a reply's code and msg as strings; both stay null until set, and nothing here
 * parses them.
 */
package com.ixnevio.lexicheshanghu.utils;

/**
 * A backend reply's code and msg, for the replies that say "msg" instead of "message".
 */
public class Code {
	private String code;
	private String msg;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
