/*
 * Wires the Treasure check screen's views for ButterKnife. bind finds the pager and the radio
 * group by id in the source and stores each on the target, and unbind sets both fields back to
 * null.
 */
package com.quanotix.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quanotix.R;

public class TreasureCheckFragment$$ViewBinder<T extends com.quanotix.fragment.TreasureCheckFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.rdgTab, "field 'rdgTab'");
    target.rdgTab = finder.castView(view, R.id.rdgTab, "field 'rdgTab'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.rdgTab = null;
  }
}
