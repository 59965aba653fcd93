/*
 * Copies three row TextViews of a rebate list item into a ViewHolder's fields and clears them
 * again. ButterKnife.bind in CpsRebateFragment.ViewHolder drives bind, and unbind reverses it.
 */
package com.quanotix.fragment.set;

import android.view.View;

import butterknife.ButterKnife;

import com.quanotix.R;

public class CpsRebateFragment$ViewHolder$$ViewBinder<T extends CpsRebateFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so a renamed
    // row view breaks when the row is built rather than later on first use.
    view = finder.findRequiredView(source, R.id.c_invest_money_tv, "field 'cInvestMoneyTv'");
    target.cInvestMoneyTv = finder.castView(view, R.id.c_invest_money_tv, "field 'cInvestMoneyTv'");
    view = finder.findRequiredView(source, R.id.c_rebate_money_tv, "field 'cRebateMoneyTv'");
    target.cRebateMoneyTv = finder.castView(view, R.id.c_rebate_money_tv, "field 'cRebateMoneyTv'");
    view = finder.findRequiredView(source, R.id.c_rebate_time_tv, "field 'cRebateTimeTv'");
    target.cRebateTimeTv = finder.castView(view, R.id.c_rebate_time_tv, "field 'cRebateTimeTv'");
  }

  @Override public void unbind(T target) {
    target.cInvestMoneyTv = null;
    target.cRebateMoneyTv = null;
    target.cRebateTimeTv = null;
  }
}
