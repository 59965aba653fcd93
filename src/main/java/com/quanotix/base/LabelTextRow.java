/*
 * A horizontal row built in code from two TextViews: a label read once from the XML attribute, and
 * a value view that takes the remaining width and aligns right. Only the value can change later,
 * through setText.
 */
package com.quanotix.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanotix.R;

/**
 * One row: the label (XML attribute label) on the left, the value (setText) on the right.
 */
public class LabelTextRow extends LinearLayout {

	private TextView mText;

	public LabelTextRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		// A row with no label attribute gets a null label and an empty left view.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelTextRow);
		String label = a.getString(R.styleable.LabelTextRow_label);
		// The array is recycled after the single read, so any attribute must be read before this
		// line.
		a.recycle();

		TextView labelView = new TextView(context);
		labelView.setText(label);
		labelView.setTextSize(15);
		labelView.setTextColor(getResources().getColor(R.color.text_gray_dark));
		addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		mText = new TextView(context);
		mText.setTextSize(15);
		mText.setTextColor(getResources().getColor(R.color.jx_label_text_main));
		mText.setGravity(Gravity.RIGHT);
		// Width 0 with weight 1 lets the value fill the space left over after the label's natural
		// width.
		addView(mText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setText(CharSequence text) {
		mText.setText(text);
	}
}
