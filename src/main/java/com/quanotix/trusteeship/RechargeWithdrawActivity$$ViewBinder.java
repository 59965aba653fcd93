/*
 * Butter Knife binder for RechargeWithdrawActivity: bind finds the required rgpType view in
 * source, casts it and stores it in the target's field, and unbind sets that field back to null.
 */
package com.quanotix.trusteeship;

import android.view.View;

import butterknife.ButterKnife;

import com.quanotix.R;

// Generated code from Butter Knife. Do not modify!
public class RechargeWithdrawActivity$$ViewBinder<T extends com.quanotix.trusteeship.RechargeWithdrawActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rgpType, "field 'rgpType'");
    target.rgpType = finder.castView(view, R.id.rgpType, "field 'rgpType'");
  }

  @Override public void unbind(T target) {
    target.rgpType = null;
  }
}
