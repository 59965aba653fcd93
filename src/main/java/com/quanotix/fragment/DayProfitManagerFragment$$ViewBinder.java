/*
 * Connects DayProfitManagerFragment's annotated fields and its click handler to the views in a
 * given source. bind finds each required id through the Finder, casts it and stores it on the
 * target, and points five ids (rowZL, rowDetail, rowRecord, btnOut and btnIn) at target.onClick.
 * unbind sets the ten view fields back to null.
 */
package com.quanotix.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanotix.R;
import com.quanotix.base.LabelTextRow;

public class DayProfitManagerFragment$$ViewBinder<T extends com.quanotix.fragment.DayProfitManagerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is missing from source, so every
   * one of these ids must be in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tvDayProfit, "field 'tvDayProfit'");
    target.tvDayProfit = finder.castView(view, R.id.tvDayProfit, "field 'tvDayProfit'");
    view = finder.findRequiredView(source, R.id.tvAccProfit, "field 'tvAccProfit'");
    target.tvAccProfit = finder.castView(view, R.id.tvAccProfit, "field 'tvAccProfit'");
    view = finder.findRequiredView(source, R.id.tvApr, "field 'tvApr'");
    target.tvApr = finder.castView(view, R.id.tvApr, "field 'tvApr'");
    view = finder.findRequiredView(source, R.id.tvMinAmount, "field 'tvMinAmount'");
    target.tvMinAmount = finder.castView(view, R.id.tvMinAmount, "field 'tvMinAmount'");
    view = finder.findRequiredView(source, R.id.lyInOrOut, "field 'lyInOrOut'");
    target.lyInOrOut = finder.castView(view, R.id.lyInOrOut, "field 'lyInOrOut'");
    // rowZL is both stored as a field and wired as a click target, which is why its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.rowZL, "field 'rowZL' and method 'onClick'");
    target.rowZL = finder.castView(view, R.id.rowZL, "field 'rowZL'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap opens
    // only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSumLable, "field 'tvSumLable'");
    target.tvSumLable = finder.castView(view, R.id.tvSumLable, "field 'tvSumLable'");
    view = finder.findRequiredView(source, R.id.tvTodayLabel, "field 'tvTodayLabel'");
    target.tvTodayLabel = finder.castView(view, R.id.tvTodayLabel, "field 'tvTodayLabel'");
    view = finder.findRequiredView(source, R.id.tvAccLabel, "field 'tvAccLabel'");
    target.tvAccLabel = finder.castView(view, R.id.tvAccLabel, "field 'tvAccLabel'");
    // rowDetail, rowRecord, btnOut and btnIn only get click wiring, so the target has no field for
    // them.
    view = finder.findRequiredView(source, R.id.rowDetail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rowRecord, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnOut, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnIn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the field references; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvAmount = null;
    target.tvDayProfit = null;
    target.tvAccProfit = null;
    target.tvApr = null;
    target.tvMinAmount = null;
    target.lyInOrOut = null;
    target.rowZL = null;
    target.tvSumLable = null;
    target.tvTodayLabel = null;
    target.tvAccLabel = null;
  }
}
