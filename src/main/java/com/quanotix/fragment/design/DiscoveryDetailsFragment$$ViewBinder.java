/*
 * Binds the news detail screen's title, time and WebView fields to views in its layout by id, each
 * one required and cast to the field's type. unbind nulls all three fields, and no click handlers
 * are set.
 */
package com.quanotix.fragment.design;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanotix.R;

public class DiscoveryDetailsFragment$$ViewBinder<T extends DiscoveryDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.time = null;
    target.webView = null;
  }
}
