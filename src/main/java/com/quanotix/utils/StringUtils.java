/*
 * Formatting and masking helpers for display. Card and phone numbers are partly hidden, and
 * amounts are rendered through DecimalFormat or String.format. It also holds CJK checks,
 * dp-to-pixel conversion and a click throttle. Both isFastClick overloads share the static
 * lastClickTime, so a click accepted by one also throttles the other.
 */
package com.quanotix.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.DecimalFormat;

public class StringUtils {
	/**
	 * Shared formatters: df rounds to a whole number and df2 to two decimals, both without
	 * grouping separators, using DecimalFormat's default half-even rounding.
	 */
	private static DecimalFormat df = new DecimalFormat("##########0");
	private static DecimalFormat df2 = new DecimalFormat("##########0.00");
	// cardnum 4 位
	public static String parse4Hint(String string) {
		String pattern, result;
		if (null == string || string.length() < 8) {
			return string;
		}
		int length = string.length();
		// Builds a regex of 4 digits, length-8 digits, then 4 digits, which spans the input only
		// if it is all digits: "6222021234567890" becomes "6222****7890". Any non-digit means no
		// match, and the input is returned unchanged.
		StringBuffer sb = new StringBuffer("(\\d{4})");
		sb.append("\\d{");
		sb.append(length - 8);
		sb.append("}");
		sb.append("(\\d{4})");
		pattern = sb.toString();
		result = "$1****$2";
		String numberString = string.replaceAll(pattern, result);
		return numberString;
	}
	
	// 3 位 4位
	public static String parse3_4Hint(String string) {
		// Keeps the first 3 and last 4 characters of any kind: "13812345678" becomes
		// "138****5678". Input shorter than 7 is returned as is.
		if (null == string || string.length() < 7) {
			return string;
		}
		int length = string.length();
		StringBuffer sb = new StringBuffer();
		sb.append(string.substring(0, 3));
		sb.append("****");
		sb.append(string.substring(length-4, length));
		String Safe = sb.toString();
		return Safe;
	}
	// 4 位 3 位
	public static String parse4_3Hint(String string) {
		// Same idea with 4 leading and 3 trailing characters: "13812345678" gives "1381****678".
		if (null == string || string.length() < 7) {
			return string;
		}
		int length = string.length();
		StringBuffer sb = new StringBuffer();
		sb.append(string.substring(0, 4));
		sb.append("****");
		sb.append(string.substring(length-3, length));
		String Safe = sb.toString();
		return Safe;
	}
	
	/**
	 * 格式化金额，精确到小数后两位
	 * @param amount 金额
	 * @return
	 */
	public static String dividerAmount(double amount) {
		return df2.format(amount);
	}
	
	/**
	 * 格式化金额，精确到小数后一位
	 * @param amount 金额
	 * @return
	 */
	public static String dividerOneAmount(double amount) {
		// The default locale sets the grouping and decimal separators; in an English locale
		// 1234.56 becomes "1,234.6".
		return String.format("%,.1f", amount);
	}

	/**
	 * 格式化金额，精确到小数后两位
	 * @param amount
	 * @return
	 */
	public static String dividerAmount(Double amount) {
		// Null is shown as "0.00".
		if (amount == null) {
			return dividerAmount(0d);
		}
		return dividerAmount(amount.doubleValue());
	}
	
	public static String dividerAmount(float amount) {
		// Unlike the double overload, this one groups thousands: 1234.5f gives "1,234.50" in an
		// English locale, where the double version gives "1234.50".
		return String.format("%,.2f", amount);
	}

	/**
	 * 格式化金额
	 * @param amount 金额
	 * @return
	 */
	public static String dividerAmount(long amount) {
		return String.format("%,d", amount);
	}
	/**
	 * 格式化金额，精确到小数后两位
	 * @param amount 金额
	 * @return
	 */
	public static String dividerDFTwoAmount(double amount) {
		return df2.format(amount);
	}
	
	/**
	 * 格式化金额，不保留小数
	 * @param amount 金额
	 * @return
	 */
	public static String dividerDFAmount(double amount) {
		return df.format(amount);
	}

	/**
	 * 格式化金额
	 * @param amount
	 * @return
	 */
	public static String dividerAmount(Long amount) {
		if (amount == null) {
			// The int literal 0 binds to dividerAmount(long), so null is shown as "0".
			return dividerAmount(0);
		}

		return dividerAmount(amount.longValue());
	}
	
	/**
	 * 保留一位小数
	 * 
	 * @param value
	 * @return
	 */
	public static String formatDecimal1(float value) {
		return String.format("%.1f", value);
	}

	/**
	 * 保留2位小数
	 * 
	 * @param value
	 * @return
	 */
	public static String formatDecimal2(float value) {
		return String.format("%.2f", value);
	}

	/**
	 * Matches one or more characters, each in U+4E00 to U+9FA5; any Latin letter, digit or space
	 * makes the whole string fail.
	 */
	private final static String REG_CHINESE = "^[\u4e00-\u9fa5]+$";

	public static boolean isChinese(CharSequence str) {
		if (TextUtils.isEmpty(str)) {
			return false;
		}

		String word = str.toString();

		if (word.matches(REG_CHINESE)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isChinese(char c) {
		String word = String.valueOf(c);

		if (word.matches(REG_CHINESE)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 格式化手机号格式为:XXX XXXX XXXX
	 * @param phoneNo
	 * @return
	 */
	public static String formatPhoneNo(String phoneNo){
		if(phoneNo == null || phoneNo.length() < 11){
			return phoneNo;
		}
		return phoneNo.substring(0, 3) + " " + phoneNo.substring(3, 7) +" "+ phoneNo.substring(7, phoneNo.length());
	}

	public static boolean IsEmptyChars(String account) {
		boolean flag = false;

		// The four-letter text "null" also counts as empty.
		if (account == null || account.equals("") || account.length() <= 0
				|| account.equals("null")) {
			flag = true;
		}

		return flag;
	}
	
	/**
	 * 用户名脱敏显示：保留首字，其余显示为**
	 * @param title
	 * @return
	 */
	public static String getUserName(String title){
		String retuStr = "";
		if(TextUtils.isEmpty(title)){
			return retuStr;
		}

		// Names longer than one character keep only the first character plus "**", whatever the
		// length, so "abcd" becomes "a**".
		if(title.length() > 1){
			retuStr = String.valueOf(title.charAt(0)) + "**";
		}else{
			retuStr= title;
		}
		return retuStr;
	}
	
	/**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: at density 1.5, 3dp is 4.5 +
        // 0.5 = 5px.
        return (int) (dpValue * scale + 0.5f);
    }

	/**
	 * Time of the last accepted click, shared by both isFastClick overloads and guarded by their
	 * synchronized class lock.
	 */
	private static long lastClickTime;

	public synchronized static boolean isFastClick(int intevalTime) {
		long time = System.currentTimeMillis();
		boolean isfast = false;
		// Only a click that is not fast moves lastClickTime, so the interval counts from the last
		// accepted click, not the last attempt.
		if (time - lastClickTime < intevalTime) {
			isfast = true;
		} else {
			lastClickTime = time;
		}

		return isfast;
	}

	public synchronized static boolean isFastClick() {
		long nowTime = System.currentTimeMillis();
		boolean isFastClick = false;
		// Fixed 3000 ms window: with a click accepted at t=0, a call at 2000 ms returns true and
		// changes nothing, while one at 3000 ms returns false and becomes the new reference.
		if ((nowTime - lastClickTime) < 3000) {
			isFastClick = true;
		} else {
			lastClickTime = nowTime;
		}
		return isFastClick;
	}
}
