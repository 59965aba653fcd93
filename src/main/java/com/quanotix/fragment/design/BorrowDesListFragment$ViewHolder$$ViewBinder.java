/*
 * Finds the six views of one repayment-history row by id, casts them into
 * BorrowDesListFragment.ViewHolder's annotated fields, and sets them back to null on unbind.
 */
package com.quanotix.fragment.design;

import android.view.View;

import butterknife.ButterKnife;

import com.quanotix.R;

public class BorrowDesListFragment$ViewHolder$$ViewBinder<T extends BorrowDesListFragment.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws if its id is missing from the row layout, naming the field in the message;
   * the casts rely on the declared field types matching the views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.month, "field 'month'");
    target.month = finder.castView(view, R.id.month, "field 'month'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.statusCircle, "field 'statusCircle'");
    target.statusCircle = finder.castView(view, R.id.statusCircle, "field 'statusCircle'");
  }

  /**
   * Clearing all six fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.month = null;
    target.title = null;
    target.time = null;
    target.amount = null;
    target.status = null;
    target.statusCircle = null;
  }
}
