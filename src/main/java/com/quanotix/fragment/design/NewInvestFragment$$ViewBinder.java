/*
 * Connects NewInvestFragment to its inflated layout: bind looks up ten views by resource id, casts
 * each to the declared type of its target field and stores it, and wires the bid button to the
 * fragment's bid(); unbind clears those same ten fields. bind must run before the fragment touches
 * any of these fields, since onNetSuccess and bindInvestInfo use them directly.
 */
package com.quanotix.fragment.design;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanotix.R;

public class NewInvestFragment$$ViewBinder<T extends NewInvestFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every id bound here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.apr, "field 'aprTv'");
    target.aprTv = finder.castView(view, R.id.apr, "field 'aprTv'");
    view = finder.findRequiredView(source, R.id.period, "field 'period'");
    target.period = finder.castView(view, R.id.period, "field 'period'");
    view = finder.findRequiredView(source, R.id.schedule, "field 'schedule'");
    target.schedule = finder.castView(view, R.id.schedule, "field 'schedule'");
    view = finder.findRequiredView(source, R.id.giveGold, "field 'giveGold'");
    target.giveGold = finder.castView(view, R.id.giveGold, "field 'giveGold'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.recordContainer, "field 'recordContainer'");
    target.recordContainer = finder.castView(view, R.id.recordContainer, "field 'recordContainer'");
    view = finder.findRequiredView(source, R.id.btnBid, "field 'btnBid' and method 'bid'");
    target.btnBid = finder.castView(view, R.id.btnBid, "field 'btnBid'");
    // The debouncing listener drops further clicks until the main thread resets it, so a fast
    // double tap calls bid() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.bid();
      }
    });
    view = finder.findRequiredView(source, R.id.n_record_tv, "field 'nRecordTv'");
    target.nRecordTv = finder.castView(view, R.id.n_record_tv, "field 'nRecordTv'");
    view = finder.findRequiredView(source, R.id.n_bid_lay, "field 'nBidLay'");
    target.nBidLay = finder.castView(view, R.id.n_bid_lay, "field 'nBidLay'");
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listener stays attached to the button view.
    target.title = null;
    target.aprTv = null;
    target.period = null;
    target.schedule = null;
    target.giveGold = null;
    target.desc = null;
    target.recordContainer = null;
    target.btnBid = null;
    target.nRecordTv = null;
    target.nBidLay = null;
  }
}
