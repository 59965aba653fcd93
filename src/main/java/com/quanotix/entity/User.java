/*
 * Holds the signed-in user's account data (identifiers, credit figures, balances, password and
 * cookie id) and answers whether someone is logged in. The static helpers getUser, getUserId and
 * isLogin all go through BaseApplication's current user, so they reflect whatever instance the
 * application holds at the moment of the call. A user counts as logged in only when id is
 * non-empty. Because id starts as an empty string, a newly built User is logged out.
 */
package com.quanotix.entity;

import android.text.TextUtils;

import com.quanotix.BaseApplication;

import java.io.Serializable;

/**
 * 用户
 * @ClassName: User 
 * 
 */
public class User implements Serializable {
	
	public String businessLicense;//企业开户时的营业执照号码
	private String ipsAcctNo;//备案型账户流水号IpsAcctNo
	
	private String username;
	
	private String headImg;
	private boolean vipStatus;
	
	/**
	 * Both values are kept as text even though the notes describe a float and an int, so callers
	 * parse them before doing arithmetic.
	 */
	private String creditLimit;//授信额度 (float 类型)
	private String creditRating;//信用等级 (int 类型)
	
	private String id = "";
	private String pwd = ""; 
	
	private String cookieId;
	
	private double accountAmount;
	private double availableBalance;
	
	public String getId() {
		return id;
	}

	public String getIpsAcctNo() {
		return ipsAcctNo;
	}

	public void setIpsAcctNo(String ipsAcctNo) {
		this.ipsAcctNo = ipsAcctNo;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public boolean getVipStatus() {
		return vipStatus;
	}

	public void setVipStatus(boolean vipStatus) {
		this.vipStatus = vipStatus;
	}

	public String getCreditLimit() {
		return creditLimit;
	}

	public void setCreditLimit(String creditLimit) {
		this.creditLimit = creditLimit;
	}

	public String getCreditRating() {
		return creditRating;
	}

	public void setCreditRating(String creditRating) {
		this.creditRating = creditRating;
	}

	/**
	 * TextUtils.isEmpty treats null and "" alike, so both setId(null) and setId("") make this
	 * return false.
	 */
	public boolean isLogged() {
		return !TextUtils.isEmpty(id);
	}

	public static String getUserId() {
		return getUser().id;
	}

	/**
	 * Delegates to the application's current user. A setId on that same instance changes the
	 * result of the next call.
	 */
	public static boolean isLogin() {
		return getUser().isLogged();
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getCookieId() {
		return cookieId;
	}

	public void setCookieId(String cookieId) {
		this.cookieId = cookieId;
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

	public static User getUser() {
		return BaseApplication.getInstance().getCurrentUser();
	}
}
