package com.quanotix.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateUtils {

	/**
	 * A millisecond time, bare ("1433124000000") or wrapped ("/Date(1433124000000)/"), as
	 * yyyy-MM-dd HH:mm. Text without such a number (already a readable date) is returned
	 * unchanged.
	 */
	public static String parseMicroDateStr(String date) {
		if (date == null)
			return "";
		// Ten or more digits in a row; a date such as 2015-06-01 never has that many, so it passes
		// through.
		Matcher m = Pattern.compile("\\d{10,}").matcher(date);
		return m.find() ? parseMicroDateStr(Long.parseLong(m.group())) : date;
	}

	public static String parseMicroDateStr(long millis) {
		return DateFormatUtils.formatStandardTime(millis);
	}
}
