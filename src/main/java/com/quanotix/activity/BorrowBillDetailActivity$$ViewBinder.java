/*
 * Wires the bill detail screen's views to BorrowBillDetailActivity for ButterKnife. bind looks up
 * each required view in source by id and casts it into the matching field of target. It also gives
 * the repay button and three row layouts click listeners that all forward to the single
 * target.onClick. unbind clears the nine view fields again, so the activity must not touch them
 * after it has been unbound.
 */
package com.quanotix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanotix.R;

public class BorrowBillDetailActivity$$ViewBinder<T extends BorrowBillDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is missing from the layout and uses the quoted
     * description in its message, so binding fails at once instead of leaving a field null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.d_title_tv, "field 'dTitleTv'");
      target.dTitleTv = finder.castView(view, R.id.d_title_tv, "field 'dTitleTv'");
      view = finder.findRequiredView(source, R.id.d_borrow_name_tv, "field 'dBorrowNameTv'");
      target.dBorrowNameTv = finder.castView(view, R.id.d_borrow_name_tv, "field 'dBorrowNameTv'");
      view = finder.findRequiredView(source, R.id.d_borrow_info_tv, "field 'dBorrowInfoTv'");
      target.dBorrowInfoTv = finder.castView(view, R.id.d_borrow_info_tv, "field 'dBorrowInfoTv'");
      view = finder.findRequiredView(source, R.id.d_bill_no, "field 'dBillNo'");
      target.dBillNo = finder.castView(view, R.id.d_bill_no, "field 'dBillNo'");
      view = finder.findRequiredView(source, R.id.d_bill_data, "field 'dBillData'");
      target.dBillData = finder.castView(view, R.id.d_bill_data, "field 'dBillData'");
      view = finder.findRequiredView(source, R.id.d_bill_company, "field 'dBillCompany'");
      target.dBillCompany = finder.castView(view, R.id.d_bill_company, "field 'dBillCompany'");
      view = finder.findRequiredView(source, R.id.d_bill_call, "field 'dBillCall'");
      target.dBillCall = finder.castView(view, R.id.d_bill_call, "field 'dBillCall'");
      view = finder.findRequiredView(source, R.id.d_repay_time_tv, "field 'dRepayTimeTv'");
      target.dRepayTimeTv = finder.castView(view, R.id.d_repay_time_tv, "field 'dRepayTimeTv'");
      // The repay button is both a field and a click source, so the same looked-up view is cast
      // into bRepayBtn and then given a listener.
      view = finder.findRequiredView(source, R.id.b_repay_btn, "field 'bRepayBtn' and method 'onClick'");
      target.bRepayBtn = finder.castView(view, R.id.b_repay_btn, "field 'bRepayBtn'");
      // DebouncingOnClickListener ignores taps that arrive before the main thread has re-enabled
      // it after the previous one, so a fast double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      // These three rows have no field, only a listener, so unbind has nothing of theirs to clear.
      view = finder.findRequiredView(source, R.id.d_borrow_bill_rel, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.d_borrow_bid_rel, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.d_history_rel, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    }

    /**
     * Only the fields are nulled; the listeners set in bind stay on the views and still call back
     * into target.
     */
    @Override public void unbind(T target) {
      target.dTitleTv = null;
      target.dBorrowNameTv = null;
      target.dBorrowInfoTv = null;
      target.dBillNo = null;
      target.dBillData = null;
      target.dBillCompany = null;
      target.dBillCall = null;
      target.dRepayTimeTv = null;
      target.bRepayBtn = null;
    }
  }
