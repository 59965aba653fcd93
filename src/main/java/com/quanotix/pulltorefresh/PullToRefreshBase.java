package com.quanotix.pulltorefresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanotix.R;

/**
 * Container of a scrollable view with a header shown while pulling down at the top (refresh) and a
 * footer shown while pulling up at the end (load more). Header and footer are plain text rows.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Pull distance (after the drag resistance) that starts a refresh or a load, in dp. */
    private static final int TRIGGER_DP = 60;

    private T mRefreshableView;
    private TextView mHeader;
    private TextView mFooter;
    private OnRefreshListener<T> mListener;
    /**
     * Posts from doPullRefreshing run on the main thread, where the views and the listener calls
     * belong.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    private boolean mHasMoreData = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private CharSequence mLastUpdated;

    /** Set while a drag is being taken over as a pull down / pull up. */
    private boolean mPullingDown;
    private boolean mPullingUp;
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;
    private final int mTrigger;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Computed before the end views are built, because createEndView pads them by a sixth of
        // it. At density 2 that is a 120px trigger and 20px padding.
        mTrigger = (int) (TRIGGER_DP * getResources().getDisplayMetrics().density);

        mHeader = createEndView(context);
        // Called from this constructor, before a subclass's own field initialisers have run, so
        // implementations must not rely on those fields.
        mRefreshableView = createRefreshableView(context, attrs);
        mFooter = createEndView(context);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1, so the inner view takes whatever the header and footer leave.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView createEndView(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF666666);
        tv.setTextSize(13);
        int pad = mTrigger / 6;
        tv.setPadding(0, pad, 0, pad);
        tv.setVisibility(GONE);
        return tv;
    }

    /** Builds the inner scrollable view; the layout attributes stay on this container. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mListener = listener;
    }

    /** false: the user's pull-down does nothing; doPullRefreshing still refreshes. */
    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    /** true: pulling up at the end of the content calls onPullUpToRefresh. */
    public void setPullLoadEnabled(boolean enabled) {
        mPullLoadEnabled = enabled;
    }

    /** Loading on reaching the end without a pull is not offered: the app always passes false. */
    public void setScrollLoadEnabled(boolean enabled) {
    }

    public boolean hasMoreData() {
        return mHasMoreData;
    }

    /** false: pulling up shows "no more data" and loads nothing, until set back to true. */
    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
    }

    /** The time shown in the header; the header adds its own label. */
    public void setLastUpdatedLabel(CharSequence label) {
        mLastUpdated = label;
        if (mRefreshing) {
            setHeaderText(R.string.views_refreshing);
        }
    }

    /**
     * Shows the header refreshing after delayMillis and calls onPullDownToRefresh, also when
     * pull-down is disabled; ignored while a refresh is running.
     */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        // Even a zero delay runs on a later turn of the main loop, never inside this call.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        }, delayMillis);
    }

    /** Ends the refreshing state; does nothing when no refresh is running. */
    public void onPullDownRefreshComplete() {
        mRefreshing = false;
        // While a pull-down drag is in progress, the header belongs to that drag, which hides it
        // on release.
        if (!mPullingDown) {
            mHeader.setVisibility(GONE);
        }
    }

    /** Ends the loading state; does nothing when nothing is loading. */
    public void onPullUpRefreshComplete() {
        mLoading = false;
        // The same holds for the footer and a pull-up drag.
        if (!mPullingUp) {
            mFooter.setVisibility(GONE);
        }
    }

    private void startRefreshing() {
        // Repeated calls during a refresh neither restart it nor call the listener again.
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        // A refresh starts from the first page again, so paging is possible again.
        mHasMoreData = true;
        // The header was hidden on release; it reappears at its natural height while refreshing.
        setEndHeight(mHeader, LayoutParams.WRAP_CONTENT);
        setHeaderText(R.string.views_refreshing);
        if (mListener != null) {
            mListener.onPullDownToRefresh(this);
        }
    }

    private void startLoading() {
        mLoading = true;
        setEndHeight(mFooter, LayoutParams.WRAP_CONTENT);
        mFooter.setText(R.string.views_refreshing);
        if (mListener != null) {
            mListener.onPullUpToRefresh(this);
        }
    }

    private void setHeaderText(int stateRes) {
        CharSequence text = getResources().getString(stateRes);
        if (mLastUpdated != null) {
            // Once a time has been set, the header gets a second line showing the last update.
            text = text + "\n" + getResources().getString(R.string.views_last_updated, mLastUpdated);
        }
        mHeader.setText(text);
    }

    private void setEndHeight(TextView end, int height) {
        end.getLayoutParams().height = height;
        end.setVisibility(VISIBLE);
        end.requestLayout();
    }

    private boolean isReadyForPullDown() {
        // canScrollVertically(-1) being false means the content is at its top. Below, (1) being
        // false means it is at its end.
        return mPullRefreshEnabled && !mRefreshing && !mLoading
                && !mRefreshableView.canScrollVertically(-1);
    }

    private boolean isReadyForPullUp() {
        // Both checks exclude a running refresh or load, so a drag starts at most one of them.
        return mPullLoadEnabled && !mRefreshing && !mLoading
                && !mRefreshableView.canScrollVertically(1);
    }

    /** Decides from a move whether the drag becomes a pull; returns true when it does. */
    private boolean checkPullStart(float x, float y) {
        float dy = y - mDownY;
        // Sideways drags stay with the content (e.g. a banner pager in a list header).
        boolean vertical = Math.abs(dy) > Math.abs(x - mDownX);
        // A pull starts only past the touch slop and only when the move is mostly vertical.
        // Downward wins; upward is tried only otherwise.
        if (vertical && dy > mTouchSlop && isReadyForPullDown()) {
            mPullingDown = true;
        } else if (vertical && dy < -mTouchSlop && isReadyForPullUp()) {
            mPullingUp = true;
        }
        // Once set, this stays true for the rest of the gesture; only ACTION_DOWN clears it.
        return mPullingDown || mPullingUp;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            mDownX = ev.getX();
            mDownY = ev.getY();
            mPullingDown = false;
            mPullingUp = false;
            return false;
        case MotionEvent.ACTION_MOVE:
            // Returning true takes the gesture from the inner view, which then gets a cancel;
            // later moves come to onTouchEvent.
            return checkPullStart(ev.getX(), ev.getY());
        default:
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // Nothing inside took the touch: follow it here so an empty view can be pulled too.
            mDownX = ev.getX();
            mDownY = ev.getY();
            mPullingDown = false;
            mPullingUp = false;
            return true;
        case MotionEvent.ACTION_MOVE:
            if (!mPullingDown && !mPullingUp && !checkPullStart(ev.getX(), ev.getY())) {
                return true;
            }
            // Half of the finger's way, as a resistance.
            int distance = (int) Math.abs((ev.getY() - mDownY) / 2);
            if (mPullingDown) {
                // A 240px finger move gives a 120px header, which reaches the trigger at density
                // 2.
                setEndHeight(mHeader, Math.max(distance, 1));
                setHeaderText(distance >= mTrigger ? R.string.views_release_to_refresh
                        : R.string.views_pull_to_refresh);
            } else {
                setEndHeight(mFooter, Math.max(distance, 1));
                // Without more data the footer only says so, and the release below then loads
                // nothing.
                mFooter.setText(!mHasMoreData ? R.string.views_no_more_data
                        : distance >= mTrigger ? R.string.views_release_to_load
                        : R.string.views_pull_to_load);
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Only a lift counts, and only if the final distance (not the largest one reached) is
            // at or past the trigger. A cancel never triggers.
            boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP
                    && Math.abs((ev.getY() - mDownY) / 2) >= mTrigger;
            boolean down = mPullingDown;
            boolean up = mPullingUp;
            // Cleared before startRefreshing, so that a completion call made from within the
            // listener can hide the header.
            mPullingDown = false;
            mPullingUp = false;
            if (down) {
                mHeader.setVisibility(GONE);
                if (release) {
                    startRefreshing();
                }
            } else if (up) {
                mFooter.setVisibility(GONE);
                if (release && mHasMoreData) {
                    startLoading();
                }
            }
            return true;
        default:
            // Other actions are consumed so that the gesture keeps coming here.
            return true;
        }
    }
}
