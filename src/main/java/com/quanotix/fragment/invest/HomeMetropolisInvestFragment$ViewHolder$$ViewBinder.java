/*
 * Generated ButterKnife binder for the metropolis list row holder. bind resolves eight views from
 * source by id, six text views, one ProgressBar and one Button, and casts each to its field type
 * before assigning it. unbind clears the same eight fields. The holder's constructor reaches this
 * class through ButterKnife.bind.
 */
package com.quanotix.fragment.invest;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanotix.R;

public class HomeMetropolisInvestFragment$ViewHolder$$ViewBinder<T extends HomeMetropolisInvestFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All lookups are required. If the row layout lacks any of these ids, binding fails with an
   * error naming the field. castView likewise fails when the found view is not of the field's
   * type, for example if m_proBar were not a ProgressBar.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_apr_tv, "field 'mAprTv'");
    target.mAprTv = finder.castView(view, R.id.m_apr_tv, "field 'mAprTv'");
    view = finder.findRequiredView(source, R.id.m_deadline_tv, "field 'mDeadlineTv'");
    target.mDeadlineTv = finder.castView(view, R.id.m_deadline_tv, "field 'mDeadlineTv'");
    view = finder.findRequiredView(source, R.id.m_deadline_month_tv, "field 'mDeadlineMonthTv'");
    target.mDeadlineMonthTv = finder.castView(view, R.id.m_deadline_month_tv, "field 'mDeadlineMonthTv'");
    view = finder.findRequiredView(source, R.id.m_proBar, "field 'mProBar'");
    target.mProBar = finder.castView(view, R.id.m_proBar, "field 'mProBar'");
    view = finder.findRequiredView(source, R.id.m_amount_tv, "field 'mAmountTv'");
    target.mAmountTv = finder.castView(view, R.id.m_amount_tv, "field 'mAmountTv'");
    view = finder.findRequiredView(source, R.id.m_schedule_tv, "field 'mScheduleTv'");
    target.mScheduleTv = finder.castView(view, R.id.m_schedule_tv, "field 'mScheduleTv'");
    view = finder.findRequiredView(source, R.id.m_invest_btn, "field 'mInvestBtn'");
    target.mInvestBtn = finder.castView(view, R.id.m_invest_btn, "field 'mInvestBtn'");
  }

  @Override public void unbind(T target) {
    target.mTitleTv = null;
    target.mAprTv = null;
    target.mDeadlineTv = null;
    target.mDeadlineMonthTv = null;
    target.mProBar = null;
    target.mAmountTv = null;
    target.mScheduleTv = null;
    target.mInvestBtn = null;
  }
}
