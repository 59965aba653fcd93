package com.quanotix.slidingexpand.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List used by PullToRefreshExListView; only plain ListView behaviour is used by the app.
 */
public class ActionSlideExpandableListView extends ListView {

    public ActionSlideExpandableListView(Context context) {
        super(context);
    }

    public ActionSlideExpandableListView(Context context, AttributeSet attrs) {
        // The attribute constructor is the one that layout inflation calls.
        super(context, attrs);
    }
}
