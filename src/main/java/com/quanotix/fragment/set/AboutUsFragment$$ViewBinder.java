/*
 * Wires AboutUsFragment's three text views to their layout ids and sends taps on the WeChat and
 * more rows to the fragment's onClick. Every lookup is required, so the layout must contain each
 * id. unbind clears only the three fields and leaves the listeners attached.
 */
package com.quanotix.fragment.set;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanotix.R;

public class AboutUsFragment$$ViewBinder<T extends com.quanotix.fragment.set.AboutUsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.a_more_tv, "field 'aMoreTv'");
    target.aMoreTv = finder.castView(view, R.id.a_more_tv, "field 'aMoreTv'");
    view = finder.findRequiredView(source, R.id.a_version_tv, "field 'aVersionTv'");
    target.aVersionTv = finder.castView(view, R.id.a_version_tv, "field 'aVersionTv'");
    view = finder.findRequiredView(source, R.id.a_wx_tv, "field 'aWxTv'");
    target.aWxTv = finder.castView(view, R.id.a_wx_tv, "field 'aWxTv'");
    // The row is only a click target, so no field is kept; the debounced listener passes the
    // tapped view on, and onClick tells the rows apart by id.
    view = finder.findRequiredView(source, R.id.a_wx_rel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.a_more_rel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(
          p0
        );
      }
    });
  }

  @Override public void unbind(T target) {
    target.aMoreTv = null;
    target.aVersionTv = null;
    target.aWxTv = null;
  }
}
