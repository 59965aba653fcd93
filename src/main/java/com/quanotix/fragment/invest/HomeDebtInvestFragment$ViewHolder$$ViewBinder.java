/*
 * Generated ButterKnife binder for the debt list row holder. bind looks up each of the six row
 * views by id in source, casts it to the field's declared type and stores it on the holder. unbind
 * nulls the same six fields so the holder drops its view references.
 */
package com.quanotix.fragment.invest;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanotix.R;

public class HomeDebtInvestFragment$ViewHolder$$ViewBinder<T extends HomeDebtInvestFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a row layout missing one of these ids fails here with a message
   * naming the field, instead of leaving a null field for bindViews to hit.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.d_title_tv, "field 'dTitleTv'");
    target.dTitleTv = finder.castView(view, R.id.d_title_tv, "field 'dTitleTv'");
    view = finder.findRequiredView(source, R.id.d_amount_tv, "field 'dAmountTv'");
    target.dAmountTv = finder.castView(view, R.id.d_amount_tv, "field 'dAmountTv'");
    view = finder.findRequiredView(source, R.id.d_min_money_tv, "field 'dMinMoneyTv'");
    target.dMinMoneyTv = finder.castView(view, R.id.d_min_money_tv, "field 'dMinMoneyTv'");
    view = finder.findRequiredView(source, R.id.d_high_money_tv, "field 'dHighMoneyTv'");
    target.dHighMoneyTv = finder.castView(view, R.id.d_high_money_tv, "field 'dHighMoneyTv'");
    view = finder.findRequiredView(source, R.id.d_time_tv, "field 'dTimeTv'");
    target.dTimeTv = finder.castView(view, R.id.d_time_tv, "field 'dTimeTv'");
    view = finder.findRequiredView(source, R.id.m_auction_btn, "field 'mAuctionBtn'");
    target.mAuctionBtn = finder.castView(view, R.id.m_auction_btn, "field 'mAuctionBtn'");
  }

  @Override public void unbind(T target) {
    target.dTitleTv = null;
    target.dAmountTv = null;
    target.dMinMoneyTv = null;
    target.dHighMoneyTv = null;
    target.dTimeTv = null;
    target.mAuctionBtn = null;
  }
}
