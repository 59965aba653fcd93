/*
 * Shows a clear icon as the right compound drawable only while there is text, kept current by a
 * TextWatcher. A release over the icon's column empties the text, calls the ClearAction and is
 * consumed; every other touch goes to EditText.
 */
package com.quanotix.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Search box with a clear icon on the right while it holds text; tapping the icon empties the
 * text and then calls the ClearAction.
 */
public class SearchEditText extends EditText {

    public interface ClearAction {
        void onClear();
    }

    private ClearAction mClearAction;
    private Drawable mClearIcon;

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // setCompoundDrawables uses the drawable's own bounds, so they are set here to one and a
        // half times the text size, e.g. 63px for 42px text.
        mClearIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (getTextSize() * 1.5f);
        mClearIcon.setBounds(0, 0, size, size);
        // Called once here because text set from the layout arrives before the watcher is added.
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnClearListener(ClearAction action) {
        mClearAction = action;
    }

    private void updateClearIcon() {
        Drawable[] d = getCompoundDrawables();
        // The other three compound drawables are kept as they are.
        setCompoundDrawables(d[0], d[1], length() > 0 ? mClearIcon : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable icon = getCompoundDrawables()[2];
        // Only the horizontal position is tested, against the icon's width inside the right
        // padding; e.g. width 600, padding 20 and a 48px icon take any x from 532 upward, at any
        // height.
        if (icon != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - icon.getBounds().width()) {
            setText("");
            if (mClearAction != null) {
                mClearAction.onClear();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
