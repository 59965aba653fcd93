/*
 * One financial bill from op 35's "list" array, keyed by sign, with its due time, income amount
 * and int status.
 */
package com.quanotix.entity;

import com.quanotix.base.BaseEntity;

/**
 * 理财账单 (op 35, "list")
 */
public class FinancialBilData extends BaseEntity {

	/** 账单id */
	public String sign;
	public String title;
	public Time repayment_time;
	public double income_amounts;
	public int status;

	public String getSign() {
		return sign;
	}

	public String getTitle() {
		return title;
	}

	public Time getRepayment_time() {
		return repayment_time;
	}

	public double getIncome_amounts() {
		return income_amounts;
	}

	public int getStatus() {
		return status;
	}
}
