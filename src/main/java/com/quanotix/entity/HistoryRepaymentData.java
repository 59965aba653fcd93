/*
 * One row of a project's repayment history: the borrow title, the total repaid, an overdue flag, a
 * settled flag and the total period count. The flags are ints whose meanings are given on their
 * fields. The accessors only store and return values.
 */
package com.quanotix.entity;

import com.quanotix.base.BaseEntity;

/**
 * 
 * @Description:项目详情--》历史还款数据
 * 
 */
public class HistoryRepaymentData extends BaseEntity{

	/** 借款标题 */
	private String borrowTitle;
	/** 还款总额 */
	private double repayAmount;

	/***
	 * 0--正常 1-逾期
	 */
	private int isOverdue;

	/** 0-未结清，1-结清 */
	private int isRepay;

	/** 总期次 */
	private String totalNum;

	/**
	 * The total period count is a String, so it must be parsed before any arithmetic.
	 */
	public String getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	public String getBorrowTitle() {
		return borrowTitle;
	}

	public void setBorrowTitle(String borrowTitle) {
		this.borrowTitle = borrowTitle;
	}

	public double getRepayAmount() {
		return repayAmount;
	}

	public void setRepayAmount(double repayAmount) {
		this.repayAmount = repayAmount;
	}

	/**
	 * Returns the raw int, so any value other than 0 or 1 is passed through unchanged.
	 */
	public int getIsOverdue() {
		return isOverdue;
	}

	public void setIsOverdue(int isOverdue) {
		this.isOverdue = isOverdue;
	}

	/**
	 * The settled flag is likewise a raw int and is not converted to a boolean.
	 */
	public int getIsRepay() {
		return isRepay;
	}

	public void setIsRepay(int isRepay) {
		this.isRepay = isRepay;
	}

}
