package com.quanotix.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quanotix.R;

/**
 * Loading box that brings its own progress and error views when its layout gives it none, so it
 * can be dropped into any layout; tapping it after a failure reaches its click listener (retry).
 */
public class LoadStatusBox extends LoadStatusBoxBase {

    public LoadStatusBox(Context context) {
        super(context);
    }

    public LoadStatusBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadStatusBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        // loadProgress marks that the layout already supplied the child views.
        if (findViewById(R.id.loadProgress) == null) {
            inflate(getContext(), R.layout.view_load_status_box, this);
        }
        // Inflating first means the base class's onFinishInflate runs with the views in place.
        super.onFinishInflate();
    }
}
