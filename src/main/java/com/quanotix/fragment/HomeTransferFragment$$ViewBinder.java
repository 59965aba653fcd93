/*
 * Looks up the search box and the pull-to-refresh list in the source view and stores them on the
 * target fragment's fields, failing with the field's name when either view is missing; unbind
 * clears both fields so the fragment no longer holds the views.
 */
package com.quanotix.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.quanotix.R;
import com.quanotix.pulltorefresh.PullToRefreshListView;

public class HomeTransferFragment$$ViewBinder<T extends HomeTransferFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so the lookup fails instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.edtSearch, "field 'edtSearch'");
    target.edtSearch = finder.castView(view, R.id.edtSearch, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.pullLv, "field 'pullLv'");
    target.pullLv = finder.castView(view, R.id.pullLv, "field 'pullLv'");
  }

  /**
   * Clears exactly the two fields that bind set.
   */
  @Override public void unbind(T target) {
    target.edtSearch = null;
    target.pullLv = null;
  }
}
