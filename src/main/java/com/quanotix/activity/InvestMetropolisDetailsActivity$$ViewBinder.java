/*
 * Connects the detail activity's fields to the views of its layout and wires three buttons to the
 * activity's click handler. bind looks up each view by resource id in the given source, casts it
 * to the field's declared type and stores it on the target. Three views, the follow, message and
 * bid buttons, also get a click listener that forwards to target.onClick. unbind undoes the field
 * side by setting each of those same fields back to null. The string passed with each lookup names
 * the field and, for the three buttons, the method, so that a failed lookup or cast can say which
 * binding broke.
 */
package com.quanotix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanotix.R;
import com.quanotix.view.CircleImageView;
import com.quanotix.view.ListViewForScrollView;
import com.quanotix.view.LoadStatusBox;
import com.quanotix.widget.CancelInterceptScrollView;

/**
 * Typed on any subclass of the activity so the same binder can fill its package-visible view
 * fields; the activity's ButterKnife.bind and ButterKnife.unbind calls reach bind and unbind.
 */
public class InvestMetropolisDetailsActivity$$ViewBinder<T extends InvestMetropolisDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind, in layout order, with the single local view reused for every lookup; a
   * view that is missing from the source or has the wrong type stops binding at that point, so
   * later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description rather than returning null, so any id
    // that is removed from the layout makes binding fail at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.m_group, "field 'mGroup'");
    // castView checks the found view against the field type, such as RadioGroup here, and reports
    // the same description if the layout uses a different widget class.
    target.mGroup = finder.castView(view, R.id.m_group, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.m_d_bid_lay, "field 'mD_bid_lay'");
    target.mD_bid_lay = finder.castView(view, R.id.m_d_bid_lay, "field 'mD_bid_lay'");
    view = finder.findRequiredView(source, R.id.m_d_borrow_lay, "field 'mD_borrow_lay'");
    target.mD_borrow_lay = finder.castView(view, R.id.m_d_borrow_lay, "field 'mD_borrow_lay'");
    view = finder.findRequiredView(source, R.id.m_d_record_lay, "field 'mD_record_lay'");
    target.mD_record_lay = finder.castView(view, R.id.m_d_record_lay, "field 'mD_record_lay'");
    view = finder.findRequiredView(source, R.id.loadStatusBox, "field 'mLoadBox'");
    target.mLoadBox = finder.castView(view, R.id.loadStatusBox, "field 'mLoadBox'");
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
    view = finder.findRequiredView(source, R.id.m_publish_time_tv, "field 'mPublishTimeTv'");
    target.mPublishTimeTv = finder.castView(view, R.id.m_publish_time_tv, "field 'mPublishTimeTv'");
    view = finder.findRequiredView(source, R.id.m_invest_num_tv, "field 'mInvestNumTv'");
    target.mInvestNumTv = finder.castView(view, R.id.m_invest_num_tv, "field 'mInvestNumTv'");
    view = finder.findRequiredView(source, R.id.m_pay_way_tv, "field 'mPayWayTv'");
    target.mPayWayTv = finder.castView(view, R.id.m_pay_way_tv, "field 'mPayWayTv'");
    view = finder.findRequiredView(source, R.id.m_invest_money_tv, "field 'mInvestMoneyTv'");
    target.mInvestMoneyTv = finder.castView(view, R.id.m_invest_money_tv, "field 'mInvestMoneyTv'");
    view = finder.findRequiredView(source, R.id.m_residue_time_tv, "field 'mResidueTimeTv'");
    target.mResidueTimeTv = finder.castView(view, R.id.m_residue_time_tv, "field 'mResidueTimeTv'");
    view = finder.findRequiredView(source, R.id.b_invest_amount_tv, "field 'bInvestAmountTv'");
    target.bInvestAmountTv = finder.castView(view, R.id.b_invest_amount_tv, "field 'bInvestAmountTv'");
    view = finder.findRequiredView(source, R.id.b_deadline_tv, "field 'bDeadlineTv'");
    target.bDeadlineTv = finder.castView(view, R.id.b_deadline_tv, "field 'bDeadlineTv'");
    view = finder.findRequiredView(source, R.id.b_apr_tv, "field 'bAprTv'");
    target.bAprTv = finder.castView(view, R.id.b_apr_tv, "field 'bAprTv'");
    view = finder.findRequiredView(source, R.id.b_invest_money_tv, "field 'bInvestMoneyTv'");
    target.bInvestMoneyTv = finder.castView(view, R.id.b_invest_money_tv, "field 'bInvestMoneyTv'");
    view = finder.findRequiredView(source, R.id.b_pay_way_tv, "field 'bPayWayTv'");
    target.bPayWayTv = finder.castView(view, R.id.b_pay_way_tv, "field 'bPayWayTv'");
    view = finder.findRequiredView(source, R.id.b_publish_time_tv, "field 'bPublishTimeTv'");
    target.bPublishTimeTv = finder.castView(view, R.id.b_publish_time_tv, "field 'bPublishTimeTv'");
    view = finder.findRequiredView(source, R.id.b_invest_num_tv, "field 'bInvestNumTv'");
    target.bInvestNumTv = finder.castView(view, R.id.b_invest_num_tv, "field 'bInvestNumTv'");
    view = finder.findRequiredView(source, R.id.b_pay_time_tv, "field 'bPayTimeTv'");
    target.bPayTimeTv = finder.castView(view, R.id.b_pay_time_tv, "field 'bPayTimeTv'");
    view = finder.findRequiredView(source, R.id.b_borrow_info_tv, "field 'bBorrowInfoTv'");
    target.bBorrowInfoTv = finder.castView(view, R.id.b_borrow_info_tv, "field 'bBorrowInfoTv'");
    view = finder.findRequiredView(source, R.id.b_pay_info_tv, "field 'bPayInfoTv'");
    target.bPayInfoTv = finder.castView(view, R.id.b_pay_info_tv, "field 'bPayInfoTv'");
    // This list sits inside the activity's scroll view, and the activity turns off its focus after
    // binding.
    view = finder.findRequiredView(source, R.id.b_subject_lv, "field 'bSubjectLv'");
    target.bSubjectLv = finder.castView(view, R.id.b_subject_lv, "field 'bSubjectLv'");
    // The head image has no click wiring here; the activity attaches its own listener to it in
    // onCreate.
    view = finder.findRequiredView(source, R.id.w_head_img, "field 'wHeadImg'");
    target.wHeadImg = finder.castView(view, R.id.w_head_img, "field 'wHeadImg'");
    view = finder.findRequiredView(source, R.id.w_name_tv, "field 'wNameTv'");
    target.wNameTv = finder.castView(view, R.id.w_name_tv, "field 'wNameTv'");
    // The description names both the field and the onClick method because this view serves both
    // bindings; the field is assigned first, then the listener is attached to the same view.
    view = finder.findRequiredView(source, R.id.w_add_btn, "field 'wAddBtn' and method 'onClick'");
    target.wAddBtn = finder.castView(view, R.id.w_add_btn, "field 'wAddBtn'");
    // DebouncingOnClickListener drops a repeated click that arrives while an earlier one is still
    // being handled, so a double tap on the follow button sends one request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The listener holds the target captured as final above and passes the clicked view on,
          // and the activity's onClick then branches on the view's id.
          target.onClick(p0);
        }
      });
    // Message button, wired the same way as the follow button and handled by the same onClick
    // switch.
    view = finder.findRequiredView(source, R.id.w_mail_btn, "field 'wMailBtn' and method 'onClick'");
    target.wMailBtn = finder.castView(view, R.id.w_mail_btn, "field 'wMailBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.w_history_tv, "field 'wHistoryTv'");
    target.wHistoryTv = finder.castView(view, R.id.w_history_tv, "field 'wHistoryTv'");
    view = finder.findRequiredView(source, R.id.w_history_pay_tv, "field 'wHistoryPayTv'");
    target.wHistoryPayTv = finder.castView(view, R.id.w_history_pay_tv, "field 'wHistoryPayTv'");
    view = finder.findRequiredView(source, R.id.w_real_name_tv, "field 'wRealNameTv'");
    target.wRealNameTv = finder.castView(view, R.id.w_real_name_tv, "field 'wRealNameTv'");
    view = finder.findRequiredView(source, R.id.w_idcard_tv, "field 'wIdcardTv'");
    target.wIdcardTv = finder.castView(view, R.id.w_idcard_tv, "field 'wIdcardTv'");
    view = finder.findRequiredView(source, R.id.w_sex_tv, "field 'wSexTv'");
    target.wSexTv = finder.castView(view, R.id.w_sex_tv, "field 'wSexTv'");
    view = finder.findRequiredView(source, R.id.w_age_tv, "field 'wAgeTv'");
    target.wAgeTv = finder.castView(view, R.id.w_age_tv, "field 'wAgeTv'");
    view = finder.findRequiredView(source, R.id.w_province_tv, "field 'wProvinceTv'");
    target.wProvinceTv = finder.castView(view, R.id.w_province_tv, "field 'wProvinceTv'");
    view = finder.findRequiredView(source, R.id.w_city_tv, "field 'wCityTv'");
    target.wCityTv = finder.castView(view, R.id.w_city_tv, "field 'wCityTv'");
    view = finder.findRequiredView(source, R.id.w_study_tv, "field 'wStudyTv'");
    target.wStudyTv = finder.castView(view, R.id.w_study_tv, "field 'wStudyTv'");
    view = finder.findRequiredView(source, R.id.w_marriage_tv, "field 'wMarriageTv'");
    target.wMarriageTv = finder.castView(view, R.id.w_marriage_tv, "field 'wMarriageTv'");
    view = finder.findRequiredView(source, R.id.w_house_tv, "field 'wHouseTv'");
    target.wHouseTv = finder.castView(view, R.id.w_house_tv, "field 'wHouseTv'");
    view = finder.findRequiredView(source, R.id.w_car_tv, "field 'wCarTv'");
    target.wCarTv = finder.castView(view, R.id.w_car_tv, "field 'wCarTv'");
    view = finder.findRequiredView(source, R.id.r_bid_num, "field 'rBidNum'");
    target.rBidNum = finder.castView(view, R.id.r_bid_num, "field 'rBidNum'");
    view = finder.findRequiredView(source, R.id.bid_rel, "field 'bidRel'");
    target.bidRel = finder.castView(view, R.id.bid_rel, "field 'bidRel'");
    // The bid button's field and view id differ in name; onClick matches on R.id.bid_btn, so that
    // id must stay in the switch there.
    view = finder.findRequiredView(source, R.id.bid_btn, "field 'mBidBtn' and method 'onClick'");
    target.mBidBtn = finder.castView(view, R.id.bid_btn, "field 'mBidBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Last lookup; the scroll view's touch flag is set by the activity when the record list comes
    // to rest.
    view = finder.findRequiredView(source, R.id.m_scrollview, "field 'mScrollview'");
    target.mScrollview = finder.castView(view, R.id.m_scrollview, "field 'mScrollview'");
  }

  /**
   * Nulls each field that bind assigned, in the same order, so that the activity keeps no view
   * references after it is destroyed; the click listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mGroup = null;
    target.mD_bid_lay = null;
    target.mD_borrow_lay = null;
    target.mD_record_lay = null;
    target.mLoadBox = null;
    target.mTitleTv = null;
    target.mAprTv = null;
    target.mDeadlineTv = null;
    target.mDeadlineMonthTv = null;
    target.mProBar = null;
    target.mAmountTv = null;
    target.mScheduleTv = null;
    target.mPublishTimeTv = null;
    target.mInvestNumTv = null;
    target.mPayWayTv = null;
    target.mInvestMoneyTv = null;
    target.mResidueTimeTv = null;
    target.bInvestAmountTv = null;
    target.bDeadlineTv = null;
    target.bAprTv = null;
    target.bInvestMoneyTv = null;
    target.bPayWayTv = null;
    target.bPublishTimeTv = null;
    target.bInvestNumTv = null;
    target.bPayTimeTv = null;
    target.bBorrowInfoTv = null;
    target.bPayInfoTv = null;
    target.bSubjectLv = null;
    target.wHeadImg = null;
    target.wNameTv = null;
    // Clearing the button fields does not remove their listeners, so a late callback must not
    // assume these fields are still set.
    target.wAddBtn = null;
    target.wMailBtn = null;
    target.wHistoryTv = null;
    target.wHistoryPayTv = null;
    target.wRealNameTv = null;
    target.wIdcardTv = null;
    target.wSexTv = null;
    target.wAgeTv = null;
    target.wProvinceTv = null;
    target.wCityTv = null;
    target.wStudyTv = null;
    target.wMarriageTv = null;
    target.wHouseTv = null;
    target.wCarTv = null;
    target.rBidNum = null;
    target.bidRel = null;
    // The bid button's field is cleared here as well, although the activity also disables and
    // re-enables it on its own.
    target.mBidBtn = null;
    target.mScrollview = null;
  }
}
