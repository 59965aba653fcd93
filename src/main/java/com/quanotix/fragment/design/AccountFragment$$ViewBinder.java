/*
 * Finds the five account views of AccountFragment by id, casts them into its annotated fields, and
 * sets them back to null on unbind.
 */
package com.quanotix.fragment.design;

import android.view.View;

import butterknife.ButterKnife;

import com.quanotix.R;

public class AccountFragment$$ViewBinder<T extends AccountFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is not in the layout, and the error message names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.amountSum, "field 'amountSum'");
    target.amountSum = finder.castView(view, R.id.amountSum, "field 'amountSum'");
    view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.balance, "field 'balance'");
    view = finder.findRequiredView(source, R.id.freeze, "field 'freeze'");
    target.freeze = finder.castView(view, R.id.freeze, "field 'freeze'");
    view = finder.findRequiredView(source, R.id.totalIncome, "field 'totalIncome'");
    target.totalIncome = finder.castView(view, R.id.totalIncome, "field 'totalIncome'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
  }

  /**
   * Clearing the fields stops the fragment from holding views after they are gone.
   */
  @Override public void unbind(T target) {
    target.amountSum = null;
    target.balance = null;
    target.freeze = null;
    target.totalIncome = null;
    target.gridView = null;
  }
}
