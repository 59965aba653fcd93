/*
 * Connects the buy screen's fields to views in its layout and routes its two buttons to the
 * screen's click handler. bind looks up each view by id in source, casts it to the field's type
 * and stores it on target. The text argument names the field or method in the error raised when a
 * required view is missing. unbind clears the same eight fields, but the click listeners stay
 * attached to their views.
 */
package com.quanotix.fragment.design;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanotix.R;
import com.xk.sanjay.rulberview.RulerWheel;

public class DaydayBidFragment$$ViewBinder<T extends DaydayBidFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dayIncome, "field 'dayIncome'");
    target.dayIncome = finder.castView(view, R.id.dayIncome, "field 'dayIncome'");
    view = finder.findRequiredView(source, R.id.principal, "field 'principal'");
    target.principal = finder.castView(view, R.id.principal, "field 'principal'");
    view = finder.findRequiredView(source, R.id.apr, "field 'apr'");
    target.apr = finder.castView(view, R.id.apr, "field 'apr'");
    view = finder.findRequiredView(source, R.id.editAmount, "field 'editAmount'");
    target.editAmount = finder.castView(view, R.id.editAmount, "field 'editAmount'");
    view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.balance, "field 'balance'");
    view = finder.findRequiredView(source, R.id.rulerWheel, "field 'rulerWheel'");
    target.rulerWheel = finder.castView(view, R.id.rulerWheel, "field 'rulerWheel'");
    view = finder.findRequiredView(source, R.id.leftInvest, "field 'leftInvest'");
    target.leftInvest = finder.castView(view, R.id.leftInvest, "field 'leftInvest'");
    view = finder.findRequiredView(source, R.id.arriveTime, "field 'arriveTime'");
    target.arriveTime = finder.castView(view, R.id.arriveTime, "field 'arriveTime'");
    // Both buttons call the one onClick, which tells them apart by the clicked view's id. The
    // debouncing listener drops a click that arrives in quick succession after the previous one.
    view = finder.findRequiredView(source, R.id.btnBidAll, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnBid, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the bound fields are nulled here, and a later bind assigns all of them again.
   */
  @Override
  public void unbind(T target) {
    target.dayIncome = null;
    target.principal = null;
    target.apr = null;
    target.editAmount = null;
    target.balance = null;
    target.rulerWheel = null;
    target.leftInvest = null;
    target.arriveTime = null;
  }
}
