package com.quanotix.manager;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quanotix.R;

/**
 * 标题栏 of activities whose layout includes include_title_bar; call after setContentView.
 */
public class TitleManager {

	/**
	 * @param leftListener click on the left area; null finishes the activity
	 * @param title a string resource id (int or Integer) or a text
	 * @param showLeft whether the left (back) area shows
	 * @param leftIcon drawable left of the left text, 0 for none
	 * @param leftTextRes left text, 0 keeps the layout's
	 * @param rightTextRes right text, 0 hides the right text
	 */
	public static void showTitle(final Activity act, View.OnClickListener leftListener, Object title,
			boolean showLeft, int leftIcon, int leftTextRes, int rightTextRes) {
		TextView titleTv = (TextView) act.findViewById(R.id.top_title_tv);
		// An int argument arrives boxed as Integer and is read as a resource id. Anything else is
		// shown as its toString.
		if (title instanceof Integer)
			titleTv.setText((Integer) title);
		else
			titleTv.setText(title == null ? "" : title.toString());

		View leftLl = act.findViewById(R.id.top_left_ll);
		TextView leftTv = (TextView) act.findViewById(R.id.top_left_tv);
		// INVISIBLE, not GONE, so the left area keeps its space in the layout.
		leftLl.setVisibility(showLeft ? View.VISIBLE : View.INVISIBLE);
		if (leftTextRes != 0)
			leftTv.setText(leftTextRes);
		// Always set, so 0 clears any icon the layout gave the left text.
		leftTv.setCompoundDrawablesWithIntrinsicBounds(leftIcon, 0, 0, 0);
		// act is final so that this default listener can finish it.
		if (leftListener == null) {
			leftListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					act.finish();
				}
			};
		}
		leftLl.setOnClickListener(leftListener);

		TextView rightTv = (TextView) act.findViewById(R.id.top_right_tv);
		if (rightTextRes != 0) {
			rightTv.setText(rightTextRes);
			rightTv.setVisibility(View.VISIBLE);
		} else {
			rightTv.setVisibility(View.GONE);
		}
	}

	public static void showTitle(Activity act, Object title, boolean showLeft) {
		// The short form shows the back text with no icon and no right text; the left area
		// finishes the activity.
		showTitle(act, null, title, showLeft, 0, R.string.tv_back, 0);
	}
}
