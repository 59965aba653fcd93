package com.quanotix.entity;

/**
 *  债权转让，债权详情
 */
public class DebtTransfer {
	public double apr;//年化收益
	public double has_received_amount;//已收金额
	public double invest_amount;//原始本金
	public double still_receiving_corpus;//待收本金
	public int invest_status;//债权转让状态
	public double should_received_amount;//应收利息
	public double should_receive_all_amount;//应收本息
	public Receive_time receive_time;
	/**
	 * Timestamp held as a long.
	 */
	public class Receive_time{
		//应收时间
		public long time;
	}
}
