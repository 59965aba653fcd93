/*
 * Tracks finger travel in onTouchEvent, growing the header while pulled down at the top and
 * summing upward pulls at the end, and starts a refresh or load on release past mTrigger. Each
 * runs until the caller ends it with stopRefresh or stopLoadMore; mRefreshing blocks new pulls and
 * loads, and mLoading blocks a second load.
 */
package com.quanotix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanotix.R;

/**
 * ListView with a header that refreshes when pulled down at the top, and a "load more" footer
 * (tap it, or pull up at the end) shown while pull-load is enabled.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TRIGGER_DP = 60;

    private IXListViewListener mListener;
    private TextView mHeader;
    private TextView mFooter;
    private boolean mPullLoadEnable;
    private boolean mRefreshing;
    private boolean mLoading;
    private String mRefreshTime;
    private float mLastY = -1;
    private float mPullUp;
    private float mPullDown;
    private final int mTrigger;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pull distance for a refresh or load, 60 dp in pixels, e.g. 120 at density 2.
        mTrigger = (int) (TRIGGER_DP * getResources().getDisplayMetrics().density);
        mHeader = createText(context);
        mFooter = createText(context);
        mFooter.setText(R.string.views_load_more);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addHeaderView(wrap(context, mHeader), null, false);
        addFooterView(wrap(context, mFooter), null, false);
    }

    private TextView createText(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF666666);
        tv.setTextSize(13);
        // The footer keeps this minimum height; setHeader later fixes the header's height to the
        // pulled distance instead.
        tv.setMinHeight(mTrigger * 2 / 3);
        tv.setVisibility(GONE);
        return tv;
    }

    /** Header and footer rows keep their place in the list and hide only their content. */
    private View wrap(Context context, TextView tv) {
        LinearLayout box = new LinearLayout(context);
        box.addView(tv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return box;
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    /** Shows or hides the "load more" footer. */
    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        mFooter.setVisibility(enable ? VISIBLE : GONE);
    }

    /** Text shown verbatim under the header's state. */
    public void setRefreshTime(String time) {
        mRefreshTime = time;
    }

    /** Ends a refresh; does nothing when none is running. */
    public void stopRefresh() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
    }

    /** Ends a load; does nothing when none is running. */
    public void stopLoadMore() {
        mLoading = false;
        mFooter.setText(R.string.views_load_more);
    }

    private void setHeader(int height, int stateRes) {
        String text = getResources().getString(stateRes);
        if (mRefreshTime != null) {
            text = text + "\n" + mRefreshTime;
        }
        mHeader.setText(text);
        mHeader.setHeight(height);
        mHeader.setVisibility(VISIBLE);
    }

    private void startRefresh() {
        mRefreshing = true;
        // While refreshing, the header is held at the trigger height with the refreshing text
        // until stopRefresh hides it.
        setHeader(mTrigger, R.string.views_refreshing);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // A load is refused while pull-load is off, one is running, or a refresh is running; this
        // covers footer taps too.
        if (!mPullLoadEnable || mLoading || mRefreshing) {
            return;
        }
        mLoading = true;
        mFooter.setText(R.string.views_refreshing);
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private boolean atTop() {
        // Both checks are needed: position 0 alone is true while the first row is partly scrolled
        // off.
        return getFirstVisiblePosition() == 0 && !canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            mLastY = ev.getY();
            mPullUp = 0;
            mPullDown = 0;
            break;
        case MotionEvent.ACTION_MOVE:
            // mLastY is -1 when no down was seen or after an up, so the first move then counts as
            // zero travel.
            if (mLastY < 0) {
                mLastY = ev.getY();
            }
            float dy = ev.getY() - mLastY;
            mLastY = ev.getY();
            // Once the header shows, upward moves are handled too, so pushing back shrinks it;
            // e.g. with a trigger of 120, 150px of finger travel gives a 75px header with the pull
            // text, and 240px gives 120 with the release text.
            if (!mRefreshing && atTop() && (dy > 0 || mHeader.getVisibility() == VISIBLE)) {
                // Half of the finger's way, as a resistance.
                mPullDown = Math.max(0, mPullDown + dy / 2);
                if ((int) mPullDown == 0) {
                    mHeader.setVisibility(GONE);
                } else {
                    setHeader((int) mPullDown, mPullDown >= mTrigger ? R.string.views_release_to_refresh
                            : R.string.views_pull_to_refresh);
                }
                // The move is consumed and not passed to ListView, so the list does not scroll
                // while the header is pulled.
                return true;
            }
            // Upward travel counts only once the list cannot scroll further down, at half weight,
            // and moving back down does not reduce it.
            if (mPullLoadEnable && !canScrollVertically(1) && dy < 0) {
                mPullUp -= dy / 2;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            mLastY = -1;
            if (!mRefreshing && mPullDown > 0) {
                // Only a lift at or past the trigger refreshes; a cancel or a shorter pull hides
                // the header again.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && mPullDown >= mTrigger) {
                    startRefresh();
                } else {
                    mHeader.setVisibility(GONE);
                }
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mPullUp >= mTrigger) {
                // Reached during a refresh or when no header was pulled; startLoadMore refuses it
                // while refreshing.
                startLoadMore();
            }
            break;
        }
        // Every event not consumed above, including down and up, still reaches ListView for
        // scrolling and clicks.
        return super.onTouchEvent(ev);
    }
}
