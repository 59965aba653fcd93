/*
 * Wires the transfer-out form for ButterKnife. bind finds the amount field, the available-amount
 * text, the submit button and the rule text by id and stores them on the target. unbind nulls
 * those four fields again.
 */
package com.quanotix.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanotix.R;

public class TreasureOutFragment$$ViewBinder<T extends com.quanotix.fragment.TreasureOutFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edtAmount, "field 'edtAmount'");
    target.edtAmount = finder.castView(view, R.id.edtAmount, "field 'edtAmount'");
    view = finder.findRequiredView(source, R.id.tvRemainCopus, "field 'tvRemainCopus'");
    target.tvRemainCopus = finder.castView(view, R.id.tvRemainCopus, "field 'tvRemainCopus'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // The button's click reaches the target's submit through a debouncing listener, which drops a
    // second click that arrives in quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
    view = finder.findRequiredView(source, R.id.tvOutRule, "field 'tvOutRule'");
    target.tvOutRule = finder.castView(view, R.id.tvOutRule, "field 'tvOutRule'");
  }

  @Override public void unbind(T target) {
    target.edtAmount = null;
    target.tvRemainCopus = null;
    target.btnSubmit = null;
    target.tvOutRule = null;
  }
}
