/*
 * One investment whose bid is still waiting to fill, from op 41's "list"; loan_schedule is a
 * percentage, so 75.0 means three quarters filled.
 */
package com.quanotix.entity;

/**
 * 待满标 投资 (op 41, "list")
 */
public class WaitFullBidData {

	public String bid_id;
	public String title;
	/** 投资金额 */
	public double invest_amount;
	/** 投标进度 % */
	public double loan_schedule;
	/** 投资时间 */
	public Time time;

	public String getBid_id() {
		return bid_id;
	}

	public String getTitle() {
		return title;
	}

	public double getInvest_amount() {
		return invest_amount;
	}

	public double getLoan_schedule() {
		return loan_schedule;
	}

	public Time getTime() {
		return time;
	}
}
