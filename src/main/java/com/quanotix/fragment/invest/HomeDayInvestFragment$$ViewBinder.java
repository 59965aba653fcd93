/*
 * Connects HomeDayInvestFragment's view fields to views found by id in the given source, and sends
 * clicks on the buy and roll-out buttons to its onClick. bind can only succeed once the layout
 * exists, because every lookup is required and fails when the id is missing. unbind sets each of
 * those fields back to null, so the fragment keeps no views after they are released.
 */
package com.quanotix.fragment.invest;

import android.view.View;

import butterknife.ButterKnife;

import com.quanotix.R;

public class HomeDayInvestFragment$$ViewBinder<T extends com.quanotix.fragment.invest.HomeDayInvestFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found in source and then cast to the field's type. The quoted text names the
   * field and is used only in the error raised when the lookup or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.d_yesterday_earnings_tv, "field 'dYesterdayEarningsTv'");
    target.dYesterdayEarningsTv = finder.castView(view, R.id.d_yesterday_earnings_tv, "field 'dYesterdayEarningsTv'");
    view = finder.findRequiredView(source, R.id.d_money_tv, "field 'dMoneyTv'");
    target.dMoneyTv = finder.castView(view, R.id.d_money_tv, "field 'dMoneyTv'");
    view = finder.findRequiredView(source, R.id.d_earnings_tv, "field 'dEarningsTv'");
    target.dEarningsTv = finder.castView(view, R.id.d_earnings_tv, "field 'dEarningsTv'");
    view = finder.findRequiredView(source, R.id.d_apr_tv, "field 'dAprTv'");
    target.dAprTv = finder.castView(view, R.id.d_apr_tv, "field 'dAprTv'");
    view = finder.findRequiredView(source, R.id.d_wan_earnings_tv, "field 'dWanEarningsTv'");
    target.dWanEarningsTv = finder.castView(view, R.id.d_wan_earnings_tv, "field 'dWanEarningsTv'");
    view = finder.findRequiredView(source, R.id.d_lineChart, "field 'dLineChart'");
    target.dLineChart = finder.castView(view, R.id.d_lineChart, "field 'dLineChart'");
    view = finder.findRequiredView(source, R.id.schedule_money, "field 'scheduleMoney'");
    target.scheduleMoney = finder.castView(view, R.id.schedule_money, "field 'scheduleMoney'");
    view = finder.findRequiredView(source, R.id.m_bid_btn, "field 'mBidBtn' and method 'onClick'");
    target.mBidBtn = finder.castView(view, R.id.m_bid_btn, "field 'mBidBtn'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The roll-out button shares the same onClick, and the target tells the two buttons apart by
    // view id.
    view = finder.findRequiredView(source, R.id.btnRollOut, "field 'btnRollOut' and method 'onClick'");
    target.btnRollOut = finder.castView(view, R.id.btnRollOut, "field 'btnRollOut'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared, and the click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.dYesterdayEarningsTv = null;
    target.dMoneyTv = null;
    target.dEarningsTv = null;
    target.dAprTv = null;
    target.dWanEarningsTv = null;
    target.dLineChart = null;
    target.scheduleMoney = null;
    target.mBidBtn = null;
    target.btnRollOut = null;
  }
}
