/*
 * Binds the fifteen views of one investment list row to the fields of
 * HomeFinanceFragment.ViewHolder. It runs when that holder's constructor calls ButterKnife.bind,
 * and it sets no listeners. The row layout must hold both the new-user block and the normal block,
 * because every lookup is required. unbind nulls the same fifteen fields.
 */
package com.quanotix.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quanotix.R;

public class HomeFinanceFragment$ViewHolder$$ViewBinder<T extends HomeFinanceFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids, including either block, makes
   * bind fail.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvNewRepayType, "field 'tvNewRepayType'");
    target.tvNewRepayType = finder.castView(view, R.id.tvNewRepayType, "field 'tvNewRepayType'");
    view = finder.findRequiredView(source, R.id.tvNewApr, "field 'tvNewApr'");
    target.tvNewApr = finder.castView(view, R.id.tvNewApr, "field 'tvNewApr'");
    view = finder.findRequiredView(source, R.id.tvNewPro, "field 'tvNewPro'");
    target.tvNewPro = finder.castView(view, R.id.tvNewPro, "field 'tvNewPro'");
    view = finder.findRequiredView(source, R.id.tvNewAmount, "field 'tvNewAmount'");
    target.tvNewAmount = finder.castView(view, R.id.tvNewAmount, "field 'tvNewAmount'");
    view = finder.findRequiredView(source, R.id.tvNewPeriod, "field 'tvNewPeriod'");
    target.tvNewPeriod = finder.castView(view, R.id.tvNewPeriod, "field 'tvNewPeriod'");
    // lyNewUser and lyNormal are the two block containers that bindViews shows or hides per row.
    view = finder.findRequiredView(source, R.id.lyNewUser, "field 'lyNewUser'");
    target.lyNewUser = finder.castView(view, R.id.lyNewUser, "field 'lyNewUser'");
    view = finder.findRequiredView(source, R.id.tvNormalApr, "field 'tvNormalApr'");
    target.tvNormalApr = finder.castView(view, R.id.tvNormalApr, "field 'tvNormalApr'");
    // castView uses the field's declared type, so proBar must be a ProgressBar in the layout.
    view = finder.findRequiredView(source, R.id.proBar, "field 'proBar'");
    target.proBar = finder.castView(view, R.id.proBar, "field 'proBar'");
    view = finder.findRequiredView(source, R.id.tvNormalPro, "field 'tvNormalPro'");
    target.tvNormalPro = finder.castView(view, R.id.tvNormalPro, "field 'tvNormalPro'");
    view = finder.findRequiredView(source, R.id.tvPeriod, "field 'tvPeriod'");
    target.tvPeriod = finder.castView(view, R.id.tvPeriod, "field 'tvPeriod'");
    view = finder.findRequiredView(source, R.id.tvNormalAmount, "field 'tvNormalAmount'");
    target.tvNormalAmount = finder.castView(view, R.id.tvNormalAmount, "field 'tvNormalAmount'");
    view = finder.findRequiredView(source, R.id.tvNormalRepayType, "field 'tvNormalRepayType'");
    target.tvNormalRepayType = finder.castView(view, R.id.tvNormalRepayType, "field 'tvNormalRepayType'");
    // A row renders from lyNormal or lyNewUser, but both are looked up on every bind.
    view = finder.findRequiredView(source, R.id.lyNormal, "field 'lyNormal'");
    target.lyNormal = finder.castView(view, R.id.lyNormal, "field 'lyNormal'");
    view = finder.findRequiredView(source, R.id.imgType, "field 'imgType'");
    target.imgType = finder.castView(view, R.id.imgType, "field 'imgType'");
  }

  /**
   * Clears exactly the fields set in bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvNewRepayType = null;
    target.tvNewApr = null;
    target.tvNewPro = null;
    target.tvNewAmount = null;
    target.tvNewPeriod = null;
    target.lyNewUser = null;
    target.tvNormalApr = null;
    target.proBar = null;
    target.tvNormalPro = null;
    target.tvPeriod = null;
    target.tvNormalAmount = null;
    target.tvNormalRepayType = null;
    target.lyNormal = null;
    target.imgType = null;
  }
}
