/*
 * Current bill of a project as shown on its detail page. Every value, amounts and period counts
 * alike, is kept as a String, so no arithmetic or number formatting happens here. The one accessor
 * with logic is getExpiryDate, which trims a fractional part from the stored due date.
 */
package com.quanotix.entity;

/**
 * 
 * @Description:项目详情-->当期账单
 * 
 */
public class CurrentBillData {

	/** 还款金额 */
	private String repayAmount;
	/** 到期日 */
	private String expiryDate;
	/** 还款方式 */
	private String repayWay;
	/** 待还本金 */
	private String repayCapital;
	/** 借款年利率 */
	private String annualRate;
	/** 累计支付利息 */
	private String interestSum;
	/** 已收期次 */
	private String receivedNum;
	/** 已收金额 */
	private String receivedAmount;
	/** 待收期次 */
	private String remainNum;
	/** 待收本金 */
	private String remainAmount;

	/**
	 * Returns the amount text unchanged; parsing it into a number is left to the caller.
	 */
	public String getRepayAmount() {
		return repayAmount;
	}

	public void setRepayAmount(String repayAmount) {
		this.repayAmount = repayAmount;
	}

	/**
	 * Cuts the text at its first dot, so "10:30:00.0" becomes "10:30:00", and text with no dot is
	 * returned whole. A null expiryDate throws NullPointerException here.
	 */
	public String getExpiryDate() {
		int dot = expiryDate.indexOf(".");
		return dot < 0 ? expiryDate : expiryDate.substring(0, dot);
	}

	/**
	 * Stores the raw text; trimming happens only when it is read.
	 */
	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getRepayWay() {
		return repayWay;
	}

	public void setRepayWay(String repayWay) {
		this.repayWay = repayWay;
	}

	public String getRepayCapital() {
		return repayCapital;
	}

	public void setRepayCapital(String repayCapital) {
		this.repayCapital = repayCapital;
	}

	public String getAnnualRate() {
		return annualRate;
	}

	public void setAnnualRate(String annualRate) {
		this.annualRate = annualRate;
	}

	public String getInterestSum() {
		return interestSum;
	}

	public void setInterestSum(String interestSum) {
		this.interestSum = interestSum;
	}

	public String getReceivedAmount() {
		return receivedAmount;
	}

	public void setReceivedAmount(String receivedAmount) {
		this.receivedAmount = receivedAmount;
	}

	/**
	 * The received and remaining period counts are Strings, so callers parse them before any sum.
	 */
	public String getReceivedNum() {
		return receivedNum;
	}

	public void setReceivedNum(String receivedNum) {
		this.receivedNum = receivedNum;
	}

	public String getRemainNum() {
		return remainNum;
	}

	public void setRemainNum(String remainNum) {
		this.remainNum = remainNum;
	}

	public String getRemainAmount() {
		return remainAmount;
	}

	public void setRemainAmount(String remainAmount) {
		this.remainAmount = remainAmount;
	}

}
