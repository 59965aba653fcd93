/*
 * Generated Butter Knife binder for a withdrawal record row holder: bind looks up the amount, time
 * and status text views inside the row view by resource id and stores them in the holder, and
 * unbind nulls all three again.
 */
package com.quanotix.fragment.design;

import android.view.View;

import butterknife.ButterKnife;

import com.quanotix.R;

// Generated code from Butter Knife. Do not modify!
public class WithdrawRecordTabFragment$ViewHolder$$ViewBinder<T extends WithdrawRecordTabFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.w_money_tv, "field 'wMoneyTv'");
    target.wMoneyTv = finder.castView(view, R.id.w_money_tv, "field 'wMoneyTv'");
    view = finder.findRequiredView(source, R.id.w_time_tv, "field 'wTimeTv'");
    target.wTimeTv = finder.castView(view, R.id.w_time_tv, "field 'wTimeTv'");
    view = finder.findRequiredView(source, R.id.w_status_tv, "field 'wStatusTv'");
    target.wStatusTv = finder.castView(view, R.id.w_status_tv, "field 'wStatusTv'");
  }

  @Override public void unbind(T target) {
    target.wMoneyTv = null;
    target.wTimeTv = null;
    target.wStatusTv = null;
  }
}
