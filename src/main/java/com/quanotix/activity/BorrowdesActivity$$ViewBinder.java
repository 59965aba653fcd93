/*
 * Connects the eight TextView fields of BorrowdesActivity to views in the given source by id, and
 * clears them again. bind looks up each required view by id and then casts it to the field's type,
 * passing the quoted field name for error messages. unbind nulls the same eight fields, so the
 * activity keeps no view references after ButterKnife.unbind. Fields and ids must stay in step
 * with the @Bind annotations in BorrowdesActivity.
 */
package com.quanotix.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanotix.R;

// Generated code from Butter Knife. Do not modify!
public class BorrowdesActivity$$ViewBinder<T extends com.quanotix.activity.BorrowdesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.b_money_tv, "field 'bMoneyTv'");
    target.bMoneyTv = finder.castView(view, R.id.b_money_tv, "field 'bMoneyTv'");
    view = finder.findRequiredView(source, R.id.b_periods_tv, "field 'bPeriodsTv'");
    target.bPeriodsTv = finder.castView(view, R.id.b_periods_tv, "field 'bPeriodsTv'");
    view = finder.findRequiredView(source, R.id.b_apr_tv, "field 'bAprTv'");
    target.bAprTv = finder.castView(view, R.id.b_apr_tv, "field 'bAprTv'");
    view = finder.findRequiredView(source, R.id.rep_money_tv, "field 'repMoneyTv'");
    target.repMoneyTv = finder.castView(view, R.id.rep_money_tv, "field 'repMoneyTv'");
    view = finder.findRequiredView(source, R.id.b_y_rep_tv, "field 'bYRepTv'");
    target.bYRepTv = finder.castView(view, R.id.b_y_rep_tv, "field 'bYRepTv'");
    view = finder.findRequiredView(source, R.id.b_s_rep_tv, "field 'bSRepTv'");
    target.bSRepTv = finder.castView(view, R.id.b_s_rep_tv, "field 'bSRepTv'");
  }

  /**
   * Nulls every field that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.moneyTv = null;
    target.bMoneyTv = null;
    target.bPeriodsTv = null;
    target.bAprTv = null;
    target.repMoneyTv = null;
    target.bYRepTv = null;
    target.bSRepTv = null;
  }
}
