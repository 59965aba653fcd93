/*
 * Connects the roll-out screen's three labels, its amount field and its confirm button to views in
 * the layout, and sends confirm clicks to rollOut. bind finds each view by id in source and casts
 * it to the field's type, and the text names what is missing when a view is absent. unbind nulls
 * all five fields.
 */
package com.quanotix.fragment.design;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanotix.R;

public class DaydayRollOutFragment$$ViewBinder<T extends DaydayRollOutFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.balance, "field 'balance'");
    view = finder.findRequiredView(source, R.id.totalAmount, "field 'totalAmount'");
    target.totalAmount = finder.castView(view, R.id.totalAmount, "field 'totalAmount'");
    view = finder.findRequiredView(source, R.id.frozenAmount, "field 'frozenAmount'");
    target.frozenAmount = finder.castView(view, R.id.frozenAmount, "field 'frozenAmount'");
    view = finder.findRequiredView(source, R.id.editAmount, "field 'editAmount'");
    target.editAmount = finder.castView(view, R.id.editAmount, "field 'editAmount'");
    // The button is both stored as a field, so the fragment can enable it, and given the click
    // listener. The debouncing listener drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.btnEnter, "field 'btnEnter' and method 'rollOut'");
    target.btnEnter = finder.castView(view, R.id.btnEnter, "field 'btnEnter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rollOut();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.balance = null;
    target.totalAmount = null;
    target.frozenAmount = null;
    target.editAmount = null;
    target.btnEnter = null;
  }
}
