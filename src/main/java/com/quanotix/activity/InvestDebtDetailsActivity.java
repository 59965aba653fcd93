/*
 * Shows one debt listing, either a directed transfer or an auction, and carries out the user's
 * actions on it. onCreate sends a detail request; initListen passes a successful answer to
 * initData(JSONObject), which stores the response as mData, fills the text views, starts the
 * countdown and sets the state fields (debttype, dxtype, dxstatus, dxtranserstatus, userType,
 * status, transerstatus) that choose the main button's label and whether it is disabled. onClick
 * reads the same fields to decide what a tap does, and the button actions read mData, so they
 * assume the detail has loaded. A radio group swaps three panels; the borrower and bid-record
 * panels load lazily through their own requests. A bid, a confirmation or a BusDebt event calls
 * updateDebtData, which reloads the detail and marks the records for reloading.
 */
package com.quanotix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.adapter.AuctionRecordAdpter;
import com.quanotix.base.ParentEntity;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.AccountInforamtion;
import com.quanotix.entity.BusDebt;
import com.quanotix.entity.BusNoDebtTrans;
import com.quanotix.entity.BusTransfer;
import com.quanotix.entity.City;
import com.quanotix.entity.NameId;
import com.quanotix.entity.User;
import com.quanotix.manager.Constant;
import com.quanotix.manager.JSONManager;
import com.quanotix.manager.L;
import com.quanotix.manager.PersonUtils;
import com.quanotix.manager.ToastManager;
import com.quanotix.manager.UIManager;
import com.quanotix.pulltorefresh.PullToRefreshBase;
import com.quanotix.pulltorefresh.PullToRefreshListView;
import com.quanotix.trusteeship.TrusteeshipMgr;
import com.quanotix.utils.CountDownHelper;
import com.quanotix.utils.DateFormatUtils;
import com.quanotix.utils.StringUtils;
import com.quanotix.view.LoadStatusBox;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 竞拍详情 */
public class InvestDebtDetailsActivity extends BaseActivity2 implements
		RadioGroup.OnCheckedChangeListener, View.OnClickListener,
		PullToRefreshBase.OnRefreshListener<ListView> {
	/**
	 * Package-private, not private, because the generated binder assigns these fields directly.
	 */
	@Bind(R.id.loadStatusBox)
	LoadStatusBox mLoadBox;
	@Bind(R.id.m_group)
	RadioGroup mGroup;
	@Bind(R.id.m_d_bid_lay)
	LinearLayout mBidLayout;
	@Bind(R.id.m_d_transferor_lay)
	LinearLayout mTransferorLayout;
	@Bind(R.id.m_d_record_lay)
	LinearLayout mRecordLayout;
	@Bind(R.id.d_title_tv)
	TextView dTitleTv;// 标题
	@Bind(R.id.d_amount_tv)
	TextView dAmountTv;// 金额
	@Bind(R.id.d_min_money_tv)
	TextView dMinMoneyTv;// 起拍价格
	@Bind(R.id.d_high_money_tv)
	TextView dHighMoneyTv;// 当前最高价
	@Bind(R.id.d_time_tv)
	TextView dTimeTv;// 剩余时间
	@Bind(R.id.d_money_tv)
	TextView dMoneyTv;// 借款金额
	@Bind(R.id.d_principal_tv)
	TextView dPrincipalTv;// 投标金额
	@Bind(R.id.d_apr_tv)
	TextView dAprTv;// 年利率
	@Bind(R.id.d_prin_interest_tv)
	TextView dPrinInterestTv;// 本息合计应收
	@Bind(R.id.d_already_money_tv)
	TextView dAlreadyMoneyTv;// 已收金额
	@Bind(R.id.d_residue_money_tv)
	TextView dResidueMoneyTv;// 剩余应收金额
	@Bind(R.id.d_wait_money_tv)
	TextView dWaitMoneyTv;// 待收本金
	@Bind(R.id.d_overdue_tv)
	TextView dOverdueTv;// 逾期情况
	@Bind(R.id.d_pay_date_tv)
	TextView dPayDateTv;// 下一个还款日期
	@Bind(R.id.m_auction_money_tv)
	TextView mAuctionMoneyTv;// 底价
	@Bind(R.id.d_residue_bill_tv)
	TextView dResidueBillTv;// 账单剩余期
	@Bind(R.id.b_borrow_info_tv)
	TextView bBorrowInfoTv;// 贷款记录
	@Bind(R.id.b_pay_info_tv)
	TextView bPayInfoTv;// 还款记录
	@Bind(R.id.b_realname_tv)
	TextView bRealnameTv;// 真实姓名
	@Bind(R.id.b_idcard_tv)
	TextView bIdcardTv;// 身份证号
	@Bind(R.id.b_sex_tv)
	TextView bSexTv;// 性别
	@Bind(R.id.b_age_tv)
	TextView bAgeTv;// 年龄
	@Bind(R.id.b_province_tv)
	TextView bProvinceTv;// 省份
	@Bind(R.id.b_city_tv)
	TextView bCityTv;// 城市
	@Bind(R.id.b_study_tv)
	TextView bStudyTv;// 学历
	@Bind(R.id.b_marriage_tv)
	TextView bMarriageTv;// 婚姻
	@Bind(R.id.b_house_tv)
	TextView bHouseTv;// 房产
	@Bind(R.id.b_car_tv)
	TextView bCarTv;// 车产
	@Bind(R.id.r_bid_num)
	TextView rBidNum;// 竞拍记录笔数
	@Bind(R.id.m_debt_bid_btn)
	Button mDebtBidBtn;// 立即竞拍按钮
	@Bind(R.id.m_debt_cancle_bid_btn)
	Button mDebtCancleBidBtn;// 拒绝受让按钮
	/**
	 * gotoBid dismisses any earlier dialog before storing a new one here, and the dialog's confirm
	 * listener reads this field to find the amount box, so it must point at the dialog currently
	 * shown.
	 */
	private Dialog mDialog;// 竞拍对话框
	/**
	 * Null until the first successful detail response and replaced wholesale on each reload; the
	 * right-menu click and the tab switch check it for null before using it.
	 */
	private Map<String, Object> mData;
	/**
	 * Taken from the "id" extra; if the intent has no extras it stays null, initData() then sends
	 * nothing and the load box keeps its loading state.
	 */
	private String debtId = null;

	/**
	 * These state fields are written only by initData(JSONObject), each on its own branch, so a
	 * branch that is not taken leaves its fields at their earlier values (0 on first load); for
	 * example an auction response leaves dxtype at 0.
	 */
	int debttype;// 1是定向，2是竞拍
	int dxtype;// 1受让人，否则转让人
	int dxstatus;// -5转让失败，-3已拒绝，-2已超时，2等待接受，3已接受
	int dxtranserstatus;// 1已接受，2等待接受，-1已拒绝，-2已超时

	int status;
	int transerstatus;

	/**
	 * Values 1, 2 and 3 are handled in both initData(JSONObject) and onClick; any other value
	 * leaves the button with its layout text and makes taps do nothing.
	 */
	int userType = 0;

	/**
	 * Receives the borrower profile requested by BorrowUserData; msg.obj is parsed as
	 * AccountInforamtion and each coded field is turned into a label by searching the matching
	 * list for the same id, leaving an empty label when no entry matches. Any exception, such as a
	 * null list in a for-each loop, is printed and isBorrowData stays false, so the next visit to
	 * that tab asks again.
	 */
	private Handler handNext = new Handler() {
		public void handleMessage(Message msg) {
			try {
				AccountInforamtion borrower = JSON.parseObject(msg.obj.toString(),
						AccountInforamtion.class);
				bRealnameTv.setText("真实姓名：" + PersonUtils.getName(borrower.getRealName()));
				bIdcardTv.setText("身份证号：" + PersonUtils.getIdentity(borrower.getIdNo()));
				bSexTv.setText("性别：" + borrower.getSex());
				bAgeTv.setText("年龄：" + borrower.getAge());
				String placeStr = "";
				// The first entry whose id matches wins; the break keeps later duplicates from
				// overriding it.
				for (NameId n : borrower.getProvinceList()) {
					if (borrower.getRegistedPlacePro() == n.getId()) {
						placeStr = n.getName();
						break;
					}
				}
				bProvinceTv.setText("户口所在省份：" + placeStr);
				placeStr = "";
				for (City c : borrower.getCityList()) {
					if (borrower.getRegistedPlaceCity() == c.getId()) {
						placeStr = c.getName();
						break;
					}
				}
				bCityTv.setText("户口所在地：" + placeStr);
				placeStr = "";
				for (NameId n : borrower.getEducationsList()) {
					if (borrower.getHigtestEdu() == n.getId()) {
						placeStr = n.getName();
						break;
					}
				}
				bStudyTv.setText("最高学历：" + placeStr);
				placeStr = "";
				for (NameId n : borrower.getMaritalsList()) {
					if (borrower.getMaritalStatus() == n.getId()) {
						placeStr = n.getName();
						break;
					}
				}
				bMarriageTv.setText("婚姻情况：" + placeStr);
				placeStr = "";
				for (NameId n : borrower.getHousesList()) {
					if (borrower.getHousrseStatus() == n.getId()) {
						placeStr = n.getName();
						break;
					}
				}
				bHouseTv.setText("购房情况：" + placeStr);
				placeStr = "";
				for (NameId n : borrower.getCarList()) {
					if (borrower.getCarStatus() == n.getId()) {
						placeStr = n.getName();
						break;
					}
				}
				bCarTv.setText("购车情况：" + placeStr);
				// Reached only when every label above was set, so a partly failed parse is retried
				// on the next tab switch.
				isBorrowData = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private boolean isBorrowData = false;// 是否已加载借款人信息

	// ---------------竞拍记录---------------
	private PullToRefreshListView mPull;
	private List<Map<String, Object>> mRecordData;
	/**
	 * Page most recently loaded into mRecordData; a successful refresh resets it to 1 and a
	 * successful non-empty load-more adds one.
	 */
	private int currPage = 1;
	public ListView mListView;
	public AuctionRecordAdpter mAdpater;
	/**
	 * Set after every refresh response, successful or not, and cleared by updateDebtData so the
	 * next visit to the records tab reloads them.
	 */
	private boolean isRecordData = false;// 是否加载过竞拍记录

	@Override
	protected void onPreActionBar() {
		setActivityTitle("债权盈详情");
		// 转让详情: the transfer record as its transferor (49) or anyone else (56) sees it.
		setRightMenuMode(9);
		getRightView().setText(R.string.transfer_details_title);
		getRightView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mData == null)
					return;
				// Integer.valueOf(2).equals(...) returns false for a missing key or a non-Integer
				// value, so only a stored Integer 2 under "type" or "dxtype" counts; for example
				// an auction where type is 2 opens with opt 49, a bidder with type 3 gets 56.
				boolean transferor = Integer.valueOf(2).equals(mData.get("type")) || Integer.valueOf(2).equals(mData.get("dxtype"));
				Intent intent = new Intent(InvestDebtDetailsActivity.this, CreditorTransferDetailsActivity.class);
				intent.putExtra("title", getString(R.string.transfer_details_title));
				intent.putExtra("opt", transferor ? 49 : 56);
				intent.putExtra("key", "id");
				intent.putExtra("value", debtId);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_debt_details);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		Bundle bd = this.getIntent().getExtras();
		if (bd != null) {
			// When extras exist the "id" extra must be present, since its value is converted with
			// toString.
			this.debtId = bd.get("id").toString();
		}
		// The detail request is sent here, again when the load box is clicked (onClick) and from
		// updateDebtData; the load box stays in its loading state until initListen answers.
		mLoadBox.setVisibility(View.VISIBLE);
		// Clicks on the load box reach onClick's loadStatusBox case, which resends the detail
		// request after a failure.
		mLoadBox.setOnClickListener(this);
		mLoadBox.loading();
		// Volley delivers the answer on the main thread after onCreate returns, so mPull and the
		// adapter set up below exist before initListen can run.
		initData();
		mRecordData = new ArrayList<Map<String, Object>>();
		mPull = initPullRefresh(R.id.r_record_lv, this);
		mListView = getListView(mPull);
		mAdpater = new AuctionRecordAdpter(fa, mRecordData);
		mListView.setAdapter(mAdpater);
		// Pull-down is off, so the first page of records is only loaded programmatically from the
		// tab switch; pull-up, enabled in initPullRefresh, loads further pages.
		mPull.setPullRefreshEnabled(false);// 下拉刷新disable
		mGroup.setOnCheckedChangeListener(this);
	}

	private void initData() {
		if (debtId != null) {
			// 请求地址
			Map<String, String> map = DataHandler.getNewParameters("31");// 竞拍详情
			map.put("id", "" + debtId);
			// The current user must be logged in here, since its id is read without a null check.
			map.put("userId", BaseApplication.getInstance().getCurrentUser().getId());
			// 创建请求
			JsonObjectRequest request = new JsonObjectRequest(
					DataHandler.getBuildUrl(map), null, initListen,
					DataHandler.getEor(this, mLoadBox));
			requen.add(request);
		}
	}

	/**
	 * Every key read below has to be present in the response: each value is converted with
	 * toString and amounts with Double.parseDouble, and an exception stops the method before
	 * mLoadBox.success.
	 */
	private void initData(JSONObject jobj) {
		L.d("detail: " + jobj);
		mData = JSONManager.getMapForJson(jobj);
		dTitleTv.setText(mData.get("creditorTitle").toString());
		dAmountTv
				.setText(StringUtils.dividerDFTwoAmount(Double
						.parseDouble(mData.get("principal").toString())));
		dMinMoneyTv.setText("拍卖底价："
				+ StringUtils.dividerDFTwoAmount(Double.parseDouble(mData.get(
						"auctionBasePrice").toString())) + "元");
		dHighMoneyTv.setText("当前最高价："
				+ StringUtils.dividerDFTwoAmount(Double.parseDouble(mData.get(
						"maxOfferPrice").toString())) + "元");
		dMoneyTv.setText("借款金额："
				+ StringUtils.dividerDFTwoAmount(Double.parseDouble(mData.get(
						"amount").toString())) + "元");
		dPrincipalTv.setText("投标本金："
				+ StringUtils.dividerDFTwoAmount(Double.parseDouble(mData.get(
						"corpus").toString())) + "元");
		dAprTv.setText("年利率："
				+ StringUtils.dividerOneAmount(Double.parseDouble(mData.get(
						"apr").toString())) + "%");
		dPrinInterestTv.setText("本息合计应收金额："
				+ StringUtils.dividerDFTwoAmount(Double.parseDouble(mData.get(
						"receiveMoney").toString())) + "元");
		dAlreadyMoneyTv.setText("已收金额："
				+ StringUtils.dividerDFTwoAmount(Double.parseDouble(mData.get(
						"hasReceiveMoney").toString())) + "元");
		dResidueMoneyTv.setText("剩余应收金额："
				+ StringUtils.dividerDFTwoAmount(Double.parseDouble(mData.get(
						"remainReceiveMoney").toString())) + "元");
		dWaitMoneyTv.setText("待收本金："
				+ StringUtils.dividerDFTwoAmount(Double.parseDouble(mData.get(
						"receiveCorpus").toString())) + "元");
		// The string form is compared, so only an exact "false" shows no overdue; any other value,
		// including "true", shows overdue.
		if (mData.get("hasOverdue").toString().equals("false")) {
			dOverdueTv.setText("逾期情况：无逾期");
		} else {
			dOverdueTv.setText("逾期情况：有逾期");
		}

		// receiveTime is expected in jobj as an object with a millisecond "time" field; if it is
		// absent or not an object, optJSONObject returns null, the call on it throws, and the
		// catch shows the same "none" text.
		try {
			if (mData.get("receiveTime").toString() == null
					|| mData.get("receiveTime").toString().equals("")) {
				dPayDateTv.setText("下一还款日期：无");
			} else {
				long receiveTime = jobj.optJSONObject("receiveTime").optLong(
						"time");
				dPayDateTv.setText("下一还款日期："
						+ DateFormatUtils.formatStandardDate(receiveTime));
			}

		} catch (Exception e) {
			e.printStackTrace();
			dPayDateTv.setText("下一还款日期：无");

		}

		dResidueBillTv.setText("账单剩余期数：" + mData.get("scheduleInvest").toString());
		bBorrowInfoTv.setText("贷款记录：" + mData.get("borrowSuccessNum").toString()
				+ "次正常，" + mData.get("borrowFailureNum").toString() + "次流标");
		bPayInfoTv.setText("还款记录：" + mData.get("repaymentNormalNum").toString()
				+ "次正常，" + mData.get("repaymentOverdueNum").toString() + "次逾期");

		// Any creditorStatus other than "1" shows the overdue text at once and no countdown is
		// started.
		if (!mData.get("creditorStatus").toString().equals("1")) {
			// 已逾期
			dTimeTv.setText(getString(R.string.overdue));
		} else {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				// remainTime is a timestamp string parsed in the device's default time zone; for
				// example a time 90000 ms ahead of now starts a 90000 ms countdown, while zero or
				// less shows the overdue text. A parse failure is printed and leaves dTimeTv
				// unchanged.
				String time = mData.get("remainTime").toString();
				Date date = sdf.parse(time);
				long remainTime = date.getTime() - System.currentTimeMillis();

				if (remainTime > 0) {
					new CountDownHelper(remainTime, dTimeTv, 17,
							getResources().getColor(R.color.red_dark), true)
							.start();
				} else {
					dTimeTv.setText(getString(R.string.overdue));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// These casts need the response map to hold Integer values under the state keys; another
		// number type would throw ClassCastException.
		debttype = (Integer) mData.get("debttype");// 1是定向，2是竞拍
		System.out.println(debttype == 1 ? "-------------定向--------"
				: "---------竞拍----------------");

		if (debttype == 1) {// 定向
			// Directed transfers have no auction price, so that line is hidden.
			mAuctionMoneyTv.setVisibility(View.GONE);
			dxtype = (Integer) mData.get("dxtype");
			System.out.println(dxtype == 1 ? "------------受让人--------"
					: "---------转让人----------------");

			// dxtype 1 is the receiving side: only the waiting state 2 keeps the main button
			// active and also shows the refuse button; the other listed states disable it, and an
			// unlisted value leaves it untouched.
			if (dxtype == 1) {// 受让人
				dxtranserstatus = (Integer) mData.get("dxtranserstatus");
				System.out.println("dxtranserstatus: " + dxtranserstatus);
				switch (dxtranserstatus) {
				case -2:// 已超时
					mDebtBidBtn.setText("已超时");
					btnStatus();
					break;
				case -1:// 已拒绝
					mDebtBidBtn.setText("已拒绝");
					btnStatus();
					break;
				case 1:// 已接受
					mDebtBidBtn.setText("已接受");
					btnStatus();
					break;
				case 2:// 等待接受
					mDebtCancleBidBtn.setVisibility(View.VISIBLE);
					mDebtBidBtn.setText("接受受让");
					break;
				}
			} else {// 转让人
				dxstatus = (Integer) mData.get("dxstatus");
				System.out.println("dxstatus: " + dxstatus);
				// For the transferring side the main button is always disabled before the switch,
				// so the label only reports the state.
				btnStatus();
				switch (dxstatus) {
				case -5:// 转让失败
					mDebtBidBtn.setText("转让失败");
					break;
				case -3:// 已拒绝
					mDebtBidBtn.setText("已拒绝");
					break;
				case -2:// 已超时
					mDebtBidBtn.setText("已超时");
					break;
				case 2:// 等待接受
					mDebtBidBtn.setText("等待接受");
					break;
				case 3:// 已接受
					mDebtBidBtn.setText("已接受");
					break;
				}
			}
		} else {// 竞拍
			userType = (Integer) mData.get("type");// 获取用户类型
			System.out.println("userType: " + userType);
			if (userType == 1) {// 普通用户
				status = (Integer) mData.get("status");// 获取状态
				String money = "";
				// Ordinary bidders: states 1 and 2 keep the button enabled for bidding, 3 and 6
				// keep it enabled with the final price, and any other state disables it and hides
				// the price line; in that case money stays empty and the hidden view is given only
				// the unit.
				switch (status) {
				case 1:// 未开始

					mDebtBidBtn.setText("立即竞拍");
					money = "拍卖底价："
							+ StringUtils.dividerAmount(Double.parseDouble(mData
									.get("auctionBasePrice").toString()));
					break;
				case 2:// 竞拍中

					mDebtBidBtn.setText("立即竞拍");
					money = "拍卖底价："
							+ StringUtils.dividerAmount(Double.parseDouble(mData
									.get("auctionBasePrice").toString()));
					break;
				case 3:// 已结束
					mDebtBidBtn.setText("竞拍结束，查看其它债权盈产品");
					// The longer label uses a smaller text size.
					mDebtBidBtn.setTextSize(16);
					money = "最终成交价："
							+ StringUtils.dividerAmount(Double.parseDouble(mData
									.get("maxOfferPrice").toString()));
					break;
				case 6:// 流拍

					mDebtBidBtn.setText("竞拍结束，查看其它债权盈产品");
					mDebtBidBtn.setTextSize(16);
					money = "最终成交价："
							+ StringUtils.dividerAmount(Double.parseDouble(mData
									.get("maxOfferPrice").toString()));
					break;
				default:
					btnStatus();
					mDebtBidBtn.setText("竞拍结束，查看其它债权盈产品");
					mAuctionMoneyTv.setVisibility(View.GONE);
					break;
				}
				mAuctionMoneyTv.setText(money + "元");
			} else if (userType == 3) {
				status = (Integer) mData.get("status");// 获取状态
				System.out.println("status: " + status);
				String money = "";
				// Bidder type 3: states 1 to 3 allow a bid, 4 means this user holds the highest
				// offer and disables the button, 5 and 6 end the auction, and 7 lets the user
				// confirm the win; the price shown is the current or final highest offer except in
				// state 1.
				switch (status) {
				case 1:// 未开始

					mDebtBidBtn.setText("立即竞拍");
					money = "拍卖底价："
							+ StringUtils.dividerAmount(Double.parseDouble(mData
									.get("auctionBasePrice").toString()));
					break;
				case 2:// 竞拍中，首次竞拍，当前最高价是用户填写的底价

					mDebtBidBtn.setText("立即竞拍");
					money = "当前最高价："
							+ StringUtils.dividerAmount(Double.parseDouble(mData
									.get("maxOfferPrice").toString()));
					break;
				case 3:// 非首次竞拍，当前最高价为系统给定价格

					mDebtBidBtn.setText("加价竞拍");
					money = "当前最高价："
							+ StringUtils.dividerAmount(Double.parseDouble(mData
									.get("maxOfferPrice").toString()));
					break;
				case 4:// 用户是最高价

					mDebtBidBtn.setText("您已是最高价");
					money = "当前最高价："
							+ StringUtils.dividerAmount(Double.parseDouble(mData
									.get("maxOfferPrice").toString()));
					btnStatus();// 设置成不可点击
					break;
				case 5:// 已成交

					mDebtBidBtn.setText("竞拍结束，查看其它债权盈产品");
					mDebtBidBtn.setTextSize(16);
					money = "恭喜您获得此标，最终成交价："
							+ StringUtils.dividerAmount(Double.parseDouble(mData
									.get("maxOfferPrice").toString()));
					break;
				case 6:// 流拍

					mDebtBidBtn.setText("竞拍结束，查看其它债权盈产品");
					mDebtBidBtn.setTextSize(16);
					money = "最终成交价："
							+ StringUtils.dividerAmount(Double.parseDouble(mData
									.get("maxOfferPrice").toString()));
					break;
				case 7:// 成交竞拍

					mDebtBidBtn.setText("成交竞拍");
					money = "最终成交价："
							+ StringUtils.dividerAmount(Double.parseDouble(mData
									.get("maxOfferPrice").toString()));
					break;
				default:
					btnStatus();

					mAuctionMoneyTv.setVisibility(View.GONE);
					break;
				}
				mAuctionMoneyTv.setText(money + "元");
			} else if (userType == 2) {// 债权人
				transerstatus = (Integer) mData.get("transerstatus");
				System.out.println("transerstatus " + transerstatus);
				String money = "";
				// Creditor side: only state 1, confirming the sale, leaves the button enabled; -2,
				// 2, 3 and 4 disable it.
				switch (transerstatus) {
				case -2:// 流标

					mDebtBidBtn.setText("流标");
					money = "当前最高价："
							+ StringUtils.dividerAmount(Double.parseDouble(mData
									.get("auctionBasePrice").toString()));
					btnStatus();// 设置成不可点击
					break;
				case 1:// 确认竞拍

					mDebtBidBtn.setText("确认竞拍");
					money = "当前最高价："
							+ StringUtils.dividerAmount(Double.parseDouble(mData
									.get("auctionBasePrice").toString()));
					break;
				case 2:// 等待出价

					mDebtBidBtn.setText("等待出价");
					money = "拍卖底价："
							+ StringUtils.dividerAmount(Double.parseDouble(mData
									.get("auctionBasePrice").toString()));
					btnStatus();
					break;
				case 3:// 竞拍已结束

					mDebtBidBtn.setText("竞拍已结束");
					money = "当前最高价："
							+ StringUtils.dividerAmount(Double.parseDouble(mData
									.get("auctionBasePrice").toString()));
					btnStatus();
					break;
				case 4:// 待确认

					mDebtBidBtn.setText("待确认");
					money = "当前最高价："
							+ StringUtils.dividerAmount(Double.parseDouble(mData
									.get("auctionBasePrice").toString()));
					btnStatus();// 设置成不可点击
					break;
				default:
					btnStatus();
					mAuctionMoneyTv.setVisibility(View.GONE);
					break;
				}
				mAuctionMoneyTv.setText(money + "元");
			}
		}

		// Reached only when everything above succeeded, so a response that throws earlier leaves
		// the box in its loading state.
		mLoadBox.success();// 更新成功
	}

	/**
	 * Greys out and disables the main button; initData(JSONObject) calls it for each state that
	 * has no action.
	 */
	private void btnStatus() {
		mDebtBidBtn.setBackgroundResource(R.drawable.pressed_white_button);
		mDebtBidBtn.setTextColor(getResources().getColor(R.color.text_gray_dark));
		mDebtBidBtn.setEnabled(false);// 设置成不可点击
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Exactly one of the three panels is visible after each change.
		switch (checkedId) {
		case R.id.m_details_one:
			mBidLayout.setVisibility(View.VISIBLE);
			mTransferorLayout.setVisibility(View.GONE);
			mRecordLayout.setVisibility(View.GONE);
			break;
		case R.id.m_details_two:
			mBidLayout.setVisibility(View.GONE);
			mTransferorLayout.setVisibility(View.VISIBLE);
			mRecordLayout.setVisibility(View.GONE);
			// The borrower profile needs mData, so it waits until the detail response has loaded.
			if (!isBorrowData && mData != null) {
				BorrowUserData();
			}
			break;
		case R.id.m_details_three:
			mBidLayout.setVisibility(View.GONE);
			mTransferorLayout.setVisibility(View.GONE);
			mRecordLayout.setVisibility(View.VISIBLE);
			// investRecordData reads creditorid from mData, so the record refresh waits until the
			// detail has loaded.
			if (!isRecordData && mData != null) {
				mPull.doPullRefreshing(true, 500);
			}
			break;
		}
	}

	// 借款人信息
	private void BorrowUserData() {
		// The borrower id comes from the detail response; the answer is handled by handNext.
		Map<String, String> mp = DataHandler.getNewParameters("3");
		mp.put("id", mData.get("borrowerId").toString());
		DataHandler.sendTrueRequest(requen, mp, fa, handNext, false);
	}

	/** 初始化请求返回 **/
	private Response.Listener<JSONObject> initListen = new Response.Listener<JSONObject>() {
		public void onResponse(JSONObject jobj) {
			// An expired login shows the login dialog and marks the load box failed; any other
			// error shows the server message, and only OK fills the screen.
			if (JSONManager.getError(jobj) == ParentEntity.LOGIN_EXPIRED) {
				UIManager.getLoginDialog(fa, R.string.please_login_expired);
				mLoadBox.failed();
			} else if (JSONManager.getError(jobj) == ParentEntity.OK) {
				initData(jobj);
			} else {
				mLoadBox.failed();
				Toast.makeText(fa, JSONManager.getMsg(jobj),
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding clears the view fields; unregistering stops onEventMainThread from being
		// called after the activity is gone.
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
	}

	// ---------------竞拍记录---------------
	public ListView getListView(PullToRefreshListView pv) {
		// Styles the inner list with 1 px light-grey dividers; setFocusable(false) keeps the list
		// from taking focus from the rest of the screen.
		ListView mlv = pv.getRefreshableView();
		mlv.setDivider(new ColorDrawable(getResources().getColor(
				R.color.text_gray_light)));
		mlv.setDividerHeight(1);
		mlv.setCacheColorHint(Color.rgb(0, 0, 0));
		mlv.setSelector(R.drawable.selector_lv_item);
		mlv.setFocusable(false);
		return mlv;
	}

	public PullToRefreshListView initPullRefresh(int resId,
			PullToRefreshBase.OnRefreshListener<ListView> refreshListener) {
		// The id must belong to a PullToRefreshListView, otherwise the cast throws.
		PullToRefreshListView pullRefresh = (PullToRefreshListView) this
				.findViewById(resId);
		pullRefresh.setPullLoadEnabled(true);
		pullRefresh.setOnRefreshListener(refreshListener);
		return pullRefresh;
	}

	/**
	 * The same request serves both the first page and later pages; the caller picks the listener,
	 * and errors go to DataHandler.getEor with mPull.
	 */
	private void investRecordData(int currPage,
			Response.Listener<JSONObject> listener) {
		Map<String, String> paraMap = DataHandler.getNewParameters("32");
		paraMap.put("creditorId", "" + mData.get("creditorid").toString());
		paraMap.put("currPage", "" + currPage);
		JsonObjectRequest request = new JsonObjectRequest(
				DataHandler.getBuildUrl(paraMap), null, listener,
				DataHandler.getEor(this, mPull));
		requen.add(request);
	}

	/** 竞拍记录 **/
	private Response.Listener<JSONObject> initRecordListen = new Response.Listener<JSONObject>() {
		public void onResponse(JSONObject jobj) {
			// Old rows are cleared only on success, before dataHandler appends the new page, so a
			// refresh replaces the list rather than adding to it.
			if (JSONManager.getError(jobj) == ParentEntity.OK) {
				mRecordData.clear();
				currPage = 1;// 将页数设置为第一页
				mPull.setLastUpdatedLabel(new SimpleDateFormat("MM-dd HH:mm")
						.format(new Date()));
			}
			dataHandler(jobj);
			mPull.onPullDownRefreshComplete();
			isRecordData = true;
		}
	};

	private Response.Listener<JSONObject> loadMoreRecordListen = new Response.Listener<JSONObject>() {
		public void onResponse(JSONObject jobj) {
			// currPage advances only on a successful non-empty answer; for example with currPage 1
			// a pull-up asks for page 2, and if that fails currPage stays 1, so the next pull-up
			// asks for page 2 again.
			if (JSONManager.getError(jobj) == ParentEntity.OK
					&& JSONManager.getInt(jobj, "totalNum") > 0) {
				currPage++;
			}
			dataHandler(jobj);
			mPull.onPullUpRefreshComplete();
		}
	};

	/**
	 * Appends one page of records and updates the count label; more pages are offered only while a
	 * page is full, so if SINGLEPAGE_LENGTH were 10 a page of 7 rows would end paging. An error or
	 * zero totalNum shows the empty-info toast and leaves the list unchanged.
	 */
	private void dataHandler(JSONObject jobj) {
		if (JSONManager.getError(jobj) == ParentEntity.OK
				&& JSONManager.getInt(jobj, "totalNum") > 0) {
			// 返回成功
			try {
				JSONArray pageArr = jobj.getJSONArray("list");// 投资记录
				for (int i = 0; i < pageArr.length(); i++) {
					Map<String, Object> m = JSONManager.getMapForJson(pageArr
							.getJSONObject(i));
					mRecordData.add(m);
				}
				mAdpater.notifyDataSetChanged();
				if (pageArr.length() < Constant.SINGLEPAGE_LENGTH) {
					mPull.setHasMoreData(false);
				} else {
					mPull.setHasMoreData(true);
				}
				rBidNum.setText("竞拍记录   " + JSONManager.getInt(jobj, "totalNum")
						+ "条");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(fa, getString(R.string.tv_empty_info),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Always asks for page 1; initRecordListen resets currPage once it succeeds.
		investRecordData(1, initRecordListen);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Asks for the page after currPage; loadMoreRecordListen decides whether currPage moves
		// on.
		investRecordData(currPage + 1, loadMoreRecordListen);
	}

	/**
	 * The two buttons reach this method through the generated binder, and the load box through the
	 * listener set in onCreate.
	 */
	@OnClick({ R.id.m_debt_bid_btn, R.id.m_debt_cancle_bid_btn })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loadStatusBox:
			initData();
			break;
		case R.id.m_debt_bid_btn:
			// Directed transfers act only for the receiving side in the waiting state; every other
			// case ignores the tap.
			if (debttype == 1) {// 定向
				if (dxtype == 1) {// 受让人
					if (dxtranserstatus == 2) {// 等待接受
						// On confirm, the transfer is accepted through TrusteeshipMgr with the
						// listing's sign and the current user's id; the second listener lets
						// cancel simply close the dialog.
						UIManager.getCommonDialog(fa, "是否立即接受受让?",
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Map<String, String> p = DataHandler
												.getParameters("59");
										p.put("sign", mData.get("sign")
												.toString());
										p.put("userId", BaseApplication
												.getInstance().getCurrentUser()
												.getId());
										TrusteeshipMgr.debtTradeForDirect(
												InvestDebtDetailsActivity.this,
												requen, p);
									}
								}, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
									}
								}).show();
					}
				}
			} else {
				if (userType == 1) {// 普通用户

					// Statuses 4 and 5 do nothing. 3 and 6, which show the same button text, leave
					// for the home screen.
					switch (status) {
					case 1:// 未开始
					case 2:// 竞拍中
						// 加入判断是否开汇付账户
						isOpenHF();

						break;
					case 3:// 已结束

						UIManager.switcher(this, HomeMainActivity.class);
						finish();
						break;
					case 4:// 流标

						break;
					case 5:// 已成交

						break;
					case 6:// 流拍

						UIManager.switcher(this, HomeMainActivity.class);
						finish();
						break;
					}
				} else if (userType == 2) {// 债权人
					// Only state 1 can confirm the sale; on success the handler shows a toast and
					// reloads through updateDebtData.
					if (transerstatus == 1) {// 确认竞拍
						UIManager.getCommonDialog(fa, "是否成交债权?",
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Map<String, String> debtMap = DataHandler
												.getParameters("158");// 手动确认债权转让
										debtMap.put("sign", mData.get("sign")
												.toString());
										DataHandler
												.sendTrueRequest(
														requen,
														debtMap,
														fa,
														new Handler() {
															public void handleMessage(
																	Message msg) {
																ToastManager
																		.showShort(
																				fa,
																				"确认竞拍成功");
																updateDebtData();
															}

														}, true);
									}
								}, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
									}
								}).show();
					}
				} else if (userType == 3) {
					if (status == 1 || status == 2 || status == 3) {// 首次竞拍,底价
																	// 用户不是最高价
						gotoBid();
					}
					switch (status) {
					case 1:// 未开始
						gotoBid();
						break;
					case 2:// 竞拍中，首次竞拍，底价，当前价格填写的是
						// 用户不是最高价
						gotoBid();
						break;
					case 3:// 非首次竞拍，当前最高价为系统给定价格
						// 用户不是最高价
						gotoBid();
						break;
					case 4:// 用户是最高价

						break;
					case 5:// 已成交
					case 6:// 流拍

						UIManager.switcher(this, HomeMainActivity.class);
						finish();
						break;
					// A won auction is confirmed through TrusteeshipMgr with the listing's sign
					// and the user's id after the user agrees.
					case 7:// 成交竞拍

						UIManager.getCommonDialog(fa, "是否立即确认债权?",
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Map<String, String> p2 = DataHandler
												.getParameters("51");
										p2.put("sign", mData.get("sign")
												.toString());
										p2.put("userId", BaseApplication
												.getInstance().getCurrentUser()
												.getId());
										TrusteeshipMgr.debtTradeForAuction(
												InvestDebtDetailsActivity.this,
												requen, p2);
									}
								}, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
									}
								}).show();
						break;
					}

				}
			}
			break;
		case R.id.m_debt_cancle_bid_btn:
			// Reachable only while the receiver's offer is waiting, since only then is this button
			// made visible; a successful refusal posts BusNoDebtTrans and closes the screen.
			UIManager.getCommonDialog(fa, "是否拒绝债权受让?", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Map<String, String> p = DataHandler.getParameters("60");// 拒绝受让
					p.put("sign", mData.get("sign").toString());
					p.put("userId", BaseApplication.getInstance().getCurrentUser()
							.getId());
					DataHandler.sendTrueRequest(requen, p, fa, new Handler() {
						public void handleMessage(Message msg) {
							EventBus.getDefault().post(new BusNoDebtTrans());
							ToastManager.showShort(fa, "拒绝债权受让成功！");
							finish();
						}
					}, false);
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			}).show();
			break;
		}
	}

	/** 出价 dialog **/
	private void gotoBid() {
		// Suggests the base price while no offer exists and otherwise one more than the highest
		// offer; for example a base of 5000 with no offer suggests 5000, and a highest offer of
		// 5200 suggests 5201.
		double minMoney = Double.parseDouble(mData.get("auctionBasePrice")
				.toString());
		double offerMoney = Double.parseDouble(mData.get("maxOfferPrice")
				.toString());
		String money;
		if (offerMoney <= 0) {
			money = StringUtils.dividerAmount(minMoney);
		} else {
			money = StringUtils.dividerAmount(offerMoney + 1);
		}
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
		mDialog = UIManager.DebtBidDialog(fa, money,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reads the amount at confirm time, so the user's edit to the suggestion
						// is what gets sent, trimmed but not otherwise checked here.
						EditText moneyEdt = (EditText) mDialog
								.findViewById(R.id.d_money_edt);
						Map<String, String> map = DataHandler
								.getNewParameters("34");// 出价
						map.put("creditorId", mData.get("creditorid").toString());
						map.put("id", BaseApplication.getInstance().getCurrentUser()
								.getId());
						map.put("amount", moneyEdt.getText().toString()
								.trim());
						DataHandler.sendTrueRequest(requen, map, fa, handBid,
								true);
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
		mDialog.show();
	}

	/**
	 * Runs when the bid request reports back; the reload shows the new highest offer and button
	 * state.
	 */
	private Handler handBid = new Handler() {
		public void handleMessage(Message msg) {
			ToastManager.showShort(fa, "竞拍成功");
			updateDebtData();
		}
	};

	/**
	 * EventBus calls this on the main thread for each posted BusDebt, which makes this screen
	 * reload when another screen changes the listing.
	 */
	public void onEventMainThread(BusDebt busDebt) {
		updateDebtData();
	}

	/**
	 * BusTransfer is posted so that other registered screens refresh too; the records are marked
	 * for reloading but are not fetched until the records tab is opened again.
	 */
	private void updateDebtData() {
		EventBus.getDefault().post(new BusTransfer());
		initData();
		isRecordData = false;
	}

	/**
	 * 是否开启汇付账户
	 */
	private void isOpenHF() {
		mDebtBidBtn.setEnabled(false);
		Map<String, String> params = DataHandler.getNewParameters(199);
		params.put("userId", User.getUserId());

		DataHandler.sendTrusteeshipTrueRequest(requen, params, fa,
				new Handler() {
					public void handleMessage(Message msg) {
						if (msg.what == 200) {
							gotoBid();
						}
					}
				});
		mDebtBidBtn.setEnabled(true);
	}
}
