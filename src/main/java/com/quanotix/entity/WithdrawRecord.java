/*
 * One withdrawal row of op 146's records page: amount, time and an int status.
 */
package com.quanotix.entity;

import com.quanotix.base.BaseEntity;

/**
 * 提现记录 (op 146, records.page)
 */
public class WithdrawRecord extends BaseEntity {

	public double amount;
	public Time time;
	public int status;

	public double getAmount() {
		return amount;
	}

	public Time getTime() {
		return time;
	}

	public int getStatus() {
		return status;
	}
}
