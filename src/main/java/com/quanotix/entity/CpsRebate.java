/*
 * One row of the CPS rebate detail list: the invitee's registration time, the total income and the
 * total investment amount. The fields are private and reached only through plain getters and
 * setters.
 */
package com.quanotix.entity;

import com.quanotix.base.BaseEntity;

/**
 * @Description:账户设置->cps推广->返利详情 列表项bean
 */
public class CpsRebate extends BaseEntity {
	/*
	 * 邀请人注册时间
	 */
	private Time invited_register_time;
	
	/*
	 * 总收益
	 */
	private double total_income;
	
	/*
	 * 邀请人投资总额
	 */
	private double total_invest_amount;

	/**
	 * Returns the stored double with no rounding.
	 */
	public double getTotal_invest_amount() {
		return total_invest_amount;
	}

	public void setTotal_invest_amount(double total_invest_amount) {
		this.total_invest_amount = total_invest_amount;
	}

	public double getTotal_income() {
		return total_income;
	}

	public void setTotal_income(double total_income) {
		this.total_income = total_income;
	}

	/**
	 * Returns the Time object itself, so a change made through the reference changes this row.
	 */
	public Time getInvited_register_time() {
		return invited_register_time;
	}

	public void setInvited_register_time(Time invited_register_time) {
		this.invited_register_time = invited_register_time;
	}
}
