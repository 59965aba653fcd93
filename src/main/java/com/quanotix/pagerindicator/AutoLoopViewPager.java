package com.quanotix.pagerindicator;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Banner pager that loops endlessly (after the last page comes the first, both ways) and turns
 * the page by itself every interval. The given adapter is shown through a wrapper with many
 * rounds of its pages; getAdapter(), getCurrentItem() and the page-change listener see the real
 * adapter and real positions. So each instantiateItem call must return a new page: the same real
 * page can be on screen twice when there are two of them.
 */
public class AutoLoopViewPager extends ViewPager {

    /** Rounds of the real pages in the wrapper; the pager starts in the middle round. */
    private static final int ROUNDS = 200;

    private PagerAdapter mRealAdapter;
    private OnPageChangeListener mOuterListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * In milliseconds; it is read again at every tick, so a change applies from the next turn on.
     */
    private long mInterval = 3000;
    private boolean mAutoScroll;
    /**
     * 1 keeps the normal slide duration.
     */
    private double mAutoScrollFactor = 1;
    private FactorScroller mScroller;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            // With one page or none there is nothing to turn to, but the timer keeps running so
            // that pages added later will turn.
            if (realCount() > 1) {
                if (mScroller != null) {
                    // startScroll runs inside setCurrentItem, so the factor is back to 1 before
                    // any user drag or explicit page change.
                    mScroller.factor = mAutoScrollFactor;
                }
                // super works on wrapper positions. This steps to the next one, which after the
                // last real page is the first.
                AutoLoopViewPager.super.setCurrentItem(AutoLoopViewPager.super.getCurrentItem() + 1, true);
                if (mScroller != null) {
                    mScroller.factor = 1;
                }
            }
            // The runnable reschedules itself; only removeCallbacks, on touch or detach, stops the
            // chain.
            mHandler.postDelayed(this, mInterval);
        }
    };

    public AutoLoopViewPager(Context context) {
        this(context, null);
    }

    public AutoLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // support-v4 keeps a single listener: the inner one maps positions, then calls the outer one.
        super.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mOuterListener != null) {
                    mOuterListener.onPageSelected(toReal(position));
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOuterListener != null) {
                    mOuterListener.onPageScrolled(toReal(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Recenters only when idle, so the jump without animation never cuts into a
                // running slide.
                if (state == SCROLL_STATE_IDLE) {
                    recenter();
                }
                if (mOuterListener != null) {
                    mOuterListener.onPageScrollStateChanged(state);
                }
            }
        });
        try {
            // ViewPager's private mScroller is swapped by reflection so that turns can be slowed.
            // If this fails, mScroller stays null and every slide keeps the default speed.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            mScroller = new FactorScroller(context);
            field.set(this, mScroller);
        } catch (Exception e) {
            mScroller = null;
        }
    }

    private int realCount() {
        return mRealAdapter == null ? 0 : mRealAdapter.getCount();
    }

    private int toReal(int position) {
        int n = realCount();
        // A single page has one wrapper position and needs no mapping. e.g. n = 3: position 301
        // gives real page 1.
        return n > 1 ? position % n : position;
    }

    /** Moves back to the middle round (same real page) once the pager drifted far from it. */
    private void recenter() {
        int n = realCount();
        int cur = super.getCurrentItem();
        // e.g. n = 3: a position below 30, or from 570 on, jumps to 300 + cur % 3, which is the
        // same real page.
        if (n > 1 && (cur < n * 10 || cur >= n * (ROUNDS - 10))) {
            // The jump is not animated. The outer listener then sees onPageSelected again with the
            // same real position.
            super.setCurrentItem(n * ROUNDS / 2 + cur % n, false);
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        mRealAdapter = adapter;
        // The wrapper is set before the jump, because super.setCurrentItem is limited by the
        // wrapper's count.
        super.setAdapter(adapter == null ? null : new LoopAdapter(adapter));
        int n = realCount();
        if (n > 1) {
            // e.g. 4 pages: the wrapper has 800 positions and the pager starts at 400, which is
            // real page 0.
            super.setCurrentItem(n * ROUNDS / 2, false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        return mRealAdapter;
    }

    @Override
    public int getCurrentItem() {
        return toReal(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        int n = realCount();
        int cur = super.getCurrentItem();
        // Stays in the current round: e.g. n = 3 at 301, item 2 goes to 302 and item 0 goes to
        // 300.
        super.setCurrentItem(n > 1 ? cur - cur % n + item : item, smoothScroll);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Not passed to super. The inner listener set in the constructor stays in place and
        // forwards to this one.
        mOuterListener = listener;
    }

    /** Kept for the callers; pages at the loop's seam are made by the adapter like any other. */
    public void setBoundaryCaching(boolean flag) {
    }

    /** Slows (factor > 1) the slide of the automatic page turns. */
    public void setAutoScrollDurationFactor(double factor) {
        // It scales only the automatic turns; user swipes keep the normal duration.
        mAutoScrollFactor = factor;
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    /** Starts, or restarts, turning the pages every interval. */
    public void startAutoScroll() {
        mAutoScroll = true;
        mHandler.removeCallbacks(mNextPage);
        // When the view is not attached yet, onAttachedToWindow posts the first turn instead.
        if (getWindowToken() != null) {
            mHandler.postDelayed(mNextPage, mInterval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoScroll) {
            // Removed first, so a re-attach never leaves two turns queued.
            mHandler.removeCallbacks(mNextPage);
            mHandler.postDelayed(mNextPage, mInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain, so a detached banner neither keeps posting to the main handler nor
        // stays referenced by it.
        mHandler.removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No automatic turn while the user holds the banner.
        int action = ev.getActionMasked();
        // ACTION_DOWN stops turns even when auto scroll is off. Up or cancel restarts a full
        // interval only while auto scroll is on.
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mNextPage);
        } else if (mAutoScroll && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            mHandler.removeCallbacks(mNextPage);
            mHandler.postDelayed(mNextPage, mInterval);
        }
        return super.dispatchTouchEvent(ev);
    }

    private static class FactorScroller extends Scroller {
        double factor = 1;

        FactorScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // e.g. factor 2 turns a 600 ms slide into 1200 ms.
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }

    /** Shows ROUNDS rounds of the real adapter's pages. */
    private static class LoopAdapter extends PagerAdapter {
        private final PagerAdapter real;

        LoopAdapter(PagerAdapter real) {
            this.real = real;
        }

        private int toReal(int position) {
            int n = real.getCount();
            // n > 0 avoids a modulo by zero on an empty adapter.
            return n > 0 ? position % n : position;
        }

        @Override
        public int getCount() {
            int n = real.getCount();
            // A single page is not looped: it has one position and cannot be swiped past.
            return n > 1 ? n * ROUNDS : n;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return real.instantiateItem(container, toReal(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Mapped like instantiateItem, so the real adapter gets the index it made the page
            // for.
            real.destroyItem(container, toReal(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            real.finishUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            real.setPrimaryItem(container, toReal(position), object);
        }

        @Override
        public int getItemPosition(Object object) {
            return real.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return real.getPageTitle(toReal(position));
        }
    }
}
