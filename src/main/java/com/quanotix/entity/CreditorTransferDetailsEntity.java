/*
 * Detail of one creditor transfer, shared by op 49 and op 56. Each op fills only one of the two
 * amount fields, and an unfilled double keeps Java's default of 0.0.
 */
package com.quanotix.entity;

/**
 * 债权转让记录详情 (op 49 / 56)
 */
public class CreditorTransferDetailsEntity {

	/** 转让人 */
	public String transferName;
	/** 原借款标题 */
	public String transferTitle;
	/** 债权转让总额 (56) */
	public double debtAmount;
	/** 真正债权总额 (49) */
	public double receiveCorpus;
	/** 转让基点 */
	public double transferBP;
	/** 截止时间 */
	public String transferDeadline;
	/** 转让说明 */
	public String transferReason;

	public String getTransferName() {
		return transferName;
	}

	public String getTransferTitle() {
		return transferTitle;
	}

	public double getDebtAmount() {
		return debtAmount;
	}

	public double getReceiveCorpus() {
		return receiveCorpus;
	}

	public double getTransferBP() {
		return transferBP;
	}

	/**
	 * The deadline is plain text, unlike the Time fields of the other records.
	 */
	public String getTransferDeadline() {
		return transferDeadline;
	}

	public String getTransferReason() {
		return transferReason;
	}
}
