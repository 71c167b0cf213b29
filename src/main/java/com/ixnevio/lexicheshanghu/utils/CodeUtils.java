/*
 * Turns a string into single-line Base64 of its UTF-8 bytes.
 */
package com.ixnevio.lexicheshanghu.utils;

import android.util.Base64;

import java.nio.charset.Charset;

public class CodeUtils {
	/** s's UTF-8 bytes in Base64, on one line: the form the request signature is made from. */
	public static String encode(String s) {
		// NO_WRAP keeps out the line breaks that Base64.DEFAULT would insert.
		return Base64.encodeToString(s.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
	}
}
