package com.quanotix.utils;

import java.text.DecimalFormat;

/**
 * 收益计算
 */
public class Calculator {

	/**
	 * One day's interest on amount at an annual rate given in percent, e.g. 10000 at 3.65 gives
	 * 1.00.
	 */
	public static String getDayInterest(int amount, double annualRate) {
		return format(amount * annualRate / 100 / 365);
	}

	/**
	 * Expected interest of an investment. unit follows PersonUtils.getTimeUnit (0 month, 1 day,
	 * other year); repayType 1 (按月等额本息) pays equal monthly instalments, every other type
	 * simple interest on the principal.
	 */
	public static String getFormattedRate(double principal, int repayType, float annualRate, int period, int unit) {
		double yearRate = annualRate / 100d;
		double interest;
		if (unit == 1) {
			interest = principal * yearRate * period / 365;
		} else {
			int months = unit == 0 ? period : period * 12;
			// A zero rate or term would make pow - 1 zero; simple interest then gives 0 instead.
			if (repayType == 1 && months > 0 && yearRate > 0) {
				double r = yearRate / 12;
				double pow = Math.pow(1 + r, months);
				// Instalment = principal * r * pow / (pow - 1); all instalments less the principal
				// are the interest. 12000 at 12% over 12 months pays 1066.19 a month, 794.23 in
				// all.
				interest = principal * r * pow / (pow - 1) * months - principal;
			} else {
				interest = principal * yearRate * months / 12;
			}
		}
		return format(interest);
	}

	private static String format(double d) {
		return new DecimalFormat("0.00").format(d);
	}
}
