/*
 * Wires the first password-reset step's phone field, code field and code button into the fragment.
 * Clicks on the code and confirm buttons go to its onClick(View), which tells them apart by id.
 */
package com.quanotix.fragment.set;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanotix.R;

public class ModifyPwdOneFragment$$ViewBinder<T extends ModifyPwdOneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.f_phone_edt, "field 'fPhoneEdt'");
    target.fPhoneEdt = finder.castView(view, R.id.f_phone_edt, "field 'fPhoneEdt'");
    view = finder.findRequiredView(source, R.id.f_code_edt, "field 'fCodeEdt'");
    target.fCodeEdt = finder.castView(view, R.id.f_code_edt, "field 'fCodeEdt'");
    view = finder.findRequiredView(source, R.id.l_code_btn, "field 'lCodeBtn' and method 'onClick'");
    target.lCodeBtn = finder.castView(view, R.id.l_code_btn, "field 'lCodeBtn'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so one tap cannot
    // send two code requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    // The confirm button gets only a listener and no field, since the fragment never reads it.
    view = finder.findRequiredView(source, R.id.l_sure_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  @Override public void unbind(T target) {
    target.fPhoneEdt = null;
    target.fCodeEdt = null;
    target.lCodeBtn = null;
  }
}
