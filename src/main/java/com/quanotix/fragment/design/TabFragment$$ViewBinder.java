/*
 * Generated Butter Knife binder that looks up a TabFragment's header container, tab radio group
 * and view pager by resource id and stores them in its fields; unbind sets the three fields back
 * to null so the views can be released.
 */
package com.quanotix.fragment.design;

import android.view.View;

import butterknife.ButterKnife;

import com.quanotix.R;

// Generated code from Butter Knife. Do not modify!
public class TabFragment$$ViewBinder<T extends TabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view missing from source makes the lookup throw, so the layout must contain every
    // one of these ids.
    view = finder.findRequiredView(source, R.id.headerContainer, "field 'headerContainer'");
    target.headerContainer = finder.castView(view, R.id.headerContainer, "field 'headerContainer'");
    view = finder.findRequiredView(source, R.id.n_rgroup, "field 'nRgroup'");
    target.nRgroup = finder.castView(view, R.id.n_rgroup, "field 'nRgroup'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.headerContainer = null;
    target.nRgroup = null;
    target.viewPager = null;
  }
}
