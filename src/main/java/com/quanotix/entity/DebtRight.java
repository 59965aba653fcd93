/*
 * A debt on offer in the transfer market: its id, title, transfer reason, quality flag, remaining
 * time, debt amount, transfer price and maximum price. It also holds the yield, several times, the
 * join count, the purchase order, a status and a newcomer flag. The money fields are floats. Apart
 * from toString, the methods only read and write fields.
 */
package com.quanotix.entity;

import com.quanotix.base.BaseEntity;

public class DebtRight extends BaseEntity {
	
	private long id;	//借款id
	private String title; //借款标题
	private String transfer_reason; //转让原因
	/**
	 * Under bean naming this boolean's getter becomes isIs_quality_debt, as shown below.
	 */
	private boolean is_quality_debt; //是否是优质债
	private long rest_time;  //剩余投资时间
	
	/**
	 * Amounts are floats, so large values lose precision beyond about seven significant digits.
	 */
	private float debt_amount;  //债权金额
	private float transfer_price;  //转让价格
	private float max_price;  //最高价格
	
	private float apr;  //预期收益
	/**
	 * The publish time is carried twice, as the long issue_time and as the Time object time.
	 */
	private long issue_time; //发布时间
	private Time end_time;  //投资结束时间
	private Time time;  //发布时间
	private Time repayment_time;  //还款时间
	
	/**
	 * A plain int counter, 0 when absent from the data.
	 */
	private int join_times; 
	private int order; //购买顺序
	/**
	 * Public, unlike the other fields, so it can also be set without setStatus.
	 */
	public int status;
	/**
	 * Held as a boolean, while its comment describes the 0 and 1 values used in the data.
	 */
	private boolean ntype;  //是否新手标[0 无, 1 有]
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTransfer_reason() {
		return transfer_reason;
	}
	public void setTransfer_reason(String transfer_reason) {
		this.transfer_reason = transfer_reason;
	}
	public boolean isIs_quality_debt() {
		return is_quality_debt;
	}
	public void setIs_quality_debt(boolean is_quality_debt) {
		this.is_quality_debt = is_quality_debt;
	}
	public long getRest_time() {
		return rest_time;
	}
	public void setRest_time(long rest_time) {
		this.rest_time = rest_time;
	}
	public float getDebt_amount() {
		return debt_amount;
	}
	public void setDebt_amount(float debt_amount) {
		this.debt_amount = debt_amount;
	}
	public float getTransfer_price() {
		return transfer_price;
	}
	public void setTransfer_price(float transfer_price) {
		this.transfer_price = transfer_price;
	}
	public float getMax_price() {
		return max_price;
	}
	public void setMax_price(float max_price) {
		this.max_price = max_price;
	}
	
	@Override
	public String toString() {
		// Joins title, transfer price, reason and rest time with spaces and a literal " xx", for
		// example "Loan A 950.0 cash 3600 xx"; the float prints with a decimal point.
		return title+" "+transfer_price+" "+transfer_reason+" "+rest_time+" xx";
	}
	public float getApr() {
		return apr;
	}
	public void setApr(float apr) {
		this.apr = apr;
	}
	public long getIssue_time() {
		return issue_time;
	}
	public void setIssue_time(long issue_time) {
		this.issue_time = issue_time;
	}
	public Time getEnd_time() {
		return end_time;
	}
	public void setEnd_time(Time end_time) {
		this.end_time = end_time;
	}
	public Time getTime() {
		return time;
	}
	public void setTime(Time time) {
		this.time = time;
	}
	public int getOrder() {
		return order;
	}
	public void setOrder(int order) {
		this.order = order;
	}
	public Time getRepayment_time() {
		return repayment_time;
	}
	public void setRepayment_time(Time repayment_time) {
		this.repayment_time = repayment_time;
	}
	public int getJoin_times() {
		return join_times;
	}
	public void setJoin_times(int join_times) {
		this.join_times = join_times;
	}
	/**
	 * Reads the same public field that callers can also reach directly.
	 */
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public boolean isNtype() {
		return ntype;
	}
	public void setNtype(boolean ntype) {
		this.ntype = ntype;
	}
	
}
