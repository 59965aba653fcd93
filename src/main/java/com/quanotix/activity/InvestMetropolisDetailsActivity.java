/*
 * Shows one loan's details in three tabs chosen by a radio group: the bid terms, the borrower's
 * profile and a paged list of bid records. onCreate reads borrowId and investId from the intent,
 * binds the views, registers with EventBus and sends detail request 11. Its response fills mData,
 * which the later borrower request, the follow toggle and the button handlers all read. The
 * borrower profile and the bid records are fetched lazily the first time their tab is picked,
 * guarded by isBorrowData and isRecordData. Whether investId is empty decides how the status code
 * maps to the bid button's label and what a click on it opens.
 */
package com.quanotix.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.quanotix.adapter.AuditSubjectAdapter;
import com.quanotix.adapter.BorrowerRecordBidAdpter;
import com.quanotix.base.CommonActivity;
import com.quanotix.base.ParentEntity;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.AccountInforamtion;
import com.quanotix.entity.BusDebtTrans;
import com.quanotix.entity.BusInvest;
import com.quanotix.entity.City;
import com.quanotix.entity.NameId;
import com.quanotix.entity.User;
import com.quanotix.fragment.InvestDebtTransferFragment;
import com.quanotix.fragment.invest.MetropolisBidFrament;
import com.quanotix.manager.Constant;
import com.quanotix.manager.ImageManager;
import com.quanotix.manager.JSONManager;
import com.quanotix.manager.L;
import com.quanotix.manager.PersonUtils;
import com.quanotix.manager.ToastManager;
import com.quanotix.manager.UIManager;
import com.quanotix.pulltorefresh.PullToRefreshBase;
import com.quanotix.pulltorefresh.PullToRefreshListView;
import com.quanotix.utils.CountDownHelper;
import com.quanotix.utils.DateFormatUtils;
import com.quanotix.utils.StringUtils;
import com.quanotix.view.CircleImageView;
import com.quanotix.view.ListViewForScrollView;
import com.quanotix.view.LoadStatusBox;
import com.quanotix.widget.CancelInterceptScrollView;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for tab changes, clicks, audit-subject item taps and the record list's
 * pull-to-refresh callbacks.
 */
public class InvestMetropolisDetailsActivity extends BaseActivity2 implements
		RadioGroup.OnCheckedChangeListener, View.OnClickListener, AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener<ListView> {
	@Bind(R.id.m_group)
	RadioGroup mGroup;
	@Bind(R.id.m_d_bid_lay)
	LinearLayout mD_bid_lay;
	@Bind(R.id.m_d_borrow_lay)
	LinearLayout mD_borrow_lay;
	@Bind(R.id.m_d_record_lay)
	LinearLayout mD_record_lay;
	/**
	 * Stays null when the intent has no extras, and initData then sends no request at all.
	 */
	private String borrowId = null;
	/**
	 * Empty means the screen is browsing a loan; non-empty means it shows one of the user's own
	 * investments, which switches the bid-button status table and click actions.
	 */
	private String investId = "";
	@Bind(R.id.loadStatusBox)
	LoadStatusBox mLoadBox;
	@Bind(R.id.m_title_tv)
	TextView mTitleTv;
	@Bind(R.id.m_apr_tv)
	TextView mAprTv;
	@Bind(R.id.m_deadline_tv)
	TextView mDeadlineTv;
	@Bind(R.id.m_deadline_month_tv)
	TextView mDeadlineMonthTv;
	@Bind(R.id.m_proBar)
	ProgressBar mProBar;
	@Bind(R.id.m_amount_tv)
	TextView mAmountTv;
	@Bind(R.id.m_schedule_tv)
	TextView mScheduleTv;
	@Bind(R.id.m_publish_time_tv)
	TextView mPublishTimeTv;
	@Bind(R.id.m_invest_num_tv)
	TextView mInvestNumTv;
	@Bind(R.id.m_pay_way_tv)
	TextView mPayWayTv;
	@Bind(R.id.m_invest_money_tv)
	TextView mInvestMoneyTv;
	@Bind(R.id.m_residue_time_tv)
	TextView mResidueTimeTv;
	@Bind(R.id.b_invest_amount_tv)
	TextView bInvestAmountTv;
	@Bind(R.id.b_deadline_tv)
	TextView bDeadlineTv;
	@Bind(R.id.b_apr_tv)
	TextView bAprTv;
	@Bind(R.id.b_invest_money_tv)
	TextView bInvestMoneyTv;
	@Bind(R.id.b_pay_way_tv)
	TextView bPayWayTv;
	@Bind(R.id.b_publish_time_tv)
	TextView bPublishTimeTv;
	@Bind(R.id.b_invest_num_tv)
	TextView bInvestNumTv;
	@Bind(R.id.b_pay_time_tv)
	TextView bPayTimeTv;
	@Bind(R.id.b_borrow_info_tv)
	TextView bBorrowInfoTv;
	@Bind(R.id.b_pay_info_tv)
	TextView bPayInfoTv;
	@Bind(R.id.b_subject_lv)
	ListViewForScrollView bSubjectLv;
	@Bind(R.id.w_head_img)
	CircleImageView wHeadImg;
	@Bind(R.id.w_name_tv)
	TextView wNameTv;
	@Bind(R.id.w_add_btn)
	Button wAddBtn;
	@Bind(R.id.w_mail_btn)
	Button wMailBtn;
	@Bind(R.id.w_history_tv)
	TextView wHistoryTv;
	@Bind(R.id.w_history_pay_tv)
	TextView wHistoryPayTv;
	@Bind(R.id.w_real_name_tv)
	TextView wRealNameTv;
	@Bind(R.id.w_idcard_tv)
	TextView wIdcardTv;
	@Bind(R.id.w_sex_tv)
	TextView wSexTv;
	@Bind(R.id.w_age_tv)
	TextView wAgeTv;
	@Bind(R.id.w_province_tv)
	TextView wProvinceTv;
	@Bind(R.id.w_city_tv)
	TextView wCityTv;
	@Bind(R.id.w_study_tv)
	TextView wStudyTv;
	@Bind(R.id.w_marriage_tv)
	TextView wMarriageTv;
	@Bind(R.id.w_house_tv)
	TextView wHouseTv;
	@Bind(R.id.w_car_tv)
	TextView wCarTv;
	@Bind(R.id.r_bid_num)
	TextView rBidNum;
	// 表头底部集成listview
	public ListView mListView;
	@Bind(R.id.bid_rel)
	RelativeLayout bidRel;
	@Bind(R.id.bid_btn)
	Button mBidBtn;
	/**
	 * Flat map of the latest detail response; it also carries mutable state such as attentionId,
	 * which the follow button flips between an id and an empty string.
	 */
	private Map<String, Object> mData;
	private AuditSubjectAdapter mAdapter;
	@Bind(R.id.m_scrollview)
	CancelInterceptScrollView mScrollview;
	/**
	 * Kept from the response for the debt-transfer screen; it remains null when the response has
	 * no repaymentTime object.
	 */
	private String repaytime;

	@Override
	protected void onPreActionBar() {
		this.setActivityTitle("都汇盈详情");
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_metropolis_details);
		// Must come after setContentView, because binding looks up every view in the inflated
		// layout and fails on any that is missing.
		ButterKnife.bind(this);
		// Paired with unregister in onDestroy; while registered, the two onEventMainThread methods
		// reload this screen.
		EventBus.getDefault().register(this);
		Bundle bd = this.getIntent().getExtras();
		if (bd != null) {
			borrowId = bd.get("borrowId").toString();
			try {
				// If the extra is absent, toString on the null value throws and the catch keeps
				// investId as the empty string, which selects browse mode.
				investId = bd.get("investId").toString();
			} catch (Exception e) {
				e.printStackTrace();
				investId = "";
			}
		}
		// The load box doubles as a retry button: its click reaches onClick, whose loadStatusBox
		// case sends the detail request again.
		mLoadBox.setVisibility(View.VISIBLE);
		mLoadBox.setOnClickListener(this);
		mLoadBox.loading();
		// Only queues the request; the response arrives later on the main thread, after onCreate
		// has created the record list and adapter below.
		initData();
		mRecordData = new ArrayList<Map<String, Object>>();
		mPull = initPullRefresh(R.id.r_record_lv, this);
		// 表头底部集成listview
		mListView = getListView(mPull);
		// The adapter shares mRecordData, so dataHandler can append to that list and then call
		// notifyDataSetChanged.
		mAdpater = new BorrowerRecordBidAdpter(fa, mRecordData);
		mListView.setAdapter(mAdpater);

		// Pull-down is disabled while pull-up paging stays on; page 1 is requested when the
		// records tab calls doPullRefreshing.
		mPull.setPullRefreshEnabled(false);
		bSubjectLv.setFocusable(false);
		mGroup.setOnCheckedChangeListener(this);
		// The borrower tab: the head opens the borrower's profile, 借款提问 the loan's questions.
		wHeadImg.setOnClickListener(this);
		findViewById(R.id.w_question_btn).setOnClickListener(this);
		// 列表停止滚动时重置外层ScrollView的触摸标记
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView absListView,
					int scrollState) {
				// Only the idle state sets the flag; scroll callbacks during motion leave it
				// unchanged.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					mScrollview.bTouchEfficent = true;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
	}

	/**
	 * Clearing isRecordData makes the records tab fetch page 1 again the next time it is selected,
	 * so the new bid shows up; the details are reloaded at once.
	 */
	public void onEventMainThread(BusInvest busInvest) {
		isRecordData = false;
		initData();
	}

	/**
	 * Reloads only the details; the cached bid records are kept.
	 */
	public void onEventMainThread(BusDebtTrans busDebtTrans) {
		initData();
	}

	/**
	 * Sends detail request 11 with the loan id, the investment id and the current user id; success
	 * and failure go to initListen and to the error handler built around mLoadBox.
	 */
	private void initData() {
		if (borrowId != null) {
			Map<String, String> map = DataHandler.getNewParameters("11");
			map.put("borrowId", borrowId + "");
			map.put("investId", investId + "");
			map.put("userId", User.getUserId());
			JsonObjectRequest request = new JsonObjectRequest(
					DataHandler.getBuildUrl(map), null, initListen,
					DataHandler.getEor(InvestMetropolisDetailsActivity.this,
							mLoadBox));
			requen.add(request);
		}
	}

	/**
	 * Set only once the borrower response has been parsed in full, so a failed parse lets the
	 * borrower tab request again next time.
	 */
	private boolean isBorrowData = false;
	/** 标的详情请求结果监听 **/
	private Response.Listener<JSONObject> initListen = new Response.Listener<JSONObject>() {

		// Three outcomes: an expired login shows the login dialog and marks loading failed, OK
		// fills the screen, and any other code marks loading failed and toasts the server message.
		@Override
		public void onResponse(JSONObject jobj) {
			if (JSONManager.getError(jobj) == ParentEntity.LOGIN_EXPIRED) {
				UIManager.getLoginDialog(fa, R.string.please_login_expired);
				mLoadBox.failed();
			} else if (JSONManager.getError(jobj) == ParentEntity.OK) {
				initData(jobj);
			} else {
				mLoadBox.failed();
				Toast.makeText(fa, JSONManager.getMsg(jobj), Toast.LENGTH_SHORT)
						.show();
			}
		}
	};

	/**
	 * Fills all three tabs from one response and then sets up the countdown and the bid button; it
	 * runs again on each reload, overwriting mData and replacing the subject adapter.
	 */
	private void initData(JSONObject jobj) {
		L.d("lyx: " + jobj);
		mData = JSONManager.getMapForJson(jobj);
		try {
			// A missing repaymentTime object throws here and the catch leaves repaytime unchanged,
			// so the rest of the screen still fills.
			repaytime = jobj.optJSONObject("repaymentTime").optString("time");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 标题
		mTitleTv.setText(mData.get("borrowTitle").toString());
		// 利率
		mAprTv.setText(StringUtils.dividerOneAmount(Double.parseDouble(mData
				.get("annualRate").toString())));
		// 期限
		mDeadlineTv.setText(mData.get("period").toString());
		// 计算单位
		mDeadlineMonthTv.setText(PersonUtils.getTimeUnit(
				Integer.parseInt(mData.get("periodUnit").toString()), fa));
		// 进度
		int schedule = PersonUtils.getSchedule(mData.get("schedules")
				.toString());
		// The same schedule value later gates the countdown and the full-subscription label by
		// comparing it to the bar's maximum.
		mProBar.setProgress(schedule);
		// 进度百分比
		mScheduleTv.setText(StringUtils.dividerDFAmount(Double
				.parseDouble(mData.get("schedules").toString()))
				+ "%");
		// 借款金额
		mAmountTv.setText("融资金额："
				+ StringUtils.dividerDFTwoAmount(Double.parseDouble(mData.get(
						"borrowAmount").toString())) + "元");
		// 发布时间
		try {
			// The publish time comes from the nested time object's time field; if that object is
			// absent, the catch leaves the label as it was.
			long PublishTime = jobj.optJSONObject("time").optLong("time");
			mPublishTimeTv.setText("发布时间："
					+ DateFormatUtils.formatStandardDate(PublishTime));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 投资人数
		mInvestNumTv.setText("投标人数："
				+ mData.get("investCount").toString() + "人");
		// 方  式
		mPayWayTv.setText("还款方式：" + mData.get("paymentMode").toString());
		// 已投金额
		mInvestMoneyTv.setText(StringUtils.dividerDFTwoAmount(Double
				.parseDouble(mData.get("hasInvestedAmount").toString())));
		// 投资信息数据
		// 投标金额
		bInvestAmountTv.setText("投标金额："
				+ StringUtils.dividerDFTwoAmount(Double.parseDouble(mData.get(
						"borrowAmount").toString())) + "元");
		bDeadlineTv.setText("投标期限：" + mData.get("period").toString()
				+ PersonUtils.getTimeUnit(
						Integer.parseInt(mData.get("periodUnit").toString()), fa));
		bAprTv.setText("年利率："
				+ StringUtils.dividerOneAmount(Double.parseDouble(mData.get(
						"annualRate").toString())) + "%");
		bInvestMoneyTv.setText("已投金额："
				+ StringUtils.dividerDFTwoAmount(Double.parseDouble(mData.get(
						"hasInvestedAmount").toString())) + "元");
		bPayWayTv.setText("还款方式：" + mData.get("paymentMode").toString());
		try{
			long PublishTime = jobj.optJSONObject("time").optLong("time");
			bPublishTimeTv.setText("发布时间："
					+ DateFormatUtils.formatStandardDate(PublishTime));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		bInvestNumTv.setText("投标人数："
				+ mData.get("investCount").toString() + "人");
		// Only the label is set here; no repayment date from the response is shown.
		bPayTimeTv.setText("还款日期：");
		bBorrowInfoTv.setText("借款用途："
				+ mData.get("purpose").toString());
		bPayInfoTv.setText("还款来源：" + mData.get("borrowDetails").toString());
		// 审核科目
		mAdapter = new AuditSubjectAdapter(this, JSONManager
				.getlistForJson(mData.get("list").toString()));
		// The subject list is also this activity's item click target, handled in onItemClick.
		bSubjectLv.setAdapter(mAdapter);
		bSubjectLv.setOnItemClickListener(this);

		bSubjectLv.setDivider(getResources().getDrawable(
				R.drawable.v_dotted_line_bg));
		bSubjectLv.setDividerHeight(2);
		// 借款人数据
		ImageManager.getInstance().displayImage(
				PersonUtils.getImgPath(mData.get("borrowerheadImg").toString()),wHeadImg,
				ImageManager.getViewsHeadOptions());
		wNameTv.setText(PersonUtils
				.getName(mData.get("borrowername").toString()));
		// Integer.valueOf makes a non-numeric count throw, which this method does not catch.
		wHistoryTv.setText("贷款记录："
				+ Integer.valueOf(mData.get("SuccessBorrowNum").toString())
				+ "次正常，"
				+ Integer.valueOf(mData.get("borrowFailureNum").toString())
				+ "次流标");
		wHistoryPayTv.setText("还款记录："
				+ Integer.valueOf(mData.get("repaymentNormalNum").toString())
				+ "次正常，"
				+ Integer.valueOf(mData.get("repaymentOverdueNum").toString())
				+ "次逾期");
		// 是否已经关注
		if (mData.get("attentionId") != null
				&& !mData.get("attentionId").toString().equals("")) {
			// The button only switches to the unfollow label here; an empty attentionId keeps
			// whatever text the button already has.
			wAddBtn.setText("取消关注");
		}

		// The status code drives both the countdown and the bid button below; its meaning depends
		// on whether investId is empty.
		mStatus=(Integer) mData.get("status");
		L.d("标的状态："+mStatus);
		// 剩余时间
		try {
         // The countdown runs only for status 2 or lower while the progress is below the bar's
         // maximum; any other case shows the overdue text.
         if (mStatus<=2&&schedule < mProBar.getMax())// 进度
             {
			// 结束时间
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String time = mData.get("remainTime").toString();
			Date date = format.parse(time);
			// Milliseconds left until the end time in remainTime; an end two hours ahead gives
			// 7,200,000, which CountDownHelper counts down in mResidueTimeTv, while zero or less
			// shows the overdue text.
			long leftMills = date.getTime() - System.currentTimeMillis();
			if (leftMills > 0) {
				new CountDownHelper(leftMills, mResidueTimeTv).start();
			} else {
				mResidueTimeTv.setText(getString(R.string.overdue));
			}
		 } else {
			mResidueTimeTv.setText(getString(R.string.overdue));
		 }
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 投资按钮
		if (StringUtils.IsEmptyChars(investId)) {
			// Browse mode: status 2 with full progress shows the full label and disables the
			// button, status 2 otherwise stays clickable for investing, statuses 3, 4, 5 and -4
			// show a fixed label and disable it, and any other code hides the bar.
			if (mStatus==2&&schedule >= mProBar.getMax()) {
				mBidBtn.setText("已满标");
				btnStatus();
			} else if (mStatus==2) {
				mBidBtn.setText("立即投标");
			} else if (mStatus==3) {
				mBidBtn.setText("待放款");
				btnStatus();
			} else if (mStatus==4) {
				mBidBtn.setText("还款中");
				btnStatus();
			} else if (mStatus==5) {
				mBidBtn.setText("已还款");
				btnStatus();
			} else if (mStatus== -4) {
				mBidBtn.setText("已流标");
				btnStatus();
			} else {
				bidRel.setVisibility(View.GONE);
			}
		} else {
			// Own-investment mode uses its own table: 1 and 5 leave the button enabled, for
			// investing and for debt transfer, which onClick matches; 9 and unknown codes hide the
			// bar; the rest are disabled.
			switch (mStatus) {
			case 1:
				mBidBtn.setText("立即投标");
				break;
			case 2:
				mBidBtn.setText("已满标");
				btnStatus();
				break;
			case 3:
				mBidBtn.setText("待放款");
				btnStatus();
				break;
			case 4:
				mBidBtn.setText("已流标");
				btnStatus();
				break;
			case 5:
				mBidBtn.setText("债权转让");
				break;
			case 6:
				mBidBtn.setText("转让进行中");
				btnStatus();
				break;
			case 7:
				mBidBtn.setText("已转让");
				btnStatus();
				break;
			case 8:
				mBidBtn.setText("已还款");
				btnStatus();
				break;
			case 9:
				bidRel.setVisibility(View.GONE);
				break;
			default:
				bidRel.setVisibility(View.GONE);
				break;
			}
		}
		// Reached only when every unguarded parse above succeeded, so the load box shows success
		// only for a fully filled screen.
		mLoadBox.success();
	}

	/**
	 * Greys the bid button and disables it, so onClick never sees a click for these statuses.
	 */
	private void btnStatus() {
		mBidBtn.setBackgroundResource(R.drawable.pressed_white_button);
		mBidBtn.setTextColor(getResources()
				.getColor(R.color.text_gray_dark));
		mBidBtn.setEnabled(false);

	}

	/**
	 * Shows exactly one of the three tab layouts; the second and third tabs load their data the
	 * first time they are opened.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.m_rvtn_one:
			mD_bid_lay.setVisibility(View.VISIBLE);
			mD_borrow_lay.setVisibility(View.GONE);
			mD_record_lay.setVisibility(View.GONE);
			break;
		case R.id.m_rvtn_two:
			mD_bid_lay.setVisibility(View.GONE);
			mD_borrow_lay.setVisibility(View.VISIBLE);
			mD_record_lay.setVisibility(View.GONE);
			// Skipped once the borrower profile has been filled; if the previous attempt failed,
			// selecting the tab again retries.
			if (!isBorrowData) {
				BorrowUserData();
			}
			break;
		case R.id.m_rvtn_three:
			mD_bid_lay.setVisibility(View.GONE);
			mD_borrow_lay.setVisibility(View.GONE);
			mD_record_lay.setVisibility(View.VISIBLE);
			// The 500 argument delays the page-1 load; once any response has arrived, later visits
			// to this tab reuse the loaded list.
			if (!isRecordData) {
				mPull.doPullRefreshing(true, 500);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i,
			long l) {
		// Only items the adapter reports as visible open the certificate preview, receiving that
		// item.
		if (mAdapter.isVisible(i)) {
			UIManager.switcher(this, CertificatePreviewActivity.class, mAdapter.getItem(i));
		}
	}

	/** 获取借款人数据 **/
	private void BorrowUserData() {
		// Sends request 3 with the borrower's sign id from mData, so it relies on the detail
		// response having already arrived.
		Map<String, String> mp = DataHandler.getNewParameters("3");
		mp.put("id", mData.get("bidUserIdSign").toString());
		DataHandler.sendTrueRequest(requen, mp, fa, handNext, false);
	}

	/** 接收借款人数据 **/
	private Handler handNext = new Handler() {
		// Parses the reply into AccountInforamtion and turns each stored id into a display name by
		// searching the matching id/name list.
		public void handleMessage(Message msg) {
			try {
				// Any parse error or missing list ends in the catch, leaving isBorrowData false so
				// the tab fetches again when reselected.
				AccountInforamtion info = JSON.parseObject(msg.obj.toString(),
						AccountInforamtion.class);
				// 真实姓名
				wRealNameTv.setText("真实姓名："
						+ PersonUtils.getName(info.getRealName()));
				wSexTv.setText("性别：" + info.getSex());
				wIdcardTv.setText("身份证号："
						+ PersonUtils.getIdentity(info.getIdNo()));
				wAgeTv.setText("年龄：" + info.getAge());
				String place = "";
				// place is reset before each lookup, so an id with no match shows an empty value.
				for (NameId nd : info.getProvinceList()) {
					if (info.getRegistedPlacePro() == nd.getId()) {
						place = nd.getName();
						break;
					}
				}
				wProvinceTv.setText("户口所在省份：" + place);
				place = "";
				for (City nd : info.getCityList()) {
					if (info.getRegistedPlaceCity() == nd.getId()) {
						place = nd.getName();
						break;
					}
				}
				wCityTv.setText("户口所在地：" + place);
				place = "";
				for (NameId nd : info.getEducationsList()) {
					if (info.getHigtestEdu() == nd.getId()) {
						place = nd.getName();
						break;
					}
				}
				wStudyTv.setText("最高学历：" + place);
				place = "";
				for (NameId nd : info.getMaritalsList()) {
					if (info.getMaritalStatus() == nd.getId()) {
						place = nd.getName();
						break;
					}
				}
				wMarriageTv.setText("婚姻情况：" + place);
				place = "";
				for (NameId nd : info.getHousesList()) {
					if (info.getHousrseStatus() == nd.getId()) {
						place = nd.getName();
						break;
					}
				}
				wHouseTv.setText("购房情况：" + place);
				place = "";
				for (NameId nd : info.getCarList()) {
					if (info.getCarStatus() == nd.getId()) {
						place = nd.getName();
						break;
					}
				}
				wCarTv.setText("购车情况：" + place);
				// Set last, so it is true only when every field above was filled.
				isBorrowData = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	// 记录
	private boolean isRecordData = false;
	/**
	 * Last page loaded; it returns to 1 on a fresh load and rises only after a successful
	 * non-empty load-more.
	 */
	private int currPage = 1;
	private List<Map<String, Object>> mRecordData;
	private PullToRefreshListView mPull;
	public BorrowerRecordBidAdpter mAdpater;
	/**
	 * Status code copied from the last detail response; onClick reads it to decide what the bid
	 * button opens.
	 */
	private int mStatus;

	/** 投资记录 **/
	private void investRecordData(int currPage,
			Response.Listener<JSONObject> listener) {
		// Requests one page of bid records for the loan; the caller picks the page and the
		// listener, so the same request serves both refresh and load-more.
		Map<String, String> paraMap = DataHandler.getNewParameters("12");
		paraMap.put("borrowId", borrowId + "");
		paraMap.put("currPage", currPage + "");
		JsonObjectRequest request = new JsonObjectRequest(
				DataHandler.getBuildUrl(paraMap), null, listener,
				DataHandler.getEor(InvestMetropolisDetailsActivity.this, mPull));
		requen.add(request);
	}

	/**
	 * Appends a page only when the result is OK and totalNum is positive; otherwise it toasts the
	 * empty-data message and leaves the list unchanged.
	 */
	private void dataHandler(JSONObject jobj) {
		if (JSONManager.getError(jobj) == ParentEntity.OK // 错误编号 -1：成功
				&& JSONManager.getInt(jobj, "totalNum") > 0) {
			try {
				JSONArray pageArr = jobj.getJSONArray("list");
				for (int i = 0; i < pageArr.length(); i++) {
					Map<String, Object> m = JSONManager.getMapForJson(pageArr
							.getJSONObject(i));
					mRecordData.add(m);
				}
				mAdpater.notifyDataSetChanged();
				// A short page marks the end: with a page length of 10, for example, 7 rows turn
				// further loading off and 10 rows leave it on.
				if (pageArr.length() < Constant.SINGLEPAGE_LENGTH) {
					mPull.setHasMoreData(false);
				} else {
					mPull.setHasMoreData(true);
				}
				// The header shows the server's total count, not how many rows are loaded.
				rBidNum.setText("投标记录   " + JSONManager.getInt(jobj, "totalNum")
						+ "条");

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(fa, getString(R.string.tv_empty_info),
					Toast.LENGTH_LONG).show();
		}
	}

	/** 初始化记录列表请求结果监听 **/
	private Response.Listener<JSONObject> initRecordListen = new Response.Listener<JSONObject>() {

		// Handles a page-1 load: the list is cleared before dataHandler appends, so a reload
		// replaces the rows instead of doubling them.
		@Override
		public void onResponse(JSONObject jobj) {
			if (JSONManager.getError(jobj) == ParentEntity.OK) {
				mRecordData.clear();
				currPage = 1;
				mPull.setLastUpdatedLabel(new SimpleDateFormat("MM-dd HH:mm")
						.format(new java.util.Date()));
			}
			dataHandler(jobj);
			mPull.onPullDownRefreshComplete();
			// Set even when the response was an error, so switching back to the tab does not
			// reload by itself.
			isRecordData = true;
		}
	};
	/**
	 * On success the page counter moves up by one; after an error it stays put, so the next
	 * pull-up asks for the same page again.
	 */
	private Response.Listener<JSONObject> loadMoreRecordListen = new Response.Listener<JSONObject>() {

		@Override
		public void onResponse(JSONObject jobj) {
			if (JSONManager.getError(jobj) == ParentEntity.OK
					&& JSONManager.getInt(jobj, "totalNum") > 0) {
				currPage += 1;
			}
			dataHandler(jobj);
			mPull.onPullUpRefreshComplete();
		}
	};

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Always asks for page 1; initRecordListen then resets currPage.
		investRecordData(1, initRecordListen);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Asks for the page after currPage: with currPage 1, this requests page 2, and currPage
		// becomes 2 only once that page arrives non-empty.
		investRecordData(currPage + 1, loadMoreRecordListen);
	}

	/** 获取ListView **/
	public ListView getListView(PullToRefreshListView pv) {
		// Styles the inner list of the pull-to-refresh view and turns off its focus.
		ListView mlv = pv.getRefreshableView();
		mlv.setDivider(new ColorDrawable(getResources().getColor(
				R.color.text_gray_light)));
		mlv.setDividerHeight(1);
		mlv.setCacheColorHint(Color.rgb(0, 0, 0));
		mlv.setSelector(R.drawable.selector_lv_item);
		mlv.setFocusable(false);
		return mlv;
	}

	/** 初始化PullToRefreshListView **/
	public PullToRefreshListView initPullRefresh(int resId,
			PullToRefreshBase.OnRefreshListener<ListView> refreshListener) {
		// The cast assumes the id belongs to a PullToRefreshListView; the listener passed in
		// receives both refresh directions.
		PullToRefreshListView pullRefresh = (PullToRefreshListView) findViewById(resId);
		// 设置上、下拉刷新的风格
		pullRefresh.setPullLoadEnabled(true);
		pullRefresh.setOnRefreshListener(refreshListener);
		return pullRefresh;
	}

	@Override
	protected void onDestroy() {
		// ButterKnife.unbind nulls the bound view fields, and unregistering stops EventBus from
		// delivering reload events to this activity.
		super.onDestroy();
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
	}

	@Override
	@OnClick({R.id.bid_btn, R.id.w_add_btn, R.id.w_mail_btn})
	public void onClick(View view) {
		switch (view.getId()) {
		// 刷新
		case R.id.loadStatusBox:
			// Retry through the load box resends the detail request.
			initData();
			break;
		// 立即投标
		case R.id.bid_btn:
			// In browse mode the click goes through the trusteeship check in isOpenHF; otherwise
			// status 1 opens the bid screen and status 5 opens debt transfer, and other statuses
			// do nothing.
			if (StringUtils.IsEmptyChars(investId)) {
				isOpenHF();
			} else {
				if (mStatus==1) {
					CommonActivity.startWithId(fa,
							MetropolisBidFrament.class, borrowId);
				} else if (mStatus==5) {
					// The debt-transfer screen gets the sign, ids, title, borrower name and
					// repaytime, which may be null when the response had no repaymentTime.
					Bundle bundle=new Bundle();
					bundle.putString("signId", mData.get("sign").toString());
					bundle.putString("investId", investId);
					bundle.putString("title", mData.get("borrowTitle").toString());
					bundle.putString("borrowid", mData.get("borrowid").toString());
					bundle.putString("borrowername", mData.get("borrowername").toString());
					bundle.putString("repaytime", repaytime);
					Log.i("signId: ", mData.get("sign").toString());
					Log.i("repaytime: ", "" + repaytime);
					CommonActivity.start(fa,
							InvestDebtTransferFragment.class,bundle);
				}
			}
			break;
		// 添加关注
		case R.id.w_add_btn:
			// A fast repeated click is ignored before any login check or request.
			if (StringUtils.isFastClick()) {
				break;
			}
			User user = BaseApplication.getInstance().getCurrentUser();
			// Without a login this shows the login dialog and also puts the load box into its
			// failed state.
			if (!user.isLogged()) {
				UIManager.getLoginDialog(fa,
						R.string.please_login_expired);
				mLoadBox.failed();
				break;
			}
			// attentionId in mData is the toggle state: empty or missing means follow with request
			// 71, anything else means unfollow with request 150.
			Object attentionId = mData.get("attentionId");
			if (attentionId == null || attentionId.toString().equals("")) {
				Map<String, String> p = DataHandler.getParameters("71");
				p.put("id", user.getId());
				p.put("bidUserIdSign", mData.get("bidUserIdSign")
						.toString());
				DataHandler.sendTrueRequest(requen, p, fa, new Handler() {
					@Override
					public void handleMessage(Message msg) {
						wAddBtn.setText("取消关注");
						JSONObject jobj;
						try {
							jobj = new JSONObject(msg.obj.toString());
							// Stores the new attention id from the reply so the next click takes
							// the unfollow path.
							mData.put("attentionId", jobj.get("attentionId")
									.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ToastManager.showShort(fa, "关注成功");
					}
				}, false);
			} else {
				// 取消关注
				Map<String, String> p = DataHandler.getParameters("150");
				p.put("attentionId", mData.get("attentionId").toString());
				DataHandler.sendTrueRequest(requen, p, fa, new Handler() {
					@Override
					public void handleMessage(Message msg) {
						wAddBtn.setText("加关注");
						// Resetting to the empty string sends the next click down the follow path.
						mData.put("attentionId", "");
						ToastManager.showShort(fa, "取消关注成功");
					}
				}, false);
			}
			break;
		// 发站内信
		case R.id.w_mail_btn:
			if (!BaseApplication.getInstance().getCurrentUser().isLogged()) {
				UIManager.getLoginDialog(fa,
						R.string.please_login_expired);
			} else {
				// Adds the receiver entry to the shared mData itself and passes that whole map to
				// the message screen.
				mData.put(Constant.RECEIVER, mData.get("borrowername"));
				UIManager.switcher(this, SendMessageActivity.class, mData);
			}
			break;
		// 借款人资料
		case R.id.w_head_img:
			// The profile screen receives only the borrower's sign id.
			Map<String, Object> borrower = new HashMap<String, Object>();
			borrower.put("id", mData.get("bidUserIdSign").toString());
			UIManager.switcher(this, BorrowerInfoActivity.class, borrower);
			break;
		// 借款提问
		case R.id.w_question_btn:
			Map<String, Object> loan = new HashMap<String, Object>();
			// The question screen gets both the loan id and the borrower's sign id.
			loan.put("borrowId", borrowId);
			loan.put("bidUserIdSign", mData.get("bidUserIdSign").toString());
			UIManager.switcher(this, BorrowQuestionActivity.class, loan);
			break;
		default:
			break;
		}
	}

	/**
	 * 是否开通汇付
	 */
	private void isOpenHF() {
		// 开启防抖
		mBidBtn.setEnabled(false);
		// Sends request 199 for the current user; the reply reaches the handler later, after this
		// method has already returned.
		Map<String, String> params = DataHandler.getNewParameters(199);
		params.put("userId", User.getUserId());
		DataHandler.sendTrusteeshipTrueRequest(requen, params, fa,
				new Handler() {

					@Override
					public void handleMessage(Message msg) {
						// Only message code 200 opens the bid screen for this loan; any other code
						// opens nothing here.
						if (msg.what == 200) {
							CommonActivity.startWithId(fa,
									MetropolisBidFrament.class, borrowId);
						}
					}
				});
		// 关闭防抖
		mBidBtn.setEnabled(true);
	}
}
