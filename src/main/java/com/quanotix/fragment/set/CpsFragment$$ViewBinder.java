/*
 * Connects CpsFragment's eight view fields to their layout ids and attaches debounced click
 * listeners to the QR image and the confirm button, both forwarding to the fragment's onClick.
 * Every lookup is required, so the layout must contain each id. unbind nulls the eight fields but
 * leaves the listeners attached.
 */
package com.quanotix.fragment.set;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanotix.R;

public class CpsFragment$$ViewBinder<T extends com.quanotix.fragment.set.CpsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The QR image is both a stored field and a click target, so one lookup serves the cast and
    // the listener; the listener is set on view before view is reassigned below.
    view = finder.findRequiredView(source, R.id.c_dimension_img, "field 'cDimensionImg' and method 'onClick'");
    target.cDimensionImg = finder.castView(view, R.id.c_dimension_img, "field 'cDimensionImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.c_friend_num_tv, "field 'cFriendNumTv'");
    target.cFriendNumTv = finder.castView(view, R.id.c_friend_num_tv, "field 'cFriendNumTv'");
    view = finder.findRequiredView(source, R.id.c_invest_money_tv, "field 'cInvestMoneyTv'");
    target.cInvestMoneyTv = finder.castView(view, R.id.c_invest_money_tv, "field 'cInvestMoneyTv'");
    view = finder.findRequiredView(source, R.id.c_reward_tv, "field 'cRewardTv'");
    target.cRewardTv = finder.castView(view, R.id.c_reward_tv, "field 'cRewardTv'");
    view = finder.findRequiredView(source, R.id.c_group, "field 'cGroup'");
    target.cGroup = finder.castView(view, R.id.c_group, "field 'cGroup'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.c_rebate_lin, "field 'cRebateLin'");
    target.cRebateLin = finder.castView(view, R.id.c_rebate_lin, "field 'cRebateLin'");
    view = finder.findRequiredView(source, R.id.c_invite_lin, "field 'cInviteLin'");
    target.cInviteLin = finder.castView(view, R.id.c_invite_lin, "field 'cInviteLin'");
    // The confirm button has no field and is looked up only to attach the listener; onClick tells
    // it apart from the image by id.
    view = finder.findRequiredView(source, R.id.c_sure_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(
          p0
        );
      }
    });
  }

  /**
   * Only the fields are cleared, so the fragment must not touch these views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.cDimensionImg = null;
    target.cFriendNumTv = null;
    target.cInvestMoneyTv = null;
    target.cRewardTv = null;
    target.cGroup = null;
    target.viewPager = null;
    target.cRebateLin = null;
    target.cInviteLin = null;
  }
}
