/*
 * Carries the details of one loan listing for the invest screens: borrower and credit data, audit
 * requirements, amount and rate, product and repayment terms, bonus settings, agency display
 * flags, and cover images. Nearly every value is a String, so the invested amount, rate, bonus and
 * similar figures reach callers as text that they must parse. The exceptions are amount, a long,
 * and loan_schedule, a double. A nested CreditLevel holds a credit level id and an image filename,
 * and Time fields hold the listing and repayment times. Each accessor reads or writes one field
 * with no checks or conversion.
 */
package com.quanotix.entity;

import com.quanotix.base.BaseEntity;

public class Invest extends BaseEntity{

	//借款id
	private String id;
	//信用头像
	private String credit_image_filename;
	//用户编号
	private String num;
	//用户名称
	private String name;
	//信用id
	private String credit_level_id;
	//信用名称
	private String credit_name;
	//初审项目
	private String mustItems;
	//是否允许逾期
	private String isAllowOverdue;
	//最小信用额度
	private String minCreditScore;
	//最小初审
	private String minAuditItems;
	//标题 
	private String title;
	//借款金额 
	private long amount;
	//已经投资金额
	private String has_invested_amount; 
	//利率 
	private String apr;
	private String lazy;
	private String persistent;
	private String repayment_type_id;
	//借款描述
	private String  suggest;
	//时间
	private Time time;
	//产品id 
	private int product_id;
	//产品名称
	private String product_name;
	//产品封面 
	private String product_filename;
	//借款期限 
	private String period;
	//还款方式 
	private String repay_name;
	//还款时间
	private Time repayment_time;
	private String bonus_type;
	private String user_id;
	//进度条
	private double loan_schedule;
	//id
	private String entityId;
	//奖励金额
	private String bonus;
	//标识
	private int order  = 0;
	//状态
	private String status;
	//原标号
	private String no;
	//天标
	private String dayBid;
	// 单位
	private int period_unit;
//	是否热标
	private boolean is_hot;
//    推事机构相关
	private String imageFilename;
	/**
	 * CreditLevel is an inner, non-static class, so building one needs an enclosing Invest, as in
	 * invest.new CreditLevel(). It stays null until it is assigned.
	 */
	private CreditLevel creditLevel;
	/**设计用来存储是否是 P2P 借款标
	 * 
	 */
	private String is_agency;
	private String order_sort;
	private String agency_name;
	private String is_show_agency_name;
	
	/**
	 * Because the accessors are named isEnable and setEnable, bean tools see this property as
	 * enable, not isEnable.
	 */
	private boolean isEnable;
	
	//广告页面大图
	private String bid_image_filename = "";
	// 首页小图
	private String small_image_filename = "";

	/**
	 * Progress is a double here, while Home_main keeps its own loan_schedule as an int.
	 */
	public double getLoan_schedule() {
		return loan_schedule;
	}
	
	public void setLoan_schedule(double loan_schedule) {
		this.loan_schedule = loan_schedule;
	}
	public String getAgency_name() {
		return agency_name;
	}



	public void setAgency_name(String agency_name) {
		this.agency_name = agency_name;
	}



	/**
	 * The amount is a whole-number long, while has_invested_amount is text. Comparing the two, for
	 * example amount 10000 against "2500", means parsing the string first.
	 */
	public long getAmount() {
		return amount;
	}



	public void setAmount(long amount) {
		this.amount = amount;
	}



	/**
	 * The rate comes back as text exactly as stored, with no numeric conversion.
	 */
	public String getApr() {
		return apr;
	}



	public void setApr(String apr) {
		this.apr = apr;
	}



	/**
	 * The award_scale field is declared further down, beside the credit image accessors. A method
	 * body may use a field before its textual declaration, so this compiles as written.
	 */
	public String getAward_scale() {
		return award_scale;
	}



	public void setAward_scale(String award_scale) {
		this.award_scale = award_scale;
	}



	/**
	 * The field starts as an empty string, not null, so this returns "" until it is set. The same
	 * holds for getSmall_image_filename.
	 */
	public String getBid_image_filename() {
		return bid_image_filename;
	}



	public void setBid_image_filename(String bid_image_filename) {
		this.bid_image_filename = bid_image_filename;
	}



	public String getBonus() {
		return bonus;
	}



	public void setBonus(String bonus) {
		this.bonus = bonus;
	}



	public String getBonus_type() {
		return bonus_type;
	}



	public void setBonus_type(String bonus_type) {
		this.bonus_type = bonus_type;
	}



	/**
	 * Nothing links this object to credit_level_id or credit_image_filename. Each of the three is
	 * set and read on its own.
	 */
	public CreditLevel getCreditLevel() {
		return creditLevel;
	}



	public void setCreditLevel(CreditLevel creditLevel) {
		this.creditLevel = creditLevel;
	}



	public String getImageFilename() {
		return imageFilename;
	}



	public void setImageFilename(String imageFilename) {
		this.imageFilename = imageFilename;
	}



	public String getIsAllowOverdue() {
		return isAllowOverdue;
	}



	public void setIsAllowOverdue(String isAllowOverdue) {
		this.isAllowOverdue = isAllowOverdue;
	}



	public boolean isEnable() {
		return isEnable;
	}



	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}



	public String getLazy() {
		return lazy;
	}



	public void setLazy(String lazy) {
		this.lazy = lazy;
	}



	public String getMinAuditItems() {
		return minAuditItems;
	}



	public void setMinAuditItems(String minAuditItems) {
		this.minAuditItems = minAuditItems;
	}



	public String getMinCreditScore() {
		return minCreditScore;
	}



	public void setMinCreditScore(String minCreditScore) {
		this.minCreditScore = minCreditScore;
	}



	public String getMustItems() {
		return mustItems;
	}



	public void setMustItems(String mustItems) {
		this.mustItems = mustItems;
	}



	public String getName() {
		return name;
	}



	public void setName(String name) {
		this.name = name;
	}



	public String getOrder_sort() {
		return order_sort;
	}



	public void setOrder_sort(String order_sort) {
		this.order_sort = order_sort;
	}



	public String getSuggest() {
		return suggest;
	}



	public void setSuggest(String suggest) {
		this.suggest = suggest;
	}



	public Time getTime() {
		return time;
	}



	public void setTime(Time time) {
		this.time = time;
	}



	private String award_scale;

	public String getCredit_image_filename() {
		return credit_image_filename;
	}



	public void setCredit_image_filename(String credit_image_filename) {
		this.credit_image_filename = credit_image_filename;
	}



	public String getCredit_level_id() {
		return credit_level_id;
	}



	public void setCredit_level_id(String credit_level_id) {
		this.credit_level_id = credit_level_id;
	}



	public String getCredit_name() {
		return credit_name;
	}



	public void setCredit_name(String credit_name) {
		this.credit_name = credit_name;
	}



	public String getDayBid() {
		return dayBid;
	}



	public void setDayBid(String dayBid) {
		this.dayBid = dayBid;
	}



	public String getEntityId() {
		return entityId;
	}



	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}



	public String getHas_invested_amount() {
		return has_invested_amount;
	}



	public void setHas_invested_amount(String has_invested_amount) {
		this.has_invested_amount = has_invested_amount;
	}



	/**
	 * id and entityId are separate fields. Setting one leaves the other unchanged.
	 */
	public String getId() {
		return id;
	}



	public void setId(String id) {
		this.id = id;
	}



	/**
	 * The flag is held as a String, not a boolean, so callers test it by comparing text values.
	 */
	public String getIs_agency() {
		return is_agency;
	}



	public void setIs_agency(String is_agency) {
		this.is_agency = is_agency;
	}



	/**
	 * This boolean getter uses the get prefix rather than is, unlike isEnable in the same class.
	 */
	public boolean getIs_hot() {
		return is_hot;
	}



	public void setIs_hot(boolean is_hot) {
		this.is_hot = is_hot;
	}



	public String getIs_show_agency_name() {
		return is_show_agency_name;
	}



	public void setIs_show_agency_name(String is_show_agency_name) {
		this.is_show_agency_name = is_show_agency_name;
	}



	public String getNo() {
		return no;
	}



	public void setNo(String no) {
		this.no = no;
	}



	public String getNum() {
		return num;
	}



	public void setNum(String num) {
		this.num = num;
	}



	public String getPeriod() {
		return period;
	}



	public void setPeriod(String period) {
		this.period = period;
	}



	public int getPeriod_unit() {
		return period_unit;
	}



	public void setPeriod_unit(int period_unit) {
		this.period_unit = period_unit;
	}



	public String getPersistent() {
		return persistent;
	}



	public void setPersistent(String persistent) {
		this.persistent = persistent;
	}



	public String getProduct_filename() {
		return product_filename;
	}



	public void setProduct_filename(String product_filename) {
		this.product_filename = product_filename;
	}



	public int getProduct_id() {
		return product_id;
	}



	public void setProduct_id(int product_id) {
		this.product_id = product_id;
	}



	public String getProduct_name() {
		return product_name;
	}



	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}



	public String getRepay_name() {
		return repay_name;
	}



	public void setRepay_name(String repay_name) {
		this.repay_name = repay_name;
	}



	/**
	 * Returns null until set. Both times use the Time type, while the other dates in this class
	 * are plain strings.
	 */
	public Time getRepayment_time() {
		return repayment_time;
	}



	public void setRepayment_time(Time repayment_time) {
		this.repayment_time = repayment_time;
	}



	public String getSmall_image_filename() {
		return small_image_filename;
	}



	public void setSmall_image_filename(String small_image_filename) {
		this.small_image_filename = small_image_filename;
	}



	public String getStatus() {
		return status;
	}



	public void setStatus(String status) {
		this.status = status;
	}



	public String getTitle() {
		return title;
	}



	public void setTitle(String title) {
		this.title = title;
	}



	public String getUser_id() {
		return user_id;
	}



	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}



	/**
	 * Starts at 0 when never set, because the field is initialised to 0.
	 */
	public int getOrder() {
		return order;
	}



	public void setOrder(int order) {
		this.order = order;
	}



	public String getRepayment_type_id() {
		return repayment_type_id;
	}



	public void setRepayment_type_id(String repayment_type_id) {
		this.repayment_type_id = repayment_type_id;
	}

 
	
	/**
	 * 授信信息
	 * @ClassName: CreditLevel 
	 * 
	 */
	public class CreditLevel{
		
		/**
		 * This id is independent of the outer credit_level_id. Setting one does not update the
		 * other.
		 */
		private String id;
		private String image_filename;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getImage_filename() {
			return image_filename;
		}

		public void setImage_filename(String image_filename) {
			this.image_filename = image_filename;
		}
	
	}
}
