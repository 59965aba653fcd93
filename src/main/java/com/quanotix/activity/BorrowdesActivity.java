/*
 * Shows the details of one loan listing, taken entirely from string extras of the starting intent:
 * title, total amount, principal plus interest, periods, annual rate, per-period repayment, and
 * paid and remaining periods. onCreate binds the annotated fields through ButterKnife before
 * initData fills them, and onDestroy unbinds them.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanotix.R;
import com.quanotix.manager.TitleManager;
import com.quanotix.utils.StringUtils;

public class BorrowdesActivity extends BaseActivity {


	@Bind(R.id.title_tv)
	TextView titleTv;
	@Bind(R.id.money_tv)
	TextView moneyTv;
	@Bind(R.id.b_money_tv)
	TextView bMoneyTv;
	@Bind(R.id.b_periods_tv)
	TextView bPeriodsTv;
	@Bind(R.id.b_apr_tv)
	TextView bAprTv;
	@Bind(R.id.rep_money_tv)
	TextView repMoneyTv;
	@Bind(R.id.b_y_rep_tv)
	TextView bYRepTv;
	@Bind(R.id.b_s_rep_tv)
	TextView bSRepTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivty_borrdes);
		// Must follow setContentView, because the bound views are looked up in that layout.
		ButterKnife.bind(this);
		TitleManager.showTitle(this, null, "借款标详细情况", true, 0,
				R.string.tv_back, 0);
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}

	/**
	 * Amounts are parsed with Double.parseDouble, so a missing or non-numeric extra throws here
	 * while the activity is being created.
	 */
	void initData() {
		titleTv.setText("借款标标题：" + getIntent().getExtras().getString("bid_title"));
		double money = Double.parseDouble(getIntent().getExtras().getString("loan_amount"));
		moneyTv.setText("借款总额：" + StringUtils.dividerAmount(money) + "元");
		double bMoney = Double.parseDouble(getIntent().getExtras().getString("loan_principal_interest"));
		bMoneyTv.setText("本息合计：" + StringUtils.dividerAmount(bMoney)
				+ "元");
		bPeriodsTv.setText("借款期数：" + getIntent().getExtras().getString("loan_periods")
				+ "期");
		double apr = Double.parseDouble(getIntent().getExtras().getString("apr"));
		bAprTv.setText("年利率：" + StringUtils.dividerOneAmount(apr) + "%");
		double current_pay_amount = Double.parseDouble(getIntent().getExtras().getString("current_pay_amount"));
		repMoneyTv.setText("每期还款："
				+ StringUtils.dividerAmount(current_pay_amount) + "元");
		// Remaining periods = loan_periods − has_payed_periods, both trimmed first; e.g. "12 " and
		// "5" give 7.
		int s_periods = Integer.parseInt(getIntent().getExtras()
				.getString("loan_periods").trim())
				- Integer.parseInt(getIntent().getExtras()
						.getString("has_payed_periods").trim());
		bYRepTv.setText("已还期数："
				+ getIntent().getExtras().getString("has_payed_periods") + "期");
		bSRepTv.setText("剩余期数：" + s_periods + "期");

	}
}
