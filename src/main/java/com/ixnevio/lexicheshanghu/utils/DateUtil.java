/*
 * Converts between Unix-second strings and date text, using GMT+8 in both directions so a round
 * trip keeps the day. For example, "1433088000" formats as 2015-06-01, and
 * toTimestamp("2015-06-01") gives back "1433088000".
 */
package com.ixnevio.lexicheshanghu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the backend takes them and hands them back (Unix seconds, read in China time).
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
		// Seconds are multiplied by 1000 for Date's milliseconds; a string that is not a number
		// throws NumberFormatException.
		return format.format(new Date(Long.parseLong(seconds) * 1000));
	}

	/** "2026-6-5" as "2026-06-05". */
	public static String format(String date) {
		try {
			// The parser is lenient by default, so fields out of range roll over: "2026-13-5"
			// becomes "2027-01-05" rather than failing. Only text it cannot parse at all comes
			// back unchanged.
			return new SimpleDateFormat("yyyy-MM-dd", Locale.US)
					.format(new SimpleDateFormat("yyyy-M-d", Locale.US).parse(date));
		} catch (ParseException e) {
			return date;
		}
	}

	/** A "yyyy-MM-dd" date (China time, as the shop keeps it) as Unix seconds; no such date gives "". */
	public static String toTimestamp(String date) {
		// Parsing with yyyy-MM-dd also accepts a one-digit month and day, such as "2015-6-1".
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		try {
			return String.valueOf(format.parse(date).getTime() / 1000);
		} catch (ParseException e) {
			return "";
		}
	}
}
