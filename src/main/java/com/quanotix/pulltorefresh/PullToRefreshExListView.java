/*
 * Supplies an ActionSlideExpandableListView as the inner list of PullToRefreshBase, which adds the
 * pull-down header and pull-up footer around it.
 */
package com.quanotix.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.quanotix.slidingexpand.library.ActionSlideExpandableListView;

/**
 * Pull-to-refresh around an ActionSlideExpandableListView.
 */
public class PullToRefreshExListView extends PullToRefreshBase<ActionSlideExpandableListView> {

    public PullToRefreshExListView(Context context) {
        super(context);
    }

    public PullToRefreshExListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ActionSlideExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        // attrs is not passed on, so XML attributes stay on this container and the list starts
        // with defaults.
        return new ActionSlideExpandableListView(context);
    }
}
