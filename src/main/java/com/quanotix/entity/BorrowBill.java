/*
 * One borrow bill of op 87's page.page list. status and chechPeriod stay strings, so compare them
 * as text such as "0", not as numbers.
 */
package com.quanotix.entity;

import com.quanotix.base.BaseEntity;

/**
 * 借款账单 (op 87, page.page)
 */
public class BorrowBill extends BaseEntity {

	/** 账单id */
	public String sign;
	public String title;
	public Time repayment_time;
	/**
	 * This is a boxed Double, so it can be null, unlike a primitive field.
	 */
	public Double repayment_amount;
	/** "-1"/"-2" 未还款 */
	public String status;
	/** "0" 可还款 */
	public String chechPeriod;

	public String getSign() {
		return sign;
	}

	public String getTitle() {
		return title;
	}

	public Time getRepayment_time() {
		return repayment_time;
	}

	public Double getRepayment_amount() {
		return repayment_amount;
	}

	public String getStatus() {
		return status;
	}

	public String getChechPeriod() {
		return chechPeriod;
	}
}
