/*
 * Binds a list row's five views for ButterKnife. bind finds each view by id in the row and casts
 * it into the holder's field. It throws if a required view is absent. unbind sets all five fields
 * back to null, so the holder no longer refers to that row's views.
 */
package com.quanotix.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quanotix.R;

public class TreasureCheckListFragment$ViewHolder$$ViewBinder<T extends com.quanotix.fragment.TreasureCheckListFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvInvestAmount, "field 'tvInvestAmount'");
    target.tvInvestAmount = finder.castView(view, R.id.tvInvestAmount, "field 'tvInvestAmount'");
    view = finder.findRequiredView(source, R.id.tvOutAmounts, "field 'tvOutAmounts'");
    target.tvOutAmounts = finder.castView(view, R.id.tvOutAmounts, "field 'tvOutAmounts'");
    // The quoted text names the field in the error raised when this id is missing from the row
    // layout.
    view = finder.findRequiredView(source, R.id.btnOut, "field 'btnOut'");
    target.btnOut = finder.castView(view, R.id.btnOut, "field 'btnOut'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvTime = null;
    target.tvInvestAmount = null;
    target.tvOutAmounts = null;
    target.btnOut = null;
  }
}
