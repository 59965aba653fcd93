/*
 * Wires the product-description fragment's three text views for ButterKnife. bind looks each one
 * up by id in the source, failing if any is missing, and assigns it to the target. unbind nulls
 * the same three fields so the fragment drops its view references.
 */
package com.quanotix.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.quanotix.R;

public class TreasureDetailFragment$$ViewBinder<T extends com.quanotix.fragment.TreasureDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDecrible, "field 'tvDecrible'");
    target.tvDecrible = finder.castView(view, R.id.tvDecrible, "field 'tvDecrible'");
    view = finder.findRequiredView(source, R.id.tvInvestRule, "field 'tvInvestRule'");
    target.tvInvestRule = finder.castView(view, R.id.tvInvestRule, "field 'tvInvestRule'");
    view = finder.findRequiredView(source, R.id.tvTransferRules, "field 'tvTransferRules'");
    target.tvTransferRules = finder.castView(view, R.id.tvTransferRules, "field 'tvTransferRules'");
  }

  @Override public void unbind(T target) {
    target.tvDecrible = null;
    target.tvInvestRule = null;
    target.tvTransferRules = null;
  }
}
