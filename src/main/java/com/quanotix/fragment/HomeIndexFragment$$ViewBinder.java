/*
 * Connects each widget field of HomeIndexFragment to its view in the inflated layout, and routes
 * the four clickable views to the fragment's single onClick. bind looks each view up by id in
 * source, casts it to the field's type and stores it in the field. Views that also take clicks get
 * a DebouncingOnClickListener that forwards to target.onClick. unbind only nulls the fields again,
 * so the fragment should not touch them after unbinding.
 */
package com.quanotix.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanotix.R;

public class HomeIndexFragment$$ViewBinder<T extends HomeIndexFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error if the id is missing from source, and the quoted text
   * names the field or method in that error. A layout without any one of these ids stops binding
   * partway.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.autoLoop, "field 'autoLoop'");
    target.autoLoop = finder.castView(view, R.id.autoLoop, "field 'autoLoop'");
    view = finder.findRequiredView(source, R.id.indy, "field 'indy'");
    target.indy = finder.castView(view, R.id.indy, "field 'indy'");
    view = finder.findRequiredView(source, R.id.slider, "field 'slider'");
    target.slider = finder.castView(view, R.id.slider, "field 'slider'");
    view = finder.findRequiredView(source, R.id.tvApr, "field 'tvApr'");
    target.tvApr = finder.castView(view, R.id.tvApr, "field 'tvApr'");
    // btnInvest and lyBidDetail are both stored in a field and wired to onClick, which is why
    // their description names both.
    view = finder.findRequiredView(source, R.id.btnInvest, "field 'btnInvest' and method 'onClick'");
    target.btnInvest = finder.castView(view, R.id.btnInvest, "field 'btnInvest'");
    // Each click goes to target.onClick with the clicked view, where the view id picks the action.
    // The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyBidDetail, "field 'lyBidDetail' and method 'onClick'");
    target.lyBidDetail = finder.castView(view, R.id.lyBidDetail, "field 'lyBidDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvRepayType, "field 'tvRepayType'");
    target.tvRepayType = finder.castView(view, R.id.tvRepayType, "field 'tvRepayType'");
    view = finder.findRequiredView(source, R.id.tvPro, "field 'tvPro'");
    target.tvPro = finder.castView(view, R.id.tvPro, "field 'tvPro'");
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tvPeriod, "field 'tvPeriod'");
    target.tvPeriod = finder.castView(view, R.id.tvPeriod, "field 'tvPeriod'");
    view = finder.findRequiredView(source, R.id.imgRight, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.imgRight, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.lyLogin, "field 'lyLogin'");
    target.lyLogin = finder.castView(view, R.id.lyLogin, "field 'lyLogin'");
    // btnLogin and btnRegister only get a listener and have no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.btnLogin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnRegister, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.autoLoop = null;
    target.indy = null;
    target.slider = null;
    target.tvApr = null;
    target.btnInvest = null;
    target.lyBidDetail = null;
    target.tvTitle = null;
    target.tvRepayType = null;
    target.tvPro = null;
    target.tvAmount = null;
    target.tvPeriod = null;
    target.imgRight = null;
    target.lyLogin = null;
  }
}
