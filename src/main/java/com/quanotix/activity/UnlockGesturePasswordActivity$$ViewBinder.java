/*
 * Copies views of the unlock screen into the target activity's fields by id and routes clicks on
 * the back and forget texts to its onClick. unbind nulls the three fields again so they no longer
 * hold the views.
 */
package com.quanotix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanotix.R;

public class UnlockGesturePasswordActivity$$ViewBinder<T extends com.quanotix.activity.UnlockGesturePasswordActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent, and the quoted text names the field or
		// method in that failure message.
		view = finder.findRequiredView(source, R.id.g_hint_tv,
				"field 'gHintTv'");
		target.gHintTv = finder.castView(view, R.id.g_hint_tv, "field 'gHintTv'");
		view = finder.findRequiredView(source, R.id.g_lockview,
				"field 'gLockView'");
		target.gLockView = finder.castView(
				view, R.id.g_lockview, "field 'gLockView'");
		view = finder.findRequiredView(source, R.id.l_back_tv,
				"field 'lBackTv' and method 'onClick'");
		target.lBackTv = finder.castView(view, R.id.l_back_tv, "field 'lBackTv'");
		// The same view serves as the bound field and the click source, and
		// DebouncingOnClickListener drops a tap that comes right after one it has just handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.g_forget_tv,
				"method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.gHintTv = null;
		target.gLockView = null;
		target.lBackTv = null;
	}
}
