/*
 * Account funds reply of op 164: total income, total amount and balance, added to ParentEntity.
 */
package com.quanotix.entity;

import com.quanotix.base.ParentEntity;

/**
 * 账户资金 (op 164)
 */
public class UserMoney extends ParentEntity {

	/** 累计收益 */
	public double sum_income;
	/** 账户总额 */
	public double amount;
	/** 账户余额 */
	public double balance;

	public double getSum_income() {
		return sum_income;
	}

	public double getAmount() {
		return amount;
	}

	public double getBalance() {
		return balance;
	}
}
