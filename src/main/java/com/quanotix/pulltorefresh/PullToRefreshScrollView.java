package com.quanotix.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Pull-to-refresh around a ScrollView; the page content goes inside getRefreshableView().
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    /** false hides the vertical scrollbar; read at layout, so it may be set after construction. */
    public boolean isVisibilityScrollBar = true;

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Set here rather than in createRefreshableView, which runs inside the base constructor
        // before this field's initialiser. This only ever disables the bar.
        if (!isVisibilityScrollBar) {
            getRefreshableView().setVerticalScrollBarEnabled(false);
        }
        super.onLayout(changed, l, t, r, b);
    }
}
