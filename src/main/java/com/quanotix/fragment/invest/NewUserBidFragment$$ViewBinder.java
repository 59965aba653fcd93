/*
 * Binds the bid fragment's eight view fields by looking each id up in the source and casting it to
 * the field's type, and routes two buttons to the fragment's single onClick handler. bind must run
 * before the fragment touches any of these fields, and unbind clears them again.
 */
package com.quanotix.fragment.invest;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanotix.R;
import com.xk.sanjay.rulberview.RulerWheel;

public class NewUserBidFragment$$ViewBinder<T extends NewUserBidFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the quoted description names the field in
    // that error, so a layout without one of these ids fails here.
    view = finder.findRequiredView(source, R.id.editAmount, "field 'editAmount'");
    // castView converts the found View to the field's declared type, here EditText.
    target.editAmount = finder.castView(view, R.id.editAmount, "field 'editAmount'");
    view = finder.findRequiredView(source, R.id.b_predict_tv, "field 'bPredictTv'");
    target.bPredictTv = finder.castView(view, R.id.b_predict_tv, "field 'bPredictTv'");
    view = finder.findRequiredView(source, R.id.principal, "field 'principal'");
    target.principal = finder.castView(view, R.id.principal, "field 'principal'");
    view = finder.findRequiredView(source, R.id.apr, "field 'apr'");
    target.apr = finder.castView(view, R.id.apr, "field 'apr'");
    view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.balance, "field 'balance'");
    view = finder.findRequiredView(source, R.id.rulerWheel, "field 'rulerWheel'");
    target.rulerWheel = finder.castView(view, R.id.rulerWheel, "field 'rulerWheel'");
    view = finder.findRequiredView(source, R.id.arriveTime, "field 'arriveTime'");
    target.arriveTime = finder.castView(view, R.id.arriveTime, "field 'arriveTime'");
    view = finder.findRequiredView(source, R.id.leftInvest, "field 'leftInvest'");
    target.leftInvest = finder.castView(view, R.id.leftInvest, "field 'leftInvest'");
    // Both buttons share one target.onClick, which tells them apart by view id, so a new button
    // needs a case there too.
    view = finder.findRequiredView(source, R.id.btnBidAll, "method 'onClick'");
    // DebouncingOnClickListener ignores a second tap that arrives before the first click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBid, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are nulled, so the fragment keeps no view references. The click listeners
   * stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.editAmount = null;
    target.bPredictTv = null;
    target.principal = null;
    target.apr = null;
    target.balance = null;
    target.rulerWheel = null;
    target.arriveTime = null;
    target.leftInvest = null;
  }
}
