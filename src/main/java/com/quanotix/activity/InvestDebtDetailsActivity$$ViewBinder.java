/*
 * Connects InvestDebtDetailsActivity to the views of its inflated layout and later releases them.
 * bind looks up each id in source through the Finder, casts the view to the type of the matching
 * field and stores it on target, so the activity can use these fields only after bind has run. The
 * two buttons also get click listeners that forward to the activity's onClick, which tells them
 * apart by view id. unbind is the reverse step and sets each bound field back to null.
 */
package com.quanotix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanotix.R;

/**
 * The type parameter lets the same binder serve the activity or a subclass of it; the fields it
 * writes must be visible from this package, which is why the activity declares them without
 * private.
 */
public class InvestDebtDetailsActivity$$ViewBinder<T extends InvestDebtDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches; ButterKnife.bind(this) in the activity passes the
   * activity itself, so lookups go through its content view, which must already be set. Each
   * description string is used only to name the field in the error raised when a required view is
   * missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines overwrites it before the cast.
    View view;
    // findRequiredView fails instead of returning null, so a layout without loadStatusBox stops
    // binding here and none of the later fields are set.
    view = finder.findRequiredView(source, R.id.loadStatusBox, "field 'mLoadBox'");
    target.mLoadBox = finder.castView(view, R.id.loadStatusBox, "field 'mLoadBox'");
    view = finder.findRequiredView(source, R.id.m_group, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.m_group, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.m_d_bid_lay, "field 'mBidLayout'");
    target.mBidLayout = finder.castView(view, R.id.m_d_bid_lay, "field 'mBidLayout'");
    view = finder.findRequiredView(source, R.id.m_d_transferor_lay, "field 'mTransferorLayout'");
    target.mTransferorLayout = finder.castView(view, R.id.m_d_transferor_lay, "field 'mTransferorLayout'");
    view = finder.findRequiredView(source, R.id.m_d_record_lay, "field 'mRecordLayout'");
    target.mRecordLayout = finder.castView(view, R.id.m_d_record_lay, "field 'mRecordLayout'");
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
    view = finder.findRequiredView(source, R.id.d_money_tv, "field 'dMoneyTv'");
    target.dMoneyTv = finder.castView(view, R.id.d_money_tv, "field 'dMoneyTv'");
    view = finder.findRequiredView(source, R.id.d_principal_tv, "field 'dPrincipalTv'");
    target.dPrincipalTv = finder.castView(view, R.id.d_principal_tv, "field 'dPrincipalTv'");
    view = finder.findRequiredView(source, R.id.d_apr_tv, "field 'dAprTv'");
    target.dAprTv = finder.castView(view, R.id.d_apr_tv, "field 'dAprTv'");
    view = finder.findRequiredView(source, R.id.d_prin_interest_tv, "field 'dPrinInterestTv'");
    target.dPrinInterestTv = finder.castView(view, R.id.d_prin_interest_tv, "field 'dPrinInterestTv'");
    view = finder.findRequiredView(source, R.id.d_already_money_tv, "field 'dAlreadyMoneyTv'");
    target.dAlreadyMoneyTv = finder.castView(view, R.id.d_already_money_tv, "field 'dAlreadyMoneyTv'");
    view = finder.findRequiredView(source, R.id.d_residue_money_tv, "field 'dResidueMoneyTv'");
    target.dResidueMoneyTv = finder.castView(view, R.id.d_residue_money_tv, "field 'dResidueMoneyTv'");
    view = finder.findRequiredView(source, R.id.d_wait_money_tv, "field 'dWaitMoneyTv'");
    target.dWaitMoneyTv = finder.castView(view, R.id.d_wait_money_tv, "field 'dWaitMoneyTv'");
    view = finder.findRequiredView(source, R.id.d_overdue_tv, "field 'dOverdueTv'");
    target.dOverdueTv = finder.castView(view, R.id.d_overdue_tv, "field 'dOverdueTv'");
    view = finder.findRequiredView(source, R.id.d_pay_date_tv, "field 'dPayDateTv'");
    target.dPayDateTv = finder.castView(view, R.id.d_pay_date_tv, "field 'dPayDateTv'");
    view = finder.findRequiredView(source, R.id.m_auction_money_tv, "field 'mAuctionMoneyTv'");
    target.mAuctionMoneyTv = finder.castView(view, R.id.m_auction_money_tv, "field 'mAuctionMoneyTv'");
    view = finder.findRequiredView(source, R.id.d_residue_bill_tv, "field 'dResidueBillTv'");
    target.dResidueBillTv = finder.castView(view, R.id.d_residue_bill_tv, "field 'dResidueBillTv'");
    view = finder.findRequiredView(source, R.id.b_borrow_info_tv, "field 'bBorrowInfoTv'");
    target.bBorrowInfoTv = finder.castView(view, R.id.b_borrow_info_tv, "field 'bBorrowInfoTv'");
    view = finder.findRequiredView(source, R.id.b_pay_info_tv, "field 'bPayInfoTv'");
    target.bPayInfoTv = finder.castView(view, R.id.b_pay_info_tv, "field 'bPayInfoTv'");
    view = finder.findRequiredView(source, R.id.b_realname_tv, "field 'bRealnameTv'");
    target.bRealnameTv = finder.castView(view, R.id.b_realname_tv, "field 'bRealnameTv'");
    view = finder.findRequiredView(source, R.id.b_idcard_tv, "field 'bIdcardTv'");
    target.bIdcardTv = finder.castView(view, R.id.b_idcard_tv, "field 'bIdcardTv'");
    view = finder.findRequiredView(source, R.id.b_sex_tv, "field 'bSexTv'");
    target.bSexTv = finder.castView(view, R.id.b_sex_tv, "field 'bSexTv'");
    view = finder.findRequiredView(source, R.id.b_age_tv, "field 'bAgeTv'");
    target.bAgeTv = finder.castView(view, R.id.b_age_tv, "field 'bAgeTv'");
    view = finder.findRequiredView(source, R.id.b_province_tv, "field 'bProvinceTv'");
    target.bProvinceTv = finder.castView(view, R.id.b_province_tv, "field 'bProvinceTv'");
    view = finder.findRequiredView(source, R.id.b_city_tv, "field 'bCityTv'");
    target.bCityTv = finder.castView(view, R.id.b_city_tv, "field 'bCityTv'");
    view = finder.findRequiredView(source, R.id.b_study_tv, "field 'bStudyTv'");
    target.bStudyTv = finder.castView(view, R.id.b_study_tv, "field 'bStudyTv'");
    view = finder.findRequiredView(source, R.id.b_marriage_tv, "field 'bMarriageTv'");
    target.bMarriageTv = finder.castView(view, R.id.b_marriage_tv, "field 'bMarriageTv'");
    view = finder.findRequiredView(source, R.id.b_house_tv, "field 'bHouseTv'");
    target.bHouseTv = finder.castView(view, R.id.b_house_tv, "field 'bHouseTv'");
    view = finder.findRequiredView(source, R.id.b_car_tv, "field 'bCarTv'");
    target.bCarTv = finder.castView(view, R.id.b_car_tv, "field 'bCarTv'");
    view = finder.findRequiredView(source, R.id.r_bid_num, "field 'rBidNum'");
    target.rBidNum = finder.castView(view, R.id.r_bid_num, "field 'rBidNum'");
    // The description names both the field and the onClick binding, so an error for this id says
    // that the click handler depends on it as well.
    view = finder.findRequiredView(source, R.id.m_debt_bid_btn, "field 'mDebtBidBtn' and method 'onClick'");
    target.mDebtBidBtn = finder.castView(view, R.id.m_debt_bid_btn, "field 'mDebtBidBtn'");
    // A debouncing listener ignores further taps until the main thread has moved past the current
    // one, so a quick double tap reaches the activity's onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // p0 is the tapped view; the activity switches on its id, so both buttons can share one
        // handler.
        target.onClick(p0);
      }
    });
    // Same as the bid button: required, cast and given its own debouncing listener that calls the
    // same onClick.
    view = finder.findRequiredView(source, R.id.m_debt_cancle_bid_btn, "field 'mDebtCancleBidBtn' and method 'onClick'");
    target.mDebtCancleBidBtn = finder.castView(view, R.id.m_debt_cancle_bid_btn, "field 'mDebtCancleBidBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   * After this call any read of these fields in the activity sees null, so code that may still run
   * later, such as a network callback, has to allow for that.
   */
  @Override public void unbind(T target) {
    target.mLoadBox = null;
    target.mGroup = null;
    target.mBidLayout = null;
    target.mTransferorLayout = null;
    target.mRecordLayout = null;
    target.dTitleTv = null;
    target.dAmountTv = null;
    target.dMinMoneyTv = null;
    target.dHighMoneyTv = null;
    target.dTimeTv = null;
    target.dMoneyTv = null;
    target.dPrincipalTv = null;
    target.dAprTv = null;
    target.dPrinInterestTv = null;
    target.dAlreadyMoneyTv = null;
    target.dResidueMoneyTv = null;
    target.dWaitMoneyTv = null;
    target.dOverdueTv = null;
    target.dPayDateTv = null;
    target.mAuctionMoneyTv = null;
    target.dResidueBillTv = null;
    target.bBorrowInfoTv = null;
    target.bPayInfoTv = null;
    target.bRealnameTv = null;
    target.bIdcardTv = null;
    target.bSexTv = null;
    target.bAgeTv = null;
    target.bProvinceTv = null;
    target.bCityTv = null;
    target.bStudyTv = null;
    target.bMarriageTv = null;
    target.bHouseTv = null;
    target.bCarTv = null;
    target.rBidNum = null;
    // The buttons are cleared like the other fields; nothing here touches their enabled state or
    // text.
    target.mDebtBidBtn = null;
    target.mDebtCancleBidBtn = null;
  }
}
