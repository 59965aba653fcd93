/*
 * A public-field record for a new-user investment offer (title, payment mode, term, rate, amounts,
 * status and progress), read and written directly with no accessors.
 */
package com.quanotix.entity;

import com.quanotix.base.ParentEntity;

public class NewUserInvest extends ParentEntity{

	public	String title;
	public String paymentMode;
	public int period;
	public int schedules;
	public int periodUnit;
	public float annualRate;
	public double needAmount;
	public double balance2;
	public int ipsstatus;
	public String status;
	public String description;
	public float apr;
	public int loan_schedule;
	public int period_unit;
	public long id;
}
