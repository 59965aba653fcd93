/*
 * One row of the transfer list (op 45) or the taken-over list (op 53); id identifies the claim in
 * transfers and transer_id in taken-over rows.
 */
package com.quanotix.entity;

import com.quanotix.base.BaseEntity;

/**
 * 我的转让 (op 45) / 我的受让 (op 53) 记录
 */
public class CreditorTransferEntity extends BaseEntity {

	/** 债权id (转让) */
	public long id;
	/** 债权id (受让) */
	public long transer_id;
	public String title;
	/**
	 * The price is text, not a number.
	 */
	public String transfer_price;
	public int status;
	public Time end_time;
	public Time time;
	public Time transaction_time;

	public long getId() {
		return id;
	}

	public long getTranser_id() {
		return transer_id;
	}

	public String getTitle() {
		return title;
	}

	public String getTransfer_price() {
		return transfer_price;
	}

	public int getStatus() {
		return status;
	}

	public Time getEnd_time() {
		return end_time;
	}

	public Time getTime() {
		return time;
	}

	public Time getTransaction_time() {
		return transaction_time;
	}
}
