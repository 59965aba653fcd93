/*
 * Binds the four text views of an income list row into the holder's fields, looking each one up by
 * id and casting it to the field's type, and clears those fields again on unbind. Every lookup is
 * required, so a row layout missing any of these ids fails during bind with a message naming the
 * field.
 */
package com.quanotix.fragment.design;

import android.view.View;

import butterknife.ButterKnife;

import com.quanotix.R;

public class IncomeFragment$ViewHolder$$ViewBinder<T extends IncomeFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.month, "field 'month'");
    target.month = finder.castView(view, R.id.month, "field 'month'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views it was bound to.
   */
  @Override public void unbind(T target) {
    target.month = null;
    target.title = null;
    target.time = null;
    target.amount = null;
  }
}
