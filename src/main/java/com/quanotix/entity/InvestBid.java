/*
 * Gathers what a bid page needs for one loan: title, borrower, credit rating and limits, the
 * user's balances, rate, term and unit, deadline, repayment mode and time, minimum and step
 * amounts, investor and view counts, and payment-password flags. It also carries an int error code
 * and an HTML message. error starts at 0 and msg is null until set. Name and InvestmentAmount are
 * public, capitalised fields, so they can be reached directly as well as through their accessors.
 * None of the setters enforce the format notes on the fields, and dates, modes and counts stay as
 * strings.
 */
package com.quanotix.entity;

/**
 * <p>用户投资标的的汇总信息</p>
 * @ClassName: InvestBid 
 * 
 */
public class InvestBid {
	/**
	 * html错误消息
	 */
	private String msg;
	
	/**
	 * Starts at 0 unless setError assigns another value.
	 */
	private int error = 0;
	/**
	 * 标题
	 */
	private String title;
	
	private String borrowid;
	/**
	 * 借款人
	 */
	public String Name;
	/**
	 * 信用等级
	 */
	private String creditRating;
	/**
	 * 可用信用额度
	 */
	private double accountAmount;
	/**
	 * 可用余额
	 */
	private double availableBalance;
	/**
	 * 期限
	 */
	private String schedules;
	/**
	 * 投标金额
	 */
	//格式限制：30000.00 正整数不能小数
	private double borrowAmount;
	/**
	 * 投标利率
	 */
	private float annualRate;
	/**
	 * 天标还是普通标
	 */
	//格式限制：天标
	private String isDayThe;
	/**
	 * 截标时间
	 */
	//格式限制：2015-4-8 0：34
	private String deadline;
	/**
	 * 付款方式
	 */
	//格式限制：按月付息，到期还本
	private String paymentMode;
	/**
	 * 还款时间
	 */
	//2015-5-8
	private String paymentTime;
	/**
	 * 我的投标金额
	 */
	//进行投资操作时，用户想投的金额
	public double InvestmentAmount;
	/**
	 * 最低投标金额
	 */
	private double needAmount;
	/**
	 * 最小投标的倍数
	 */
	/*数值限定要求最低投资金额在，100。1000浮动*/
	private double minTenderedSum;
	/**
	 * 投标人数
	 */
	private String investNum;
	/**
	 * 浏览次数
	 */
	private String views;
	
	//是否设置了支付密码
	private boolean payPassword;
	
	//是否设置了免密支付
	private boolean isDealPassword;
	//剩余金额
	private int needAccount;
	//平均投资金额
	private double averageInvestAmount;
	
	/**
	 * 借款期限
	 */
	private int period;
	/**
	 * 0 天 1 月
	 */
	private int unit;
	/**
	 * 0-按期支付利息，到期还本，即月标 1-按月等额本息；2-按季分期，到期还本；3-按季只还息，到期还本；4-到期还本息，即天标
	 */
	private int repayType;
	/**
	 * 余额
	 */
	private double balance2;
	/**
	 * 债权金额
	 */
	private double investTotalLimit;


	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}
	
	public String getMsg() {
		return msg;
	}

	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getBorrowid() {
		return borrowid;
	}

	public void setBorrowid(String borrowid) {
		this.borrowid = borrowid;
	}

	/**
	 * Reads the public Name field, which other code may also change directly, bypassing setName.
	 */
	public String getName() {
		return Name;
	}

	/**
	 * The parameter is lower-case and the field is capitalised, so the assignment needs no this
	 * qualifier.
	 */
	public void setName(String name) {
		Name = name;
	}

	public String getCreditRating() {
		return creditRating;
	}

	public void setCreditRating(String creditRating) {
		this.creditRating = creditRating;
	}

	public double getAccountAmount() {
		return accountAmount;
	}

	public void setAccountAmount(double accountAmount) {
		this.accountAmount = accountAmount;
	}

	public double getAvailableBalance() {
		return availableBalance;
	}

	public void setAvailableBalance(double availableBalance) {
		this.availableBalance = availableBalance;
	}

	public String getSchedules() {
		return schedules;
	}

	public void setSchedules(String schedules) {
		this.schedules = schedules;
	}

	/**
	 * The note above the field asks for a positive whole number such as 30000.00, but this double
	 * accepts any value, including fractions.
	 */
	public double getBorrowAmount() {
		return borrowAmount;
	}

	public void setBorrowAmount(double borrowAmount) {
		this.borrowAmount = borrowAmount;
	}

	/**
	 * The rate is a float, while the money amounts in this class are doubles.
	 */
	public float getAnnualRate() {
		return annualRate;
	}

	public void setAnnualRate(float annualRate) {
		this.annualRate = annualRate;
	}

	public String getIsDayThe() {
		return isDayThe;
	}

	public void setIsDayThe(String isDayThe) {
		this.isDayThe = isDayThe;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public String getPaymentMode() {
		return paymentMode;
	}

	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}

	public String getPaymentTime() {
		return paymentTime;
	}

	public void setPaymentTime(String paymentTime) {
		this.paymentTime = paymentTime;
	}

	public double getInvestmentAmount() {
		return InvestmentAmount;
	}

	/**
	 * Writes the public InvestmentAmount field. Code that assigns the field directly bypasses this
	 * setter.
	 */
	public void setInvestmentAmount(double investmentAmount) {
		InvestmentAmount = investmentAmount;
	}

	public double getNeedAmount() {
		return needAmount;
	}

	public void setNeedAmount(double needAmount) {
		this.needAmount = needAmount;
	}

	/**
	 * The note on the field expects a minimum amount in the range 100 to 1000, but nothing here
	 * rejects values outside it.
	 */
	public double getMinTenderedSum() {
		return minTenderedSum;
	}

	public void setMinTenderedSum(double minTenderedSum) {
		this.minTenderedSum = minTenderedSum;
	}

	public String getInvestNum() {
		return investNum;
	}

	public void setInvestNum(String investNum) {
		this.investNum = investNum;
	}

	public String getViews() {
		return views;
	}

	public void setViews(String views) {
		this.views = views;
	}

	/**
	 * This getter uses the is prefix, giving the bean property payPassword. getIsDealPassword
	 * below uses get instead, giving isDealPassword.
	 */
	public boolean isPayPassword() {
		return payPassword;
	}

	public void setPayPassword(boolean payPassword) {
		this.payPassword = payPassword;
	}

	public boolean getIsDealPassword() {
		return isDealPassword;
	}

	public void setIsDealPassword(boolean isDealPassword) {
		this.isDealPassword = isDealPassword;
	}

	/**
	 * needAccount is an int and is separate from the double needAmount. Setting one does not
	 * change the other.
	 */
	public int getNeedAccount() {
		return needAccount;
	}

	public void setNeedAccount(int needAccount) {
		this.needAccount = needAccount;
	}

	public double getAverageInvestAmount() {
		return averageInvestAmount;
	}

	public void setAverageInvestAmount(double averageInvestAmount) {
		this.averageInvestAmount = averageInvestAmount;
	}

	public int getPeriod() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	/**
	 * Pairs with period to give the term. For example, period 3 with unit 1 is three months, and
	 * period 15 with unit 0 is fifteen days.
	 */
	public int getUnit() {
		return unit;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}

	/**
	 * Only codes 0 to 4 are described on the field. This setter stores any int unchanged.
	 */
	public int getRepayType() {
		return repayType;
	}

	public void setRepayType(int repayType) {
		this.repayType = repayType;
	}

	public double getBalance2() {
		return balance2;
	}

	public void setBalance2(double balance2) {
		this.balance2 = balance2;
	}

	public double getInvestTotalLimit() {
		return investTotalLimit;
	}

	public void setInvestTotalLimit(double investTotalLimit) {
		this.investTotalLimit = investTotalLimit;
	}
}
