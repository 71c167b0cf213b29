package com.ixnevio.lexicheshanghu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/** Dates as the screens show them and as the backend takes them. */
public class DateUtil {

	/** A "yyyy-MM-dd" date (China time, as the shop keeps it) as Unix seconds; no such date gives "". */
	public static String toTimestamp(String date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		try {
			return String.valueOf(format.parse(date).getTime() / 1000);
		} catch (ParseException e) {
			return "";
		}
	}
}
