// Stand-in for the ruler picker com.xk.sanjay.rulberview.RulerWheel (no registry serves it): a
// horizontal ruler over the list of values given by setData, with a fixed pointer in the middle.
// Dragging or flinging it moves the value under the pointer and reports each change through
// OnWheelScrollListener.onChanged; setSelectedValue moves it silently. Its looks are set in code:
// the checked-in R of this package is not read.
package com.xk.sanjay.rulberview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class RulerWheel extends View {

    public interface OnWheelScrollListener {
        void onChanged(RulerWheel wheel, Object oldValue, Object newValue);

        void onScrollingStarted(RulerWheel wheel);

        void onScrollingFinished(RulerWheel wheel);
    }

    private List<String> data = new ArrayList<String>();
    private int selected;
    private OnWheelScrollListener listener;

    /** Distance between two ticks. */
    private final float divider;
    /** Scroll position: selected * divider while at rest. */
    private float offset;
    private float downX;
    private float downOffset;
    private boolean dragging;
    private final int touchSlop;
    private final int minFling;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path pointer = new Path();

    public RulerWheel(Context context) {
        this(context, null);
    }

    public RulerWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        divider = 10 * density;
        paint.setTextSize(11 * density);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        scroller = new Scroller(context);
    }

    /** The values of the ruler, one per tick; the first one is selected. */
    public void setData(List<String> list) {
        data = list == null ? new ArrayList<String>() : list;
        scroller.forceFinished(true);
        selected = 0;
        offset = 0;
        invalidate();
    }

    /** 1 (DATA): the ruler shows the list given by setData, the only mode the app uses and has. */
    public void setDataModel(int model) {
    }

    public void setScrollingListener(OnWheelScrollListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the pointer to the value, or to the nearest value for a number not in the list,
     * without calling the listener. Text that is no number and not in the list is ignored.
     */
    public void setSelectedValue(String value) {
        if (data.isEmpty() || value == null) {
            return;
        }
        int index = data.indexOf(value);
        if (index < 0) {
            double target;
            try {
                target = Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                return;
            }
            double best = Double.MAX_VALUE;
            for (int i = 0; i < data.size(); i++) {
                try {
                    double d = Math.abs(Double.parseDouble(data.get(i)) - target);
                    if (d < best) {
                        best = d;
                        index = i;
                    }
                } catch (NumberFormatException e) {
                    // a value that is no number can't be the nearest one
                }
            }
            if (index < 0) {
                return;
            }
        }
        if (index == selected) {
            // Already there: the app echoes each reported value back here, even mid-fling.
            return;
        }
        scroller.forceFinished(true);
        selected = index;
        offset = index * divider;
        invalidate();
    }

    private float maxOffset() {
        return Math.max(0, data.size() - 1) * divider;
    }

    /** Follows the scroll position, reporting a new value under the pointer. */
    private void moveTo(float newOffset) {
        offset = Math.max(0, Math.min(maxOffset(), newOffset));
        int index = Math.round(offset / divider);
        if (index != selected) {
            String old = data.get(selected);
            selected = index;
            if (listener != null) {
                listener.onChanged(this, old, data.get(selected));
            }
        }
        invalidate();
    }

    private void finishScrolling() {
        offset = selected * divider;
        invalidate();
        if (listener != null) {
            listener.onScrollingFinished(this);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrX());
        }
        if (scroller.isFinished()) {
            finishScrolling();
        } else {
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            scroller.forceFinished(true);
            downX = event.getX();
            downOffset = offset;
            dragging = false;
            getParent().requestDisallowInterceptTouchEvent(true);
            break;
        case MotionEvent.ACTION_MOVE:
            float dx = event.getX() - downX;
            if (!dragging && Math.abs(dx) > touchSlop) {
                dragging = true;
                if (listener != null) {
                    listener.onScrollingStarted(this);
                }
            }
            if (dragging) {
                // Dragging left brings the larger values under the pointer.
                moveTo(downOffset - dx);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            velocityTracker.computeCurrentVelocity(1000);
            float vx = velocityTracker.getXVelocity();
            velocityTracker.recycle();
            velocityTracker = null;
            if (dragging) {
                if (Math.abs(vx) > minFling) {
                    scroller.fling((int) offset, 0, (int) -vx, 0, 0, (int) maxOffset(), 0, 0);
                    postInvalidate();
                } else {
                    finishScrolling();
                }
            }
            dragging = false;
            break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (300 * density), widthMeasureSpec),
                resolveSize((int) (60 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float center = width / 2;
        float maxBar = getHeight() * 0.45f;

        paint.setStrokeWidth(density);
        paint.setColor(0xFFCCCCCC);
        canvas.drawLine(0, 0, width, 0, paint);

        if (!data.isEmpty()) {
            int first = Math.max(0, (int) ((offset - center) / divider) - 1);
            int last = Math.min(data.size() - 1, (int) ((offset + center) / divider) + 1);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = first; i <= last; i++) {
                float x = center + i * divider - offset;
                float bar;
                if (i % 10 == 0) {
                    bar = maxBar;
                    paint.setColor(0xFF999999);
                } else if (i % 5 == 0) {
                    bar = maxBar * 0.7f;
                    paint.setColor(0xFFAAAAAA);
                } else {
                    bar = maxBar * 0.45f;
                    paint.setColor(0xFFCCCCCC);
                }
                canvas.drawLine(x, 0, x, bar, paint);
                if (i % 10 == 0) {
                    paint.setColor(0xFF666666);
                    canvas.drawText(data.get(i), x, maxBar + paint.getTextSize() + 2 * density, paint);
                }
            }
        }

        // the pointer
        paint.setColor(0xFFFB4900);
        paint.setStrokeWidth(2 * density);
        canvas.drawLine(center, 0, center, maxBar * 1.1f, paint);
        float arrow = 5 * density;
        pointer.reset();
        pointer.moveTo(center - arrow, 0);
        pointer.lineTo(center + arrow, 0);
        pointer.lineTo(center, arrow);
        pointer.close();
        canvas.drawPath(pointer, paint);
    }
}
