/*
 * Hashes a string with MD5 and writes the result as lower-case hex.
 */
package com.ixnevio.lexicheshanghu.utils;

import java.security.MessageDigest;

public class Md5Utils {
	/** The MD5 digest of s's UTF-8 bytes as 32 lower-case hex digits. */
	public static String md5(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
				// b & 0xff turns the signed byte into 0 to 255, so -1 prints as ff.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			// Checked exceptions from the MD5 lookup or the UTF-8 encoding are rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}
}
