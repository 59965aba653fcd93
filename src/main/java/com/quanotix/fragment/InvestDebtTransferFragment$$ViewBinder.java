/*
 * Wires the views of InvestDebtTransferFragment's layout into its fields for ButterKnife. bind
 * looks up each view by resource id in the source, casts it to the field's declared type and
 * stores it on the target, and unbind clears the same nineteen fields again. Only the submit
 * button gets behaviour beyond assignment: a click listener that forwards to the fragment's
 * onClick. bind needs the inflated layout to be available, since every lookup is required.
 */
package com.quanotix.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanotix.R;

/**
 * The type parameter lets the same binder serve any subclass of the fragment, because it only
 * touches fields declared on InvestDebtTransferFragment.
 */
public class InvestDebtTransferFragment$$ViewBinder<T extends InvestDebtTransferFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted descriptions are used only in the error raised when a lookup or cast fails, so they
   * should keep naming the real field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error instead of returning null when the id is absent from the
    // layout. A layout that drops any of these ids therefore fails here at binding time rather
    // than later.
    view = finder.findRequiredView(source, R.id.d_title_tv, "field 'dTitleTv'");
    target.dTitleTv = finder.castView(view, R.id.d_title_tv, "field 'dTitleTv'");
    view = finder.findRequiredView(source, R.id.d_no_tv, "field 'dNoTv'");
    target.dNoTv = finder.castView(view, R.id.d_no_tv, "field 'dNoTv'");
    view = finder.findRequiredView(source, R.id.d_name_tv, "field 'dNameTv'");
    target.dNameTv = finder.castView(view, R.id.d_name_tv, "field 'dNameTv'");
    view = finder.findRequiredView(source, R.id.n_money_tv, "field 'nMoneyTv'");
    target.nMoneyTv = finder.castView(view, R.id.n_money_tv, "field 'nMoneyTv'");
    view = finder.findRequiredView(source, R.id.n_apr_tv, "field 'nAprTv'");
    target.nAprTv = finder.castView(view, R.id.n_apr_tv, "field 'nAprTv'");
    view = finder.findRequiredView(source, R.id.d_r_money_tv, "field 'dRMoneyTv'");
    target.dRMoneyTv = finder.castView(view, R.id.d_r_money_tv, "field 'dRMoneyTv'");
    view = finder.findRequiredView(source, R.id.d_s_money_tv, "field 'dSMoneyTv'");
    target.dSMoneyTv = finder.castView(view, R.id.d_s_money_tv, "field 'dSMoneyTv'");
    view = finder.findRequiredView(source, R.id.d_y_money_tv, "field 'dYMoneyTv'");
    target.dYMoneyTv = finder.castView(view, R.id.d_y_money_tv, "field 'dYMoneyTv'");
    view = finder.findRequiredView(source, R.id.d_pay_data_tv, "field 'dPayDataTv'");
    target.dPayDataTv = finder.castView(view, R.id.d_pay_data_tv, "field 'dPayDataTv'");
    view = finder.findRequiredView(source, R.id.d_d_money_tv, "field 'dDMoneyTv'");
    target.dDMoneyTv = finder.castView(view, R.id.d_d_money_tv, "field 'dDMoneyTv'");
    view = finder.findRequiredView(source, R.id.d_overdue_tv, "field 'dOverdueTv'");
    target.dOverdueTv = finder.castView(view, R.id.d_overdue_tv, "field 'dOverdueTv'");
    view = finder.findRequiredView(source, R.id.d_title_edt, "field 'dTitleEdt'");
    target.dTitleEdt = finder.castView(view, R.id.d_title_edt, "field 'dTitleEdt'");
    view = finder.findRequiredView(source, R.id.d_d_money_edt, "field 'dDMoneyEdt'");
    target.dDMoneyEdt = finder.castView(view, R.id.d_d_money_edt, "field 'dDMoneyEdt'");
    view = finder.findRequiredView(source, R.id.d_way_spin, "field 'dWaySpin'");
    target.dWaySpin = finder.castView(view, R.id.d_way_spin, "field 'dWaySpin'");
    view = finder.findRequiredView(source, R.id.d_dealine_spin, "field 'dDealineSpin'");
    target.dDealineSpin = finder.castView(view, R.id.d_dealine_spin, "field 'dDealineSpin'");
    view = finder.findRequiredView(source, R.id.d_reason_edt, "field 'dReasonEdt'");
    target.dReasonEdt = finder.castView(view, R.id.d_reason_edt, "field 'dReasonEdt'");
    // One lookup serves both the bidBtn field and the click handler, which is why the description
    // names both.
    view = finder.findRequiredView(source, R.id.bid_btn, "field 'bidBtn' and method 'onClick'");
    target.bidBtn = finder.castView(view, R.id.bid_btn, "field 'bidBtn'");
    // The debouncing listener ignores taps that come in rapid succession, so a double tap does not
    // submit the transfer application twice. target is final so the listener can call back into
    // this same fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.d_accept_edt, "field 'dAcceptEdt'");
    target.dAcceptEdt = finder.castView(view, R.id.d_accept_edt, "field 'dAcceptEdt'");
    view = finder.findRequiredView(source, R.id.accept_lin, "field 'acceptLin'");
    target.acceptLin = finder.castView(view, R.id.accept_lin, "field 'acceptLin'");
  }

  /**
   * Every field bound above is set back to null, bidBtn included. The click listener stays
   * attached to the view itself; only the fragment's references are released.
   */
  @Override public void unbind(T target) {
    target.dTitleTv = null;
    target.dNoTv = null;
    target.dNameTv = null;
    target.nMoneyTv = null;
    target.nAprTv = null;
    target.dRMoneyTv = null;
    target.dSMoneyTv = null;
    target.dYMoneyTv = null;
    target.dPayDataTv = null;
    target.dDMoneyTv = null;
    target.dOverdueTv = null;
    target.dTitleEdt = null;
    target.dDMoneyEdt = null;
    target.dWaySpin = null;
    target.dDealineSpin = null;
    target.dReasonEdt = null;
    target.bidBtn = null;
    target.dAcceptEdt = null;
    target.acceptLin = null;
  }
}
