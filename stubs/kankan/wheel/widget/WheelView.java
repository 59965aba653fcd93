// Stand-in for the kankan wheel picker (no registry serves it): a vertical picker showing the
// current item in the middle with two items above and below. Dragging moves through the items,
// tapping an item above or below selects it; setCurrentItem (also from code) and every change
// made by touch call the OnWheelChangedListeners.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends View {

    /** Items shown above and below the current one. */
    private static final int SIDE_ITEMS = 2;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final SparseArray<View> itemViews = new SparseArray<View>();
    private final int defaultItemHeight;
    private final int touchSlop;
    private final Paint paint = new Paint();

    private float downY;
    private int downItem;
    private boolean dragging;
    /** Finger offset not yet turned into a whole item, drawn as a shift of the items. */
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultItemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        itemViews.clear();
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Ignored without items or for an index out of range. */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
            return;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private View itemView(int index) {
        View view = itemViews.get(index);
        View made = viewAdapter.getItem(index, view, null);
        if (made.getLayoutParams() == null) {
            // Text views need layout params once measured, before their text changes again.
            made.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        itemViews.put(index, made);
        return made;
    }

    private int itemHeight() {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return defaultItemHeight;
        }
        View view = itemView(0);
        view.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return Math.max(view.getMeasuredHeight(), defaultItemHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(defaultItemHeight * 3, widthMeasureSpec);
        int height = resolveSize(itemHeight() * (2 * SIDE_ITEMS + 1), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        float centerTop = (getHeight() - itemHeight) / 2f;
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, centerTop, getWidth(), centerTop, paint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, paint);
        if (viewAdapter == null) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        for (int i = currentItem - SIDE_ITEMS - 1; i <= currentItem + SIDE_ITEMS + 1; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            View view = itemView(i);
            view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, getWidth(), itemHeight);
            int saved = canvas.save();
            canvas.translate(0, centerTop + (i - currentItem) * itemHeight + dragOffset);
            if (i != currentItem) {
                canvas.saveLayerAlpha(0, 0, getWidth(), itemHeight, 110);
            }
            view.draw(canvas);
            canvas.restoreToCount(saved);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return false;
        }
        int itemHeight = itemHeight();
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = event.getY();
            downItem = currentItem;
            dragging = false;
            getParent().requestDisallowInterceptTouchEvent(true);
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = event.getY() - downY;
            if (!dragging && Math.abs(dy) > touchSlop) {
                dragging = true;
            }
            if (dragging) {
                // Moving the finger down brings the items above into the middle.
                int steps = Math.round(dy / itemHeight);
                int target = Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, downItem - steps));
                setCurrentItem(target);
                dragOffset = dy - (downItem - currentItem) * itemHeight;
                dragOffset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, dragOffset));
                invalidate();
            }
            break;
        case MotionEvent.ACTION_UP:
            if (!dragging) {
                // A tap without a drag selects the tapped item here at once; the kankan WheelView
                // instead passes a tapped item to its clicking listeners and leaves the current
                // item unchanged.
                int steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                setCurrentItem(currentItem + steps);
            }
            // On release this stub drops the leftover offset at once, with no fling or animated
            // settling onto an item as the kankan WheelView's scroller gives.
            dragOffset = 0;
            invalidate();
            break;
        case MotionEvent.ACTION_CANCEL:
            dragOffset = 0;
            invalidate();
            break;
        }
        return true;
    }
}
