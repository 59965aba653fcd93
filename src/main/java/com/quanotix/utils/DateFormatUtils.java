package com.quanotix.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DateFormatUtils {

	/**
	 * Now as MM-dd HH:mm, for "last updated" labels.
	 */
	public static String getCurrentTime() {
		return formatTime("MM-dd HH:mm", System.currentTimeMillis());
	}

	public static String formatTime(String pattern, long millis) {
		// SimpleDateFormat is not thread-safe, so each call makes its own; the device's time zone
		// applies.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
	}

	/**
	 * yyyy-MM-dd
	 */
	public static String formatStandardDate(long millis) {
		return formatTime("yyyy-MM-dd", millis);
	}

	/**
	 * yyyy-MM-dd HH:mm
	 */
	public static String formatStandardTime(long millis) {
		return formatTime("yyyy-MM-dd HH:mm", millis);
	}

	/**
	 * A server date text such as "2015-06-01 10:00:00.0" as yyyy-MM-dd; text that does not start
	 * with a date is returned unchanged.
	 */
	public static String formatRuleTime(String date) {
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			// Only the leading date is parsed and the rest is ignored. Parsing is lenient:
			// 2015-13-01 becomes 2016-01-01.
			return format.format(format.parse(date));
		} catch (Exception e) {
			return date;
		}
	}
}
