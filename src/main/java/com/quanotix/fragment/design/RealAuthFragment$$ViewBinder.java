/*
 * Connects RealAuthFragment to its layout: bind stores the name field, the ID-number field and the
 * commit button, and routes debounced clicks on the button to onClick(); unbind clears the three
 * fields but leaves the listener on the button.
 */
package com.quanotix.fragment.design;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanotix.R;

public class RealAuthFragment$$ViewBinder<T extends RealAuthFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.realName, "field 'realName'");
    target.realName = finder.castView(view, R.id.realName, "field 'realName'");
    // The layout id is IDNo while the field is IdNo; findRequiredView fails if the layout lacks
    // that id.
    view = finder.findRequiredView(source, R.id.IDNo, "field 'IdNo'");
    target.IdNo = finder.castView(view, R.id.IDNo, "field 'IdNo'");
    view = finder.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(view, R.id.btnCommit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.realName = null;
    target.IdNo = null;
    target.btnCommit = null;
  }
}
