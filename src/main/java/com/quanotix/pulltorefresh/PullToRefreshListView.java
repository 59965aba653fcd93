package com.quanotix.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Pull-to-refresh around a ListView: pull down to refresh, pull up at the end to load more.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }

    /** Ends both pull states; with true also stamps the current time as the last update. */
    public void setPullCompletedAndDate(boolean withDate) {
        onPullDownRefreshComplete();
        onPullUpRefreshComplete();
        if (withDate) {
            // After the completions the header is no longer refreshing, so the new label shows on
            // the next pull. The format is month-day and 24-hour time, without the year.
            setLastUpdatedLabel(new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
        }
    }
}
