/*
 * Connects RechargeFragment to its layout: bind stores the balance text, the amount field and the
 * ruler wheel, and sends debounced clicks on the recharge button to onClick(View) with that button
 * as argument. The button itself is not kept in a field, so unbind clears only the three fields.
 */
package com.quanotix.fragment.design;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanotix.R;
import com.xk.sanjay.rulberview.RulerWheel;

public class RechargeFragment$$ViewBinder<T extends RechargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.balance, "field 'balance'");
    view = finder.findRequiredView(source, R.id.editAmount, "field 'editAmount'");
    target.editAmount = finder.castView(view, R.id.editAmount, "field 'editAmount'");
    view = finder.findRequiredView(source, R.id.rulerWheel, "field 'rulerWheel'");
    target.rulerWheel = finder.castView(view, R.id.rulerWheel, "field 'rulerWheel'");
    view = finder.findRequiredView(source, R.id.btnRecharge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // onClick switches on the view id, so passing p0 lets it recognise btnRecharge.
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.balance = null;
    target.editAmount = null;
    target.rulerWheel = null;
  }
}
