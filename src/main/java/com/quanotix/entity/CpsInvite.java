/*
 * One friend invited through CPS promotion, as shown in the invite list: the registered name, an
 * active flag, the registration time, the reward earned, totals for recharge, investment and bids,
 * the real name and the mobile number. All fields are public, and the getters and setters only
 * read and write them. Nothing here computes or checks a value.
 */
package com.quanotix.entity;

import com.quanotix.base.BaseEntity;

/**
 * @Description 账户中心->账户设置->cps推广->邀请的好友列表
 */
public class CpsInvite extends BaseEntity {
	/*
	 * 注册用户
	 */
	public String name;
	/*
	 * 记成是否有效
	 */
	public String is_active;
	
	/*
	 * 注册用户注册时间
	 */
	public Time register_time;
	
	/*
	 * CPS奖励
	 */
	public double cps_reward;
	
	/*
	 * 注册用户在线充值总额
	 */
	public double recharge_amount;
	
	/*
	 * 注册用户投标总额
	 */
	public double invest_amount;
	
	/*
	 * 邀请人投资总额（邀请人所获投资总额）
	 */
	public double bid_amount;
	/*
	 * 真实姓名
	 */
	public String reality_name;
	
	/*
	 * 手机号码
	 */
	public String mobile;
	/**
	 * The registered user name is kept apart from reality_name, which holds the real name.
	 */
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Time getRegister_time() {
		return register_time;
	}
	public void setRegister_time(Time register_time) {
		this.register_time = register_time;
	}
	/**
	 * The active flag is a String and is returned as received, so callers compare text rather than
	 * a boolean.
	 */
	public String getIs_active() {
		return is_active;
	}
	public void setIs_active(String is_active) {
		this.is_active = is_active;
	}
	/**
	 * The reward amount is a double with no rounding applied here.
	 */
	public double getCps_reward() {
		return cps_reward;
	}
	public void setCps_reward(double cps_reward) {
		this.cps_reward = cps_reward;
	}
	public double getRecharge_amount() {
		return recharge_amount;
	}
	public void setRecharge_amount(double recharge_amount) {
		this.recharge_amount = recharge_amount;
	}
	public double getInvest_amount() {
		return invest_amount;
	}
	public void setInvest_amount(double invest_amount) {
		this.invest_amount = invest_amount;
	}
	/**
	 * Held apart from invest_amount, as a second total of its own.
	 */
	public double getBid_amount() {
		return bid_amount;
	}
	public void setBid_amount(double bid_amount) {
		this.bid_amount = bid_amount;
	}
	public String getReality_name() {
		return reality_name;
	}
	public void setReality_name(String reality_name) {
		this.reality_name = reality_name;
	}
	/**
	 * The mobile number is a String, so any formatting such as masking is not done here.
	 */
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
