/*
 * Fills the four text fields of a CpsInviteFragment row holder from the row view, failing if any
 * id is missing from the row layout; unbind nulls the same four fields. ViewHolder's constructor
 * calls ButterKnife.bind, so the fields are set as soon as a holder exists.
 */
package com.quanotix.fragment.set;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanotix.R;

public class CpsInviteFragment$ViewHolder$$ViewBinder<T extends com.quanotix.fragment.set.CpsInviteFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.c_name_tv, "field 'cNameTv'");
    target.cNameTv = finder.castView(view, R.id.c_name_tv, "field 'cNameTv'");
    view = finder.findRequiredView(source, R.id.c_real_name_tv, "field 'cRealNameTv'");
    target.cRealNameTv = finder.castView(view, R.id.c_real_name_tv, "field 'cRealNameTv'");
    view = finder.findRequiredView(source, R.id.c_phone_tv, "field 'cPhoneTv'");
    target.cPhoneTv = finder.castView(view, R.id.c_phone_tv, "field 'cPhoneTv'");
    view = finder.findRequiredView(source, R.id.c_time_tv, "field 'cTimeTv'");
    target.cTimeTv = finder.castView(view, R.id.c_time_tv, "field 'cTimeTv'");
  }

  @Override public void unbind(T target) {
    target.cNameTv = null;
    target.cRealNameTv = null;
    target.cPhoneTv = null;
    target.cTimeTv = null;
  }
}
