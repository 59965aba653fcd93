/*
 * One item in a bond repayment detail list: the borrow title, the amount, the total interest, the
 * number of periods, the annual rate, the payment per period, and the paid and remaining periods.
 * Money and rate are doubles, while the period counts are Strings. The accessors only store and
 * return values.
 */
package com.quanotix.entity;

/**
 * @Description: 债券还款详情列表项bean
 */
public class CurrentBorrowDetailData {
	/** 借款标题 */
	private String borrowTitle;
	/** 借款金额 */
	private double borrowAmount;
	/** 借款利息 单位：元 */
	private double interestSum;
	/** 借款期数 */
	private String borrowNum;
	/** 年利率(APR) */
	private double annualRate;
	/** 每期还款 */
	private double eachPayment;
	/** 已还期数 */
	private String paidPeriods;
	/** 剩余期数 */
	private String remainPeriods;

	public String getBorrowTitle() {
		return borrowTitle;
	}

	public void setBorrowTitle(String borrowTitle) {
		this.borrowTitle = borrowTitle;
	}

	/**
	 * Returns the borrow amount as a double, with no rounding or formatting.
	 */
	public double getBorrowAmount() {
		return borrowAmount;
	}

	public void setBorrowAmount(double borrowAmount) {
		this.borrowAmount = borrowAmount;
	}

	public double getInterestSum() {
		return interestSum;
	}

	public void setInterestSum(double interestSum) {
		this.interestSum = interestSum;
	}

	public String getBorrowNum() {
		return borrowNum;
	}

	public void setBorrowNum(String borrowNum) {
		this.borrowNum = borrowNum;
	}

	/**
	 * The rate is stored as a bare double; this class does not fix whether 12 or 0.12 stands for
	 * twelve percent.
	 */
	public double getAnnualRate() {
		return annualRate;
	}

	public void setAnnualRate(double annualRate) {
		this.annualRate = annualRate;
	}

	public double getEachPayment() {
		return eachPayment;
	}

	public void setEachPayment(double eachPayment) {
		this.eachPayment = eachPayment;
	}

	/**
	 * The paid and remaining period counts are Strings, so they must be parsed before any
	 * comparison.
	 */
	public String getPaidPeriods() {
		return paidPeriods;
	}

	public void setPaidPeriods(String paidPeriods) {
		this.paidPeriods = paidPeriods;
	}

	public String getRemainPeriods() {
		return remainPeriods;
	}

	public void setRemainPeriods(String remainPeriods) {
		this.remainPeriods = remainPeriods;
	}
}
