/*
 * Wires the transfer-in form for ButterKnife. bind finds the amount field, the balance text, the
 * submit button and the rule text by id, assigns each to the target, and attaches the button's
 * click handler. unbind nulls the four fields.
 */
package com.quanotix.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanotix.R;

public class TreasureInFragment$$ViewBinder<T extends com.quanotix.fragment.TreasureInFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edtAmount, "field 'edtAmount'");
    target.edtAmount = finder.castView(view, R.id.edtAmount, "field 'edtAmount'");
    view = finder.findRequiredView(source, R.id.tvRemainCopus, "field 'tvRemainCopus'");
    target.tvRemainCopus = finder.castView(view, R.id.tvRemainCopus, "field 'tvRemainCopus'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // Clicks go through ButterKnife's debouncing listener, so a rapid double tap calls the
    // target's submit once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
    view = finder.findRequiredView(source, R.id.tvInvestRule, "field 'tvInvestRule'");
    target.tvInvestRule = finder.castView(view, R.id.tvInvestRule, "field 'tvInvestRule'");
  }

  @Override public void unbind(T target) {
    target.edtAmount = null;
    target.tvRemainCopus = null;
    target.btnSubmit = null;
    target.tvInvestRule = null;
  }
}
