/*
 * Detail of one bill period in a loan, with public snake_case fields filled from JSON. Each bill
 * time arrives as a nested object, so the two inner classes each wrap a single long time value.
 */
package com.quanotix.entity;

public class BorrowBillDetail {
	public String bill_number ;
	public double current_pay_amount ;  //本期待还金额
	public double loan_amount ;         //借款金额
	public double loan_principal_interest ;         //贷款本息
	public String user_name ;           //借款人
	public String bid_title ;           //账单名称
	public String current_period ;          //本期期数
	public String loan_periods ;            //贷款期数
	public String repayment_type ;          //还款方式
	public String has_payed_periods ;       //已还期数
	public String apr ;                              //APR
	
	public String bid_no;
	
	/**
	 * Non-static inner class, so an instance needs an enclosing BorrowBillDetail to be created.
	 */
	public class Produce_bill_time{
		public long time;
	}
	public class Repayment_time{
		public long time;
	}
	
	public Produce_bill_time produce_bill_time;     //本期账单时间
	public Repayment_time repayment_time;     //还款时间
}
