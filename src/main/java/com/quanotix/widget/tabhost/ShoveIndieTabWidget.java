/*
 * A LinearLayout whose child views act as tabs. After inflation each child gets a click listener
 * that selects that child, unselects the others and passes the child's index to the listener, if
 * one is set. Calling setCurrentTab directly changes the selection without calling the listener.
 */
package com.quanotix.widget.tabhost;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Tab strip paired with HP_ViewPager; nothing in the app uses it, so it only keeps the current
 * tab selected among its children and reports taps on them.
 */
public class ShoveIndieTabWidget extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelectionChanged(int tabIndex);
    }

    private OnTabSelectedListener mListener;

    public ShoveIndieTabWidget(Context context) {
        super(context);
    }

    public ShoveIndieTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children present when inflation finishes get a listener, so children added later
        // are not tappable tabs.
        for (int i = 0; i < getChildCount(); i++) {
            // The loop variable is copied into a final local so each anonymous listener keeps its
            // own index.
            final int index = i;
            getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(index);
                    if (mListener != null) {
                        mListener.onTabSelectionChanged(index);
                    }
                }
            });
        }
    }

    /**
     * Selection is by child position, so an index outside 0..getChildCount()-1 leaves every child
     * unselected.
     */
    public void setCurrentTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }
}
