/*
 * Formats a millisecond timestamp as a date or date-time text in the device's default time zone.
 */
package com.quanotix.manager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ActivityUtils {

	/**
	 * Date only, e.g. 2015-06-01.
	 */
	public static String getSimpleDate(long time) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
	}

	/**
	 * Date and time, e.g. 2015-06-01 10:30.
	 */
	public static String getSimpleDateTime(long time) {
		// HH is the 24-hour clock, e.g. 14:05.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
	}
}
