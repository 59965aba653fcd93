/*
 * One row of the borrow list shown in repayment management: title, status, amount now due, due
 * time, actual repayment time and overdue mark. The fields are public and also have accessors that
 * only read and write them. The class adds no logic to BaseEntity.
 */
package com.quanotix.entity;

import com.quanotix.base.BaseEntity;

/**
 * @Description:投资管理->还款管理->借款列表
 */
public class Borrowdeslist extends BaseEntity{
	/*
	 * 借款标题
	 */
	public String title;
	/*
	 * 借款状态
	 */
	public String status;
	/*
	 * 待还金额
	 */
	public double current_pay_amount;
	/*
	 * 应还时间
	 */
	public Time repayment_time;
	/*
	 * 实际还款时间
	 */
	public Time real_repayment_time;
	/*
	 * 是否逾期
	 */
	public String overdue_mark;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * Amount held as a double, with no rounding or currency formatting applied here.
	 */
	public double getCurrent_pay_amount() {
		return current_pay_amount;
	}
	public void setCurrent_pay_amount(double current_pay_amount) {
		this.current_pay_amount = current_pay_amount;
	}
	public Time getRepayment_time() {
		return repayment_time;
	}
	public void setRepayment_time(Time repayment_time) {
		this.repayment_time = repayment_time;
	}
	/**
	 * The actual repayment time is a separate Time object from the due time, so the two can be
	 * compared.
	 */
	public Time getReal_repayment_time() {
		return real_repayment_time;
	}
	public void setReal_repayment_time(Time real_repayment_time) {
		this.real_repayment_time = real_repayment_time;
	}
	/**
	 * The overdue mark is a String, not a boolean, and it is returned exactly as received.
	 */
	public String getOverdue_mark() {
		return overdue_mark;
	}
	public void setOverdue_mark(String overdue_mark) {
		this.overdue_mark = overdue_mark;
	}
}
