/*
 * Holds the text and a toggle as two TextViews stacked vertically. After setText, the next measure
 * lays the text out with no line limit; if it wraps to more than three lines, the text is capped
 * at three and the toggle is shown, and each tap on the toggle swaps between three lines and no
 * limit. Texts of three lines or fewer never show the toggle.
 */
package com.quanotix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanotix.R;

/**
 * Long text shown collapsed to a few lines, with a 展开/收起 toggle below it when the text is
 * longer than that. Builds its own children; give it none in the layout.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 3;

    private final TextView mText;
    private final TextView mToggle;
    private boolean mCollapsed = true;
    /** Set by setText: the next measure checks again whether the text needs the toggle. */
    private boolean mRelayout;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mText = new TextView(context);
        mText.setTextColor(0xFF666666);
        mText.setTextSize(14);
        mToggle = new TextView(context);
        mToggle.setTextColor(0xFFFB4900);
        mToggle.setTextSize(14);
        mToggle.setGravity(Gravity.RIGHT);
        mToggle.setVisibility(GONE);
        mToggle.setOnClickListener(this);
        addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mToggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        mRelayout = true;
        // A new text always starts collapsed with the expand label, matching the three-line cap
        // that onMeasure applies.
        mCollapsed = true;
        mToggle.setText(R.string.views_expand);
        mText.setText(text);
        requestLayout();
    }

    public CharSequence getText() {
        return mText.getText();
    }

    @Override
    public void onClick(View v) {
        mCollapsed = !mCollapsed;
        // Only the cap changes here; mRelayout stays false, so the following measure keeps this
        // cap instead of checking the text again.
        mText.setMaxLines(mCollapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        mToggle.setText(mCollapsed ? R.string.views_expand : R.string.views_collapse);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mRelayout) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;
        mToggle.setVisibility(GONE);
        mText.setMaxLines(Integer.MAX_VALUE);
        // Measuring once without a cap lets getLineCount report the full text at this width; e.g.
        // five lines leads to the capped second measure below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mText.getLineCount() <= COLLAPSED_LINES) {
            return;
        }
        mText.setMaxLines(COLLAPSED_LINES);
        mToggle.setVisibility(VISIBLE);
        // Measured again because the cap and the newly visible toggle change the height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
