package com.quanotix.fragment.design;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanotix.R;

/**
 * Binds the six row views of BorrowDesListFragment.ViewHolder; each lookup is required, so a row
 * layout missing any of these ids fails when binding.
 */
public class BorrowDesListFragment$ViewHolder$$ViewBinder<T extends BorrowDesListFragment.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.month, "field 'month'");
    target.month = (TextView) finder.castView(view, R.id.month, "field 'month'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = (View) finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = (TextView) finder.castView(view, R.id.amount, "field 'amount'");
    view = (View) finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = (TextView) finder.castView(view, R.id.status, "field 'status'");
    view = (View) finder.findRequiredView(source, R.id.statusCircle, "field 'statusCircle'");
    target.statusCircle = (ImageView) finder.castView(view, R.id.statusCircle, "field 'statusCircle'");
  }

  /**
   * Clears all six references so a recycled holder no longer points at old views.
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
