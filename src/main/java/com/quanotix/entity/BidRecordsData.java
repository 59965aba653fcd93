/*
 * One investment record from the "list" array of op 40, held as public fields with matching
 * getters; the amount and the period stay as text.
 */
package com.quanotix.entity;

import com.quanotix.base.BaseEntity;

/**
 * 我的都汇盈 投资记录 (op 40, "list")
 */
public class BidRecordsData extends BaseEntity {

	public String id;
	public String bid_id;
	public String product_id;
	public String title;
	/** 待收本息 */
	public String reciveSum;
	/**
	 * The term is split in two: period holds the count as text and period_unit holds a separate
	 * int.
	 */
	public String period;
	public int period_unit;
	/** 投资时间 */
	public Time time;
	/** 到期时间 */
	public OptTime lastrecive_time;
	public int status;
	public int transfer_status;

	public String getId() {
		return id;
	}

	public String getBid_id() {
		return bid_id;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getTitle() {
		return title;
	}

	public String getReciveSum() {
		return reciveSum;
	}

	public String getPeriod() {
		return period;
	}

	public int getPeriod_unit() {
		return period_unit;
	}

	public Time getTime() {
		return time;
	}

	public OptTime getLastrecive_time() {
		return lastrecive_time;
	}

	public int getStatus() {
		return status;
	}

	public int getTransfer_status() {
		return transfer_status;
	}
}
