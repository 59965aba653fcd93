package com.quanotix.entity;

/**
 * @Description 理财计划->账单->账单列表（item）
 */
public class FinancialBillDetailData {
	/* 账单ID */
	public String billId;
	/* 计划中文名称 */
	public String billTitle;
	/* 用户名称 */
	public String userName;
	/* 平台名称 */
	public String platformName;
	/* 热线电话 */
	public String hotline;
	/* 账单日 */

	public String billDate;
	/* 账单编号 */
	public String billNo;
	
	/* 还款日 */
	public String dueDate;
}
