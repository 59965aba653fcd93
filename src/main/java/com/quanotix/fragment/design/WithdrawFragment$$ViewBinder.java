/*
 * Generated Butter Knife binder for WithdrawFragment: bind finds the amount field, method radio
 * group, balance and fee labels and the three method buttons by resource id and stores them in the
 * target, then gives the withdraw button a click listener that calls the target's onClick. unbind
 * nulls the seven fields and leaves the button listener in place.
 */
package com.quanotix.fragment.design;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanotix.R;

// Generated code from Butter Knife. Do not modify!
public class WithdrawFragment$$ViewBinder<T extends WithdrawFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editAmount, "field 'editAmount'");
    target.editAmount = finder.castView(view, R.id.editAmount, "field 'editAmount'");
    view = finder.findRequiredView(source, R.id.m_group, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.m_group, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.balance, "field 'balance'");
    view = finder.findRequiredView(source, R.id.serviceFee, "field 'serviceFee'");
    target.serviceFee = finder.castView(view, R.id.serviceFee, "field 'serviceFee'");
    view = finder.findRequiredView(source, R.id.general, "field 'general'");
    target.general = finder.castView(view, R.id.general, "field 'general'");
    view = finder.findRequiredView(source, R.id.quick, "field 'quick'");
    target.quick = finder.castView(view, R.id.quick, "field 'quick'");
    view = finder.findRequiredView(source, R.id.timeliness, "field 'timeliness'");
    target.timeliness = finder.castView(view, R.id.timeliness, "field 'timeliness'");
    view = finder.findRequiredView(source, R.id.btnWithdraw, "method 'onClick'");
    // The debouncing listener ignores further clicks until the current one has been handled and
    // the main thread has moved on, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.editAmount = null;
    target.mGroup = null;
    target.balance = null;
    target.serviceFee = null;
    target.general = null;
    target.quick = null;
    target.timeliness = null;
  }
}
