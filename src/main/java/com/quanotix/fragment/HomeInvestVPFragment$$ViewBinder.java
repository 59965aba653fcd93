/*
 * Binds HomeInvestVPFragment's pager, search box and tab group by id. Binding fails if the layout
 * lacks any of the three.
 */
package com.quanotix.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quanotix.R;

public class HomeInvestVPFragment$$ViewBinder<T extends HomeInvestVPFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.edtSearch, "field 'edtSearch'");
    target.edtSearch = finder.castView(view, R.id.edtSearch, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.rdgTab, "field 'rdgTab'");
    target.rdgTab = finder.castView(view, R.id.rdgTab, "field 'rdgTab'");
  }

  /**
   * Clears the three fields so they no longer hold the views.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.edtSearch = null;
    target.rdgTab = null;
  }
}
