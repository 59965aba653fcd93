/*
 * Draws one small dot per page of a ViewPager's adapter, with the current page's dot opaque white
 * and the others half-transparent. setViewPager links the pager, copies its current page and
 * redraws. Later selections arrive through onPageSelected, which moves the highlight. The page
 * count is read from the adapter on every measure and draw, so the row follows adapter changes the
 * next time the view is laid out.
 */
package com.quanotix.pagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots, one per page of the pager it follows, the current one filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private ViewPager mPager;
    private int mCurrent;
    private final float mRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 3dp in pixels, so at density 2 it is 6px and each dot is 12px wide.
        mRadius = 3 * getResources().getDisplayMetrics().density;
    }

    /** Follows the pager: takes its page-change listener. */
    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // This takes the pager's single listener slot of this setter and replaces any listener set
        // earlier through it.
        mPager.setOnPageChangeListener(this);
        mCurrent = pager.getCurrentItem();
        invalidate();
    }

    private int getCount() {
        return mPager == null || mPager.getAdapter() == null ? 0 : mPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Each dot and each gap is one diameter wide. With 3 dots and a 6px radius the content is
        // 3*12 + 2*12 = 60px. With no pages the sum is negative, hence the clamp below.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + (count - 1) * mRadius * 2);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(Math.max(width, 0), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        float step = 4 * mRadius;
        // The row is centred across the full width. For a 60px width, 3 dots and a 24px step, the
        // first centre is at (60 - 48) / 2 = 6px, which is exactly one radius.
        float left = (getWidth() - (count - 1) * step) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mCurrent ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(left + i * step, cy, mRadius, mPaint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrent = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
