package com.quanotix.entity;

import com.quanotix.base.ParentEntity;

import java.util.List;

/**
 * 天天盈 投资 实体
 **/
public class DayDayInvest extends ParentEntity {
	public String dayId;// 投资Id
	public double money;// 加入金额
	public double user_totalInterest;// 累计收益
	public double user_my_money;//我的现金
	public float apr;// 平均日化
	public float year_apr;// 平均年化
	public double user_day_amout;// 用户加入资金
	public List<Statistic> statisticList;// 累计收益 每日的利率
	public String time;// 加入时间
	public double balance3;// 冻结日日赚

	/**
	 * One point per day for the yield chart.
	 */
	public static class Statistic {
		public int month;
		public int year;
		public int day;
		public float year_apr;
	}
}
