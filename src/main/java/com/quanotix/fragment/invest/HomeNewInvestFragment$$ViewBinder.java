/*
 * Finds the pager and radio-group views in the source layout and assigns them to the target
 * fragment's fields, after the parent binder has bound its own.
 */
package com.quanotix.fragment.invest;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.quanotix.R;
import com.quanotix.fragment.design.TabFragment$$ViewBinder;

public class HomeNewInvestFragment$$ViewBinder<T extends HomeNewInvestFragment> extends TabFragment$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // missing either view stops binding here.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.n_rgroup, "field 'nRgroup'");
    target.nRgroup = finder.castView(view, R.id.n_rgroup, "field 'nRgroup'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.viewPager = null;
    target.nRgroup = null;
  }
}
