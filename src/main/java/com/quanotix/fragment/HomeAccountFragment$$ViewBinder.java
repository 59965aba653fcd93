/*
 * Binds the account screen's views to a HomeAccountFragment and sends its taps to two handler
 * methods on that fragment. bind looks up each view in source by resource id and stores five of
 * them in the target's fields. It gives twelve views a debouncing click listener: five call
 * capitalOperate and seven call labelRowClick, which tell them apart by view id. unbind clears
 * only the five stored fields, so those fields are usable only between the two calls.
 */
package com.quanotix.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanotix.R;

public class HomeAccountFragment$$ViewBinder<T extends HomeAccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // imgHead is the one view that is both stored and clickable, so its description names the
    // field and the method, and that text is what ButterKnife reports if the id is missing.
    view = finder.findRequiredView(source, R.id.imgHead, "field 'imgHead' and method 'capitalOperate'");
    // castView casts to the declared type of target.imgHead, a CircleImageView, so the layout's
    // view under this id must be of that type.
    target.imgHead = finder.castView(view, R.id.imgHead, "field 'imgHead'");
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a double
    // tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.capitalOperate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tvAccProfit, "field 'tvAccProfit'");
    target.tvAccProfit = finder.castView(view, R.id.tvAccProfit, "field 'tvAccProfit'");
    view = finder.findRequiredView(source, R.id.tvUsable, "field 'tvUsable'");
    target.tvUsable = finder.castView(view, R.id.tvUsable, "field 'tvUsable'");
    // Views bound only for a click keep no field; the listener holds the only link from the view
    // back to the target.
    view = finder.findRequiredView(source, R.id.tvRecharge, "method 'capitalOperate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.capitalOperate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvWithdraw, "method 'capitalOperate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.capitalOperate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDetail, "method 'capitalOperate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.capitalOperate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.innerMsg, "method 'capitalOperate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.capitalOperate(p0);
      }
    });
    // All seven rows share labelRowClick, so adding a row needs both a listener here and a case in
    // that method's switch.
    view = finder.findRequiredView(source, R.id.rowRLB, "method 'labelRowClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.labelRowClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowBill, "method 'labelRowClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.labelRowClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowBank, "method 'labelRowClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.labelRowClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowTransfer, "method 'labelRowClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.labelRowClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowCPS, "method 'labelRowClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.labelRowClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowSecurity, "method 'labelRowClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.labelRowClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowAbout, "method 'labelRowClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.labelRowClick(p0);
      }
    });
  }

  /**
   * Only the five fields are nulled; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.imgHead = null;
    target.tvName = null;
    target.tvAmount = null;
    target.tvAccProfit = null;
    target.tvUsable = null;
  }
}
