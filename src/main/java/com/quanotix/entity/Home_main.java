/*
 * Holds one row of the home-page loan list: the loan id and title, debt-transfer details (quality
 * flag, remaining time, reason, prices, debt amount), issue time, large and small cover image
 * filenames, progress, and loan terms. Each accessor reads or writes one field with no checks or
 * conversion. Amount and period are kept as text, and apr is a boxed Double, so apr reads back as
 * null until it is set, while the primitive numeric fields default to zero.
 */
package com.quanotix.entity;

/**
 * 首页  借款列表
 */
public class Home_main {

	
	/**
	 * 借款id
	 */
	private long id;
	/**
	 * 借款标题
	 */
	private String title;
	
	/**
	 * 是否优质债权
	 */
	private boolean is_quality_debt;
	/**
	 * 剩余时间
	 */
	private long rest_time;
	/**
	 * 转让原因
	 */
	private String transfer_reason;
	/**
	 * 转让价格
	 */
	private float max_price;
	/**
	 * 债权金额
	 */
	private float debt_amount;
	/**
	 * 转让金额
	 */
	private float transfer_price;
	/**
	 * 借款种类
	 */
	private int period_unit;
	/**
	 * 发布时间
	 */
	private long issue_time;
	/**
	 * 借款标封面(大图)
	 */
	private String bid_image_filename;
	/**
	 * 借款标封面(小图)
	 */
	private String small_image_filename;
	/**
	 * 进度
	 */
	private int loan_schedule;
	/**
	 * 所需金额
	 */
	private String amount;
	/**
	 * 借款期限
	 */
	private String period;
	/**
	 * 借款利率
	 */
	private Double apr;
	
	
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
	/**
	 * The boolean getter keeps the is prefix in front of the field name, so the bean property
	 * derived from it is is_quality_debt.
	 */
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
		// Joins title, transfer price, reason and remaining time with single spaces and then a
		// fixed trailing token. For example, title "A", price 95.5, reason null and rest time 3600
		// give "A 95.5 null 3600 xx", because string concatenation renders a null reference as
		// null.
		return title+" "+transfer_price+" "+transfer_reason+" "+rest_time+" "+"xx";
	}
	public long getIssue_time() {
		return issue_time;
	}
	public void setIssue_time(long issue_time) {
		this.issue_time = issue_time;
	}
	public String getBid_image_filename() {
		return bid_image_filename;
	}
	public void setBid_image_filename(String bid_image_filename) {
		this.bid_image_filename = bid_image_filename;
	}
	public int getPeriod_unit() {
		return period_unit;
	}
	public void setPeriod_unit(int period_unit) {
		this.period_unit = period_unit;
	}
	public String getPeriod() {
		return period;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public int getLoan_schedule() {
		return loan_schedule;
	}
	public void setLoan_schedule(int loan_schedule) {
		this.loan_schedule = loan_schedule;
	}
	public String getSmall_image_filename() {
		return small_image_filename;
	}
	public void setSmall_image_filename(String small_image_filename) {
		this.small_image_filename = small_image_filename;
	}
	/**
	 * Returns null until setApr is called, so assigning the result to a primitive double unboxes
	 * it and throws NullPointerException in that case.
	 */
	public Double getApr() {
		return apr;
	}
	public void setApr(Double apr) {
		this.apr = apr;
	}
}
