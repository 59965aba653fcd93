/*
 * Binds the two new-password fields of the second reset step and sends confirm-button clicks to
 * the fragment's no-argument onClick.
 */
package com.quanotix.fragment.set;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanotix.R;

public class ModifyPwdTwoFragment$$ViewBinder<T extends ModifyPwdTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_new_pwd_edt, "field 'mNewPwdEdt'");
    target.mNewPwdEdt = finder.castView(view, R.id.m_new_pwd_edt, "field 'mNewPwdEdt'");
    view = finder.findRequiredView(source, R.id.m_sure_pwd_edt, "field 'mSurePwdEdt'");
    target.mSurePwdEdt = finder.castView(view, R.id.m_sure_pwd_edt, "field 'mSurePwdEdt'");
    // No field is kept for the confirm button. Only its debounced listener is set, so a quick
    // double tap yields one onClick.
    view = finder.findRequiredView(source, R.id.l_sure_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick();
        }
      });
  }

  /**
   * Only the two edit fields are cleared, since the button was never stored.
   */
  @Override public void unbind(T target) {
    target.mNewPwdEdt = null;
    target.mSurePwdEdt = null;
  }
}
