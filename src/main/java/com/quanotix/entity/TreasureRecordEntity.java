/*
 * Describes one entry in a funds-record list. An entry is either a transaction, with an amount, a
 * type id and an OptTime timestamp, or a grouping element flagged by isGroup and labelled by
 * curTime. Each accessor reads or writes one field without checks.
 */
package com.quanotix.entity;

import com.quanotix.base.BaseEntity;

/**
 * <p>百宝箱 资金 记录实体类</p>
 * @ClassName: TreasureRecordEntity 
 * 
 */
public class TreasureRecordEntity extends BaseEntity{
	
	

	private String id;
	
	private boolean isGroup;//根据历史交易和本月交易填充这个分组元素，
	
	private String curTime;//格式：2015-02-02；2015/02/02；20150202；2015代表年份 02表示月份；02代表日期
	
	/**
	 * 交易的实际金额
	 */
	private double transfer_amount;
	
	private int type_id;

	/**
	 * Stays null until set, so getTransfer_time().getTime() works only after setTransfer_time has
	 * been called with an OptTime.
	 */
	private OptTime transfer_time;


	public String getCurTime() {
		return curTime;
	}

	public void setCurTime(String curTime) {
		this.curTime = curTime;
	}

	public boolean isGroup() {
		return isGroup;
	}

	public void setIsGroup(boolean isGroup) {
		this.isGroup = isGroup;
	}

	public OptTime getTransfer_time() {
		return transfer_time;
	}

	public void setTransfer_time(OptTime transfer_time) {
		this.transfer_time = transfer_time;
	}

	public double getTransfer_amount() {
		return transfer_amount;
	}

	public void setTransfer_amount(double transfer_amount) {
		this.transfer_amount = transfer_amount;
	}

	public int getType_id() {
		return type_id;
	}

	public void setType_id(int type_id) {
		this.type_id = type_id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
