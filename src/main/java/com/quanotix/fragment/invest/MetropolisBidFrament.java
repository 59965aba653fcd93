/*
 * Bid screen for one loan: it fetches the loan and account details, lets the user pick an amount
 * by typing or with a ruler wheel, and submits the bid after a confirmation dialog. initViewOrData
 * starts the load, and the reply lands in onNetSuccess. That reply fixes the input mode (shares
 * when the loan has a share count, otherwise money), the bounds minInt and maxInt, and the wheel
 * values. The text field and the wheel drive each other: wheel changes write the text, and every
 * text change updates the wheel, the expected income and a delayed clamp through mHandler.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.base.HP_Fragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.InvestBid;
import com.quanotix.manager.PersonUtils;
import com.quanotix.manager.ToastManager;
import com.quanotix.manager.UIManager;
import com.quanotix.trusteeship.TrusteeshipMgr;
import com.quanotix.utils.Calculator;
import com.quanotix.utils.StringUtils;
import com.quanotix.utils.T;
import com.quanotix.view.CusAlert;
import com.xk.sanjay.rulberview.RulerWheel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 都市版投标页面
 */
public class MetropolisBidFrament extends HP_Fragment implements
		RulerWheel.OnWheelScrollListener, TextWatcher {
	@Bind(R.id.b_predict)
	TextView bPredict;
	@Bind(R.id.b_predict_tv)
	TextView bPredictTv;
	@Bind(R.id.principal)
	TextView principal;
	@Bind(R.id.apr)
	TextView apr;
	@Bind(R.id.editAmount)
	EditText editAmount;
	@Bind(R.id.balance)
	TextView balance;
	@Bind(R.id.btnBidAll)
	TextView btnBidAll;
	@Bind(R.id.rulerWheel)
	RulerWheel rulerWheel;
	@Bind(R.id.leftInvest_fen)
	TextView leftInvestFen;
	@Bind(R.id.leftInvest)
	TextView leftInvest;
	@Bind(R.id.btnBid)
	Button btnBid;
	private Dialog dialog;
	@Bind(R.id.b_bid_money)
	TextView bBidMoney;
	@Bind(R.id.b_bid_money_yuan)
	TextView bBidMoneyYuan;
	
	/**
	 * Loan id taken from the fragment argument "id". It is sent with both the info request and the
	 * bid request.
	 */
	private String borrowId = null;
	private InvestBid bidEntity;
	/**
	 * True when the loan sells shares. Inputs are then share counts, and they are converted to
	 * money by multiplying by the average invest amount.
	 */
	private boolean isFenBid = false;

	/**
	 * Amount last checked by gotoBid, held in money even in share mode. The dialog callback reads
	 * it later.
	 */
	private int investAmount;
	/**
	 * Inclusive input bounds set in onNetSuccess. Both stay 0 until the reply arrives.
	 */
	private int minInt;
	private int maxInt;

	@Override
	protected View getContentView() {
		return View.inflate(mActivity, R.layout.metropolis_bid, null);
	}

	@Override
	protected void initViewOrData() {
		super.initViewOrData();

		setTitle(true, "投标");
		// The arguments must carry the loan id before getRequestParams reads borrowId.
		borrowId = getArguments().getString("id");
		request(getRequestParams());
		// The watcher is added after the request is sent, but onTextChanged ignores every change
		// until bidEntity is set.
		editAmount.addTextChangedListener(this);
	}

	@Override
	public Map<String, String> getRequestParams() {
		// 投标前获取账户基本信息
		Map<String, String> map = DataHandler.getNewParameters("15");
		map.put("borrowId", borrowId);
		map.put("id", BaseApplication.getInstance().getCurrentUser().getId());
		return map;
	}

	@Override
	public void onNetSuccess(Request request, JSONObject response) {
		super.onNetSuccess(request, response);

		bidEntity = JSON.parseObject(response.toString(), InvestBid.class);
		bPredict.setText("预计收益 (元)");
		principal.setText("期限    " + bidEntity.getPeriod()
				+ PersonUtils.getTimeUnit(bidEntity.getUnit(), mActivity));
		apr.setText("年利率    "
				+ StringUtils.dividerOneAmount(bidEntity.getAnnualRate()) + "%");
		balance.setText(StringUtils.dividerAmount(bidEntity
				.getAvailableBalance()) + "元");

		List<String> list = new ArrayList<String>();

		// Share mode: the wheel lists every count from 0 to needAccount, so needAccount 5 gives 0,
		// 1, …, 5.
		if (bidEntity.getNeedAccount() > 0) {// 份投
			minInt = 0;
			maxInt = bidEntity.getNeedAccount();

			isFenBid = true;
			for (int i = minInt; i <= maxInt; i++) {
				list.add(i + "");
			}

			bBidMoney.setText("输入投标份数");
			bBidMoneyYuan.setText("份");
			leftInvestFen.setText("剩余可购份数：" + maxInt
					+ "份");
		} else {
			// Money mode: maxInt is raised to minInt when the remaining amount is below the
			// minimum, so the range never inverts. The wheel steps by 100 from 0, so needAmount
			// 1050 gives 0, 100, …, 1000, and 1050 itself is not listed.
			minInt = (int) bidEntity.getMinTenderedSum();
			maxInt = Math.max(minInt, (int) bidEntity.getNeedAmount());

			int add = 100;
			for (int i = 0; i <= maxInt; i += add) {
				list.add(i + "");
			}

			leftInvestFen.setText("剩余可购金额：");
			leftInvest.setText(StringUtils
					.dividerAmount(bidEntity.getNeedAmount()) + "元");

			if (bidEntity.getNeedAmount() < bidEntity.getMinTenderedSum()) {
				editAmount.setText((int) bidEntity.getMinTenderedSum() + "");
			}
		}

		rulerWheel.setData(list);
		rulerWheel.setDataModel(1);
		rulerWheel.setScrollingListener(this);
		// This runs after minInt, maxInt and isFenBid are set, because the text change reads them.
		// The field ends holding the lower bound: the minimum tender, or 0 shares in share mode.
		editAmount.setText(String.valueOf(minInt));
		editAmount.setSelection(editAmount.length());
	}

	@Override
	public void onChanged(RulerWheel wheel, Object oldValue, Object newValue) {
		// Writing the text fires onTextChanged, which checks the value and moves the wheel to the
		// same value.
		editAmount.setText(newValue.toString());
		editAmount.setSelection(editAmount.length());
	}

	@Override
	public void onScrollingStarted(RulerWheel wheel) {
	}

	@Override
	public void onScrollingFinished(RulerWheel wheel) {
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
	 * 全投
	 */
	private void userAllBid() {
		if (bidEntity.getAvailableBalance() <= 0) {
			UIManager.gotoRecharge(mActivity);
		} else {
			if (isFenBid) {
				if (bidEntity.getAvailableBalance() < (int) bidEntity
						.getAverageInvestAmount()) {
					ToastManager
							.showShort(mActivity, "账户余额小于最低投标金额，请及时充值。");
					UIManager.gotoRecharge(mActivity);
				} else {
					// Takes as many whole shares as the balance covers, capped by the shares left.
					// Balance 2500 at average 1000 gives 2, and with only 1 share left the field
					// gets 1.
					if (((int) bidEntity.getAvailableBalance()
							/ (int) bidEntity.getAverageInvestAmount()) <= bidEntity
							.getNeedAccount()) {
						editAmount.setText(""
								+ ((int) bidEntity.getAvailableBalance() / (int) bidEntity
										.getAverageInvestAmount()));
					} else if (((int) bidEntity.getAvailableBalance()
							/ (int) bidEntity.getAverageInvestAmount()) >= bidEntity
							.getNeedAccount()) {
						editAmount.setText("" + bidEntity.getNeedAccount());
					}
					editAmount.setSelection(editAmount.length());
				}
			} else {
				if (bidEntity.getAvailableBalance() < bidEntity
						.getMinTenderedSum()) {
					ToastManager
							.showShort(mActivity, "账户余额小于最低投标金额，请及时充值。");
					UIManager.gotoRecharge(mActivity);
				} else {
					// Puts in the smaller of the balance and the remaining amount, truncated to an
					// int. A balance of 800.5 against 1000 remaining gives 800.
					if (bidEntity.getAvailableBalance() <= bidEntity
							.getNeedAmount()) {
						editAmount.setText("" + (int)bidEntity.getAvailableBalance());
					} else if (bidEntity.getAvailableBalance() >= bidEntity
							.getNeedAmount()) {
						editAmount.setText("" + (int)bidEntity.getNeedAmount());
					}
					editAmount.setSelection(editAmount.length());
				}
			}
		}
	}

	private void gotoBid() {
		if (!TextUtils.isEmpty(editAmount.getText())) {

			// The value is checked against the same bounds that onTextChanged uses, before any
			// balance check.
			investAmount = Integer.parseInt(editAmount.getText().toString());

			if (investAmount < minInt || investAmount > maxInt) {
				ToastManager.showShort(mActivity, "请输入合适的金额");
				return;
			} else {
				if (isFenBid) {
					// Converts shares to money for the balance check and the dialog, so 3 shares
					// at average 1000 become 3000.
					investAmount *= (int) bidEntity.getAverageInvestAmount();
				}

				if (bidEntity.getAvailableBalance() < investAmount) {// 余额不足，去充值
					UIManager.gotoRecharge(mActivity);
				} else {
					CusAlert.Builder cb = new CusAlert.Builder(mActivity)
							.setTitle("投标");
					cb.setTitle("投标").setMessage(
							"确定投入金额"
									+ T.parseDouble(investAmount)
									+ "元?");
					// The bid request is sent only on confirm. Cancelling or touching outside the
					// dialog sends nothing.
					cb.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// 投标
									Map<String, String> map = DataHandler.getNewParameters("16");
									map.put("borrowId", borrowId);
									map.put("userId", BaseApplication
											.getInstance().getCurrentUser().getId()
											+ "");
									map.put("dealPwd", "");
									// Share mode divides the money amount back into a share count,
									// so 3000 at average 1000 is sent as 3. Money mode sends the
									// amount itself.
									map.put(
											"amount",
											isFenBid ? investAmount
													/ (int) bidEntity
															.getAverageInvestAmount()
													+ "" : investAmount + "");
									TrusteeshipMgr.bidInvest(mActivity, mRequestQueue, map);
								}
							}).setNegativeButton("取消", null);
					dialog = cb.create();
					dialog.setCanceledOnTouchOutside(true);
					dialog.show();
				}
			}
		}
	}

	/**
	 * 用户输入的文本
	 */
	@Override
	public void beforeTextChanged(CharSequence charSequence, int start,
			int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// A restored amount (after a rotation) comes before the bid data; onNetSuccess resets it.
		if (bidEntity == null)
			return;
		// Text that is not a whole number, including an empty field, counts as 0.
		int inputInt = 0;

		try {
			inputInt = Integer.parseInt(s.toString());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		if (minInt <= maxInt) {
			// When the value is in range, consumed becomes true, so any clamp already queued does
			// nothing when it fires.
			if (inputInt >= minInt && inputInt <= maxInt) {
				consumed = true;
			} else {
				// Only the newest out-of-range value is clamped, because the queued message is
				// dropped first. A value below the minimum waits 2 seconds, since more digits can
				// still bring it into range. A value above the maximum only grows with more
				// digits, so it is clamped after 400 ms.
				mHandler.removeMessages(1);

				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = inputInt;
				consumed = false;

				mHandler.sendMessageDelayed(msg, inputInt < minInt ? 2 * 1000
						: 400);
			}

			// Expected income is computed on money, which is the share count times the average
			// amount in share mode.
			double d = isFenBid ? inputInt * bidEntity
					.getAverageInvestAmount() : inputInt;

			bPredictTv.setText(Calculator.getFormattedRate(d,
					bidEntity.getRepayType(), bidEntity.getAnnualRate(),
					bidEntity.getPeriod(), bidEntity.getUnit()));

			rulerWheel.setSelectedValue(String.valueOf(inputInt));
			rulerWheel.invalidate();
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	/**
	 * Set by onTextChanged: true when the latest value is in range, which voids any clamp still
	 * pending.
	 */
	private boolean consumed = false;
	/**
	 * The Handler is created without a looper argument, so it runs messages on the thread that
	 * creates the fragment, the same thread that edits the views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!consumed) {
				int x = (Integer) msg.obj;

				// Clamps to the nearer bound: a value below minInt becomes minInt, and anything
				// else becomes maxInt. The new text re-enters onTextChanged in range, which sets
				// consumed back to true.
				editAmount.setText(x < minInt ? minInt + "" : maxInt + "");
				return;
			}
		}
	};
}
