/*
 * Fills the six view fields of a bill row holder. bind finds each id in source, casts the view to
 * the field's declared type and stores it. unbind sets the same six fields back to null so the
 * holder drops its views.
 */
package com.quanotix.fragment.design.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanotix.R;

public class BillListFragment$ViewHolder$$ViewBinder<T extends BillListFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name goes
    // into that error. castView likewise reports a view of the wrong type.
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

  @Override public void unbind(T target) {
    target.month = null;
    target.title = null;
    target.time = null;
    target.amount = null;
    target.status = null;
    target.statusCircle = null;
  }
}
