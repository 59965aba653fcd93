/*
 * A ScrollView that intercepts only the first ACTION_DOWN it sees after construction, taking that
 * whole gesture for itself; after that it never intercepts, leaving touches to its children.
 */
package com.quanotix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CancelInterceptScrollView extends ScrollView {

	/**
	 * Public so callers can set it true again to intercept the next ACTION_DOWN.
	 */
	public boolean bTouchEfficent = false;

	public CancelInterceptScrollView(Context context) {
		super(context);
		bTouchEfficent = true;
	}

	public CancelInterceptScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bTouchEfficent = true;
	}

	public CancelInterceptScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		bTouchEfficent = true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (bTouchEfficent) {
				bTouchEfficent = false;
				return true;
			} else
				return false;
		} else
			return false;
	}
}
