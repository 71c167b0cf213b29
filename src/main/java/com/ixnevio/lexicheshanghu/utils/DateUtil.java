package com.ixnevio.lexicheshanghu.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the backend hands them back: Unix seconds, read in China time.
 */
public class DateUtil {

	/** The form the backend takes a date in: 2015-06-01. */
	public static String formatForUpload(String seconds) {
		return fromSeconds(seconds, "yyyy-MM-dd");
	}

	/** The form the screens show a date in: 2015年06月01日. */
	public static String formatForDisplay(String seconds) {
		return fromSeconds(seconds, "yyyy年MM月dd日");
	}

	private static String fromSeconds(String seconds, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return format.format(new Date(Long.parseLong(seconds) * 1000));
	}
}
