/*
 * Looks up the image, title and time views of a discovery list row by id and assigns them to the
 * matching holder fields; unbind clears the same three fields.
 */
package com.quanotix.fragment.design;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanotix.R;

public class DiscoveryFragment$ViewHolder$$ViewBinder<T extends DiscoveryFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each view is found as a plain View, then cast to the field's type; the id and field name go
    // along so a missing or mistyped view is reported by name.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  @Override
  public void unbind(T target) {
    target.image = null;
    target.title = null;
    target.time = null;
  }
}
