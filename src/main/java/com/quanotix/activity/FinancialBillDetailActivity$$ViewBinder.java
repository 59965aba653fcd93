/*
 * Wires the bill-detail screen's views into its target. bind finds each id in the source and casts
 * it into one of seven text fields. It also gives three row views debouncing click listeners that
 * all call target.onClick with the tapped view, and unbind later clears the seven fields.
 */
package com.quanotix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanotix.R;

public class FinancialBillDetailActivity$$ViewBinder<T extends com.quanotix.activity.FinancialBillDetailActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an error naming the quoted field when the layout lacks the
		// id, so a renamed layout id breaks binding at once rather than leaving a null field.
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
		view = finder.findRequiredView(source, R.id.d_borrow_bill_rel, "method 'onClick'");
		// The debouncing listener ignores clicks that arrive before it re-enables itself, so a
		// quick double tap on the row does not open two screens.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.d_borrow_bid_rel, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.d_history_rel, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Only the seven fields are nulled; the click listeners stay on the row views, which still
	 * reach the target.
	 */
	@Override
	public void unbind(T target) {
		target.dTitleTv = null;
		target.dBorrowNameTv = null;
		target.dBorrowInfoTv = null;
		target.dBillNo = null;
		target.dBillData = null;
		target.dBillCompany = null;
		target.dBillCall = null;
	}
}
