/*
 * One funds detail row of op 97; type 1 marks income and any other value an expense, and amount is
 * text.
 */
package com.quanotix.entity;

import com.quanotix.base.BaseEntity;

/**
 * 资金明细 (op 97, page.page)
 */
public class FundsRecords extends BaseEntity {

	public String name;
	/** 1 收入, 其他 支出 */
	public int type;
	public String amount;
	public Time time;

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public String getAmount() {
		return amount;
	}

	public Time getTime() {
		return time;
	}
}
