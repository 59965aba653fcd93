/*
 * Binds the fragment's layout views to its fields by resource id and connects the two bid buttons
 * to its click handler, and unbind clears the same fields again. bind must run once the fragment's
 * view exists, because every lookup is required and ButterKnife fails the bind when an id is
 * missing from the source. The quoted strings only name the field in that failure message.
 */
package com.quanotix.fragment.invest;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanotix.R;

public class MetropolisBidFrament$$ViewBinder<T extends com.quanotix.fragment.invest.MetropolisBidFrament> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a view in source and then casts it to the declared type of the
   * matching field. A view whose layout type does not fit the field fails at the cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.b_predict, "field 'bPredict'");
    target.bPredict = finder.castView(view, R.id.b_predict, "field 'bPredict'");
    view = finder.findRequiredView(source, R.id.b_predict_tv, "field 'bPredictTv'");
    target.bPredictTv = finder.castView(view, R.id.b_predict_tv, "field 'bPredictTv'");
    view = finder.findRequiredView(source, R.id.principal, "field 'principal'");
    target.principal = finder.castView(view, R.id.principal, "field 'principal'");
    view = finder.findRequiredView(source, R.id.apr, "field 'apr'");
    target.apr = finder.castView(view, R.id.apr, "field 'apr'");
    view = finder.findRequiredView(source, R.id.editAmount, "field 'editAmount'");
    target.editAmount = finder.castView(view, R.id.editAmount, "field 'editAmount'");
    view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.balance, "field 'balance'");
    view = finder.findRequiredView(source, R.id.btnBidAll, "field 'btnBidAll' and method 'onClick'");
    target.btnBidAll = finder.castView(view, R.id.btnBidAll, "field 'btnBidAll'");
    // The debouncing wrapper suppresses rapid repeat clicks. The clicked view is passed through so
    // that onClick can tell the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rulerWheel, "field 'rulerWheel'");
    target.rulerWheel = finder.castView(view, R.id.rulerWheel, "field 'rulerWheel'");
    view = finder.findRequiredView(source, R.id.leftInvest_fen, "field 'leftInvestFen'");
    target.leftInvestFen = finder.castView(view, R.id.leftInvest_fen, "field 'leftInvestFen'");
    view = finder.findRequiredView(source, R.id.leftInvest, "field 'leftInvest'");
    target.leftInvest = finder.castView(view, R.id.leftInvest, "field 'leftInvest'");
    view = finder.findRequiredView(source, R.id.btnBid, "field 'btnBid' and method 'onClick'");
    target.btnBid = finder.castView(view, R.id.btnBid, "field 'btnBid'");
    // btnBid shares the same handler as btnBidAll, and onClick dispatches it on R.id.btnBid.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.b_bid_money, "field 'bBidMoney'");
    target.bBidMoney = finder.castView(view, R.id.b_bid_money, "field 'bBidMoney'");
    view = finder.findRequiredView(source, R.id.b_bid_money_yuan, "field 'bBidMoneyYuan'");
    target.bBidMoneyYuan = finder.castView(view, R.id.b_bid_money_yuan, "field 'bBidMoneyYuan'");
  }

  /**
   * Nulls exactly the thirteen fields that bind set, so the fragment holds no view references
   * after unbind runs. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.bPredict = null;
    target.bPredictTv = null;
    target.principal = null;
    target.apr = null;
    target.editAmount = null;
    target.balance = null;
    target.btnBidAll = null;
    target.rulerWheel = null;
    target.leftInvestFen = null;
    target.leftInvest = null;
    target.btnBid = null;
    target.bBidMoney = null;
    target.bBidMoneyYuan = null;
  }
}
