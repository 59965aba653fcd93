/*
 * Loads one loan's bid details and fills the labels. It then builds a ruler wheel of whole amounts
 * from the minimum tender up to the smaller of the user's balance and the invest limit. The amount
 * field and the wheel mirror each other: a wheel change writes the text, and a text change moves
 * the wheel and updates the predicted return. An out-of-range amount is reset to the nearest bound
 * after a delay through mHandler. Bidding validates the amount, asks for confirmation and sends a
 * commit request, and the reply handler covers an expired login, a missing trusteeship account,
 * success and any other message. Nothing reacts to text or clicks until the loan reply has set
 * bidEntity.
 */
package com.quanotix.fragment.invest;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.base.HP_Fragment;
import com.quanotix.base.ParentEntity;
import com.quanotix.bus.BusNewBid;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.InvestBid;
import com.quanotix.manager.JSONManager;
import com.quanotix.manager.PersonUtils;
import com.quanotix.manager.ToastManager;
import com.quanotix.manager.UIManager;
import com.quanotix.trusteeship.DialogUtils;
import com.quanotix.trusteeship.PayManager;
import com.quanotix.utils.Calculator;
import com.quanotix.utils.StringUtils;
import com.quanotix.utils.T;
import com.quanotix.view.CusAlert;
import com.xk.sanjay.rulberview.RulerWheel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NewUserBidFragment extends HP_Fragment implements TextWatcher,
		RulerWheel.OnWheelScrollListener {
	@Bind(R.id.editAmount)
	EditText editAmount;
	@Bind(R.id.b_predict_tv)
	TextView bPredictTv;
	@Bind(R.id.principal)
	TextView principal;
	@Bind(R.id.apr)
	TextView apr;
	@Bind(R.id.balance)
	TextView balance;
	@Bind(R.id.rulerWheel)
	RulerWheel rulerWheel;
	@Bind(R.id.arriveTime)
	TextView arriveTime;
	@Bind(R.id.leftInvest)
	TextView leftInvest;

	/**
	 * Stays null until onNetSuccess parses the reply. onTextChanged and onClick both return early
	 * while it is null.
	 */
	private InvestBid bidEntity;
	/**
	 * minInt and maxInt form the inclusive range of wheel values and accepted amounts. The casts
	 * truncate, so a minimum of 100.9 gives 100. If the balance is below the minimum, maxInt is
	 * less than minInt and the range is empty.
	 */
	private int minInt;
	private int maxInt;

	@Override
	protected View getContentView() {
		return View.inflate(mActivity, R.layout.new_user_bid, null);
	}

	private String borrowId = null;

	@Override
	protected void initViewOrData() {
		super.initViewOrData();
		setTitle(true, "投标");
		// Requires arguments that carry "id". getRequestParams reads the same argument again
		// rather than this field.
		borrowId = getArguments().getString("id");
		request(getRequestParams());
		editAmount.addTextChangedListener(this);
	}

	@Override
	public Map<String, String> getRequestParams() {
		// The operation code passed to DataHandler.getNewParameters selects the request. The loan
		// id and the current user id are added to it.
		Map<String, String> map = DataHandler.getNewParameters("15");
		map.put("borrowId", getArguments().getString("id"));
		map.put("id", BaseApplication.getInstance().getCurrentUser().getId());
		return map;
	}

	@Override
	public void onNetSuccess(Request request, JSONObject response) {
		super.onNetSuccess(request, response);
		bidEntity = JSON.parseObject(response.toString(), InvestBid.class);
		principal.setText("期限    " + bidEntity.getPeriod()
				+ PersonUtils.getTimeUnit(bidEntity.getUnit(), mActivity));
		apr.setText("年利率    "
				+ StringUtils.formatDecimal2(bidEntity.getAnnualRate()) + "%");
		balance.setText(StringUtils.dividerAmount(bidEntity.getBalance2())
				+ "元");
		leftInvest.setText(StringUtils.dividerAmount(bidEntity.getNeedAmount())
				+ "元");

		List<String> list = new ArrayList<String>();
		// Example: minimum 100, balance 5000 and limit 2000 give maxInt 2000. The wheel then holds
		// "100" to "2000", which is 1901 entries.
		minInt = (int) bidEntity.getMinTenderedSum();
		maxInt = (int) Math.min(bidEntity.getBalance2(),
				bidEntity.getInvestTotalLimit());
		// Adds one entry per unit, so the list grows with the range. An empty range leaves the
		// list empty.
		for (int i = minInt; i <= maxInt; i++) {
			list.add(i + "");
		}
		rulerWheel.setData(list);
		rulerWheel.setDataModel(1);// 设置模式
		rulerWheel.setScrollingListener(this);
	}

	@Override
	public void onChanged(RulerWheel rulerView, Object oldValue, Object newValue) {
		// Writing the text re-enters onTextChanged, which recomputes the prediction. Moving the
		// cursor to the end lets typing continue after the number.
		editAmount.setText(newValue.toString());
		editAmount.setSelection(editAmount.length());
	}

	@Override
	public void onScrollingStarted(RulerWheel rulerView) {

	}

	@Override
	public void onScrollingFinished(RulerWheel rulerView) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * Set to true when the latest text is in range. mHandler checks it, so a reset already queued
	 * is skipped once the user reaches a valid amount.
	 */
	private boolean consumed = false;

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// A restored amount (after a rotation) comes before the loan reply; it is checked at bid.
		if (bidEntity == null)
			return;
		// Empty or non-numeric text, or a number too large for int, leaves inputInt at 0. With
		// minInt above 0, a cleared field therefore queues a reset to the minimum.
		int inputInt = 0;
		try {
			inputInt = Integer.parseInt(s.toString());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if (inputInt >= minInt && inputInt <= maxInt) {
			consumed = true;
		} else if (minInt <= maxInt) {
			// A range left empty (balance or limit below the minimum) corrects nothing. Only the
			// newest out-of-range value may trigger a reset, so any earlier queued one is dropped
			// first.
			mHandler.removeMessages(1);
			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = inputInt;
			consumed = false;
			// Too-small input waits longer so digits can still be typed. With minInt 100, typing
			// "5" queues a 2000 ms reset, "50" replaces it, and "500" sets consumed so the pending
			// reset does nothing.
			mHandler.sendMessageDelayed(msg, inputInt < minInt ? 2000 : 400);
		}
		// The prediction is shown even for an out-of-range amount, before any reset happens.
		bPredictTv.setText(Calculator.getFormattedRate(inputInt,
				bidEntity.getRepayType(), bidEntity.getAnnualRate(),
				bidEntity.getPeriod(), bidEntity.getUnit()));
		rulerWheel.setSelectedValue(String.valueOf(inputInt));
		rulerWheel.invalidate();
	}

	/**
	 * Runs on the looper of the thread that created the fragment. The reset's setText passes
	 * through onTextChanged again with an in-range value, which sets consumed.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!consumed) {
				int x = (Integer) msg.obj;
				// 输入金额超出范围时，重置为最小或最大值
				editAmount.setText(x < minInt ? ("" + minInt) : ("" + maxInt));
			}
		}
	};

	@Override
	public void afterTextChanged(Editable s) {

	}

	@OnClick({ R.id.btnBidAll, R.id.btnBid })
	public void onClick(View v) {
		// Both buttons read bidEntity, which only a successful reply sets.
		if (bidEntity == null)
			return;
		switch (v.getId()) {
		case R.id.btnBidAll:
			userAllBid();
			break;
		case R.id.btnBid:
			gotoBid();
			break;
		}
	}

	/**
	 * Fills in the smaller of the balance and the amount still needed, truncated. For example, a
	 * balance of 3000.5 and a need of 2000 give "2000". A balance of 0 or less only shows a toast.
	 */
	private void userAllBid() {
		if (bidEntity.getBalance2() <= 0) {
			ToastManager.showShort(mActivity, "体验金余额不足。");
		} else {
			if (bidEntity.getBalance2() <= bidEntity.getNeedAmount()) {
				editAmount.setText("" + (int) bidEntity.getBalance2());
			} else {
				if (bidEntity.getBalance2() >= bidEntity.getNeedAmount()) {
					editAmount.setText("" + (int) bidEntity.getNeedAmount());
				}
			}
		}
	}

	private Dialog dialog;
	private int investAmount;

	private void gotoBid() {
		// Empty text is ignored without any message.
		if (!TextUtils.isEmpty(editAmount.getText())) {
			investAmount = Integer.parseInt(editAmount.getText().toString());
			if (investAmount >= minInt && investAmount <= maxInt) {
				if (investAmount > bidEntity.getInvestTotalLimit()) {
					ToastManager.showShort(mActivity, "输入金额大于体验标投资限额");
				} else {
					// Only the confirm button commits. It sends borrowId, the user id, an empty
					// dealPwd and the amount read at validation time.
					CusAlert.Builder cb = new CusAlert.Builder(mActivity).setTitle("投标");
					cb.setTitle("投标")
							.setMessage(
									"确定投入金额"
											+ T.parseDouble(investAmount)
											+ "元?")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Map<String, String> map = DataHandler
													.getNewParameters("16");
											map.put("borrowId", borrowId);
											map.put("userId", ""
													+ BaseApplication
															.getInstance()
															.getCurrentUser()
															.getId());
											map.put("dealPwd", "");
											map.put("amount", investAmount + "");
											performCommit(map);
										}
									}).setNegativeButton("取消", null);
					dialog = cb.create();
					dialog.setCanceledOnTouchOutside(true);
					dialog.show();
				}
			} else {
				ToastManager.showShort(mActivity, "请输入合适的金额");
			}
		}
	}

	/**
	 * With a null body the request goes out without a JSON body, and its URL is built from the
	 * map. Success goes to _succ, and errors go to DataHandler's error listener.
	 */
	private void performCommit(Map<String, String> map) {
		JsonObjectRequest request = new JsonObjectRequest(
				DataHandler.getBuildUrl(map), null, _succ,
				DataHandler.getEor(mActivity));
		mRequestQueue.add(request);
	}

	Response.Listener<JSONObject> _succ = new Response.Listener<JSONObject>() {

		@Override
		public void onResponse(JSONObject jobj) {
			try {
				// The error code picks the branch. For -31, a user with a business license is told
				// to open the account on the PC side, while others get a button that runs
				// _listener.
				if (JSONManager.getError(jobj) == ParentEntity.LOGIN_EXPIRED) {
					UIManager.getLoginDialog(mActivity,
							R.string.please_login_expired);
				} else if (JSONManager.getError(jobj) == -31) {
					if (!TextUtils.isEmpty(BaseApplication.getInstance()
							.getCurrentUser().businessLicense)) {
						DialogUtils.getCommonDialog(mActivity,
								"尚未未开通托管账户，请去PC端开户", null).show();
					} else {
						DialogUtils.getCommonDialog(mActivity, "您未开通资金托管账号",
								_listener, "马上开通").show();
					}
				} else if (JSONManager.getError(jobj) == ParentEntity.OK) {
					Dialog dialog = DialogUtils.getCommonDialog(mActivity,
							JSONManager.getMsg(jobj), new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									mActivity.finish();
								}
							});
					// Not cancelable, so the user has to press the dialog button, which finishes
					// the activity. BusNewBid tells EventBus subscribers that a bid was placed.
					dialog.setCancelable(false);
					dialog.show();
					EventBus.getDefault().post(new BusNewBid());
				} else {
					ToastManager.showShort(mActivity,
							JSONManager.getMsg(jobj));
				}
			} catch (Exception e) {
				// Any failure while reading the reply is printed and dropped, so no dialog or
				// toast appears.
				e.printStackTrace();
			}
		}
	};

	/* 托管开户 */
	View.OnClickListener _listener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// Builds the request map for account opening and hands it to PayManager with the title
			// "开户".
			Map<String, String> _map = DataHandler.getNewParameters(176);
			_map.put("userId", BaseApplication.getInstance().getCurrentUser()
					.getId());
			PayManager.sendProcessToPay(mActivity, mRequestQueue, _map, "开户",
					true);
		}
	};
}
