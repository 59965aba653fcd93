package com.quanotix.manager;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 字符串与数字格式
 */
public class StringManager {

	/**
	 * Amount with thousands separators and two decimals, e.g. 12345.6 gives 12,345.60.
	 */
	public static String parseAmount(double amount) {
		// DecimalFormat rounds half-even, e.g. 0.125 gives 0.12. Separators and the decimal mark
		// follow the default locale.
		return new DecimalFormat("#,##0.00").format(amount);
	}

	/**
	 * Two decimals without separators, e.g. 12345.6 gives 12345.60.
	 */
	public static String parseDouble(double d) {
		return new DecimalFormat("0.00").format(d);
	}

	/**
	 * Lenient: null, empty or non-numeric text gives 0.
	 */
	public static double parseDouble(String s) {
		try {
			// trim lets " 12.5 " parse. A null string throws inside the try and gives 0.
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Lenient like parseDouble(String); a decimal is cut, e.g. "45.6" gives 45.
	 */
	public static int parseInt(String s) {
		// The cast cuts toward zero, e.g. "-45.6" gives -45. Values beyond the int range clamp to
		// its limits.
		return (int) parseDouble(s);
	}

	/**
	 * Amount with thousands separators and a dot before two decimals, e.g. 1000 gives 1,000.00.
	 */
	public static String getDotDecimalFormat(double d) {
		return new DecimalFormat("#,##0.00").format(d);
	}

	/**
	 * Masks an ID number except its first 6 and last 4 characters.
	 */
	public static String getIdentityStar(String identity) {
		// Ten characters or fewer leave nothing between the kept parts, so they come back
		// unmasked.
		if (identity == null || identity.length() <= 10)
			return identity;
		StringBuilder sb = new StringBuilder(identity.substring(0, 6));
		// e.g. an 18-character number keeps its first 6 characters, gets 8 stars, then keeps its
		// last 4.
		for (int i = 6; i < identity.length() - 4; i++)
			sb.append('*');
		return sb.append(identity.substring(identity.length() - 4)).toString();
	}

	/**
	 * 11 digits starting with 1.
	 */
	public static boolean isMobileNO(String mobile) {
		return mobile != null && Pattern.matches("^1\\d{10}$", mobile);
	}

	/**
	 * 6 to 16 letters and digits.
	 */
	public static boolean isCheckPwd(String pwd) {
		return pwd != null && Pattern.matches("^[A-Za-z0-9]{6,16}$", pwd);
	}
}
