/*
 * Binds the six views of a bid-record row (month header, status, title, principal, period and
 * expiry time) into the holder's fields by id, casting each to the field's type. All six lookups
 * are required, so a layout missing one fails during bind with a message naming the field. unbind
 * nulls every field so the holder no longer refers to the row's views.
 */
package com.quanotix.fragment.design;

import android.view.View;

import butterknife.ButterKnife;

import com.quanotix.R;

public class MyDuhuiInvest$ViewHolder$$ViewBinder<T extends MyDuhuiInvest.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.month, "field 'month'");
    target.month = finder.castView(view, R.id.month, "field 'month'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.principal, "field 'principal'");
    target.principal = finder.castView(view, R.id.principal, "field 'principal'");
    view = finder.findRequiredView(source, R.id.period, "field 'period'");
    target.period = finder.castView(view, R.id.period, "field 'period'");
    view = finder.findRequiredView(source, R.id.expireTime, "field 'expireTime'");
    target.expireTime = finder.castView(view, R.id.expireTime, "field 'expireTime'");
  }

  @Override public void unbind(T target) {
    target.month = null;
    target.status = null;
    target.title = null;
    target.principal = null;
    target.period = null;
    target.expireTime = null;
  }
}
