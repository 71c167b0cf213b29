package com.ixnevio.lexicheshanghu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Dates as the backend takes them. */
public class DateUtil {

	/** "2026-6-5" as "2026-06-05". */
	public static String format(String date) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd", Locale.US)
					.format(new SimpleDateFormat("yyyy-M-d", Locale.US).parse(date));
		} catch (ParseException e) {
			return date;
		}
	}
}
