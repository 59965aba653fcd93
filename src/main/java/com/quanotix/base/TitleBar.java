package com.quanotix.base;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quanotix.R;

/**
 * The title bar of an HP_Fragment (include_title_bar in base_fragment). With
 * base_fragment_no_title there is no bar and every call does nothing.
 */
public class TitleBar {

	private View mTitleLayout;
	private View mLeftLayout;
	private TextView mBackView;
	private TextView mTitleView;
	private TextView mRightView;

	public TitleBar(View root) {
		mTitleLayout = root.findViewById(R.id.title_bar);
		// Without title_bar every field stays null; each setter checks mTitleLayout first.
		if (mTitleLayout == null)
			return;
		mLeftLayout = mTitleLayout.findViewById(R.id.top_left_ll);
		mBackView = (TextView) mTitleLayout.findViewById(R.id.top_left_tv);
		mTitleView = (TextView) mTitleLayout.findViewById(R.id.top_title_tv);
		mRightView = (TextView) mTitleLayout.findViewById(R.id.top_right_tv);
		// The back text shows only after setTitleBar(true, ...).
		mBackView.setVisibility(View.GONE);
	}

	/**
	 * Title without back; use the five-argument form.
	 */
	@Deprecated
	public void setTitleBar(int title) {
		setTitleBar(false, title);
	}

	@Deprecated
	public void setTitleBar(CharSequence title) {
		setTitleBar(false, title);
	}

	@Deprecated
	public void setTitleBar(boolean showBack, int title) {
		// The text is resolved only when a bar exists, since its context comes from the bar.
		if (mTitleLayout != null)
			setTitleBar(showBack, mTitleLayout.getContext().getText(title));
	}

	/**
	 * showBack: the back text shows and a tap on it finishes the host activity.
	 */
	@Deprecated
	public void setTitleBar(boolean showBack, CharSequence title) {
		if (mTitleLayout == null)
			return;
		mTitleView.setText(title);
		mBackView.setVisibility(showBack ? View.VISIBLE : View.GONE);
		// The whole left area takes the tap; without back the listener is cleared, so a reused bar
		// no longer finishes.
		mLeftLayout.setOnClickListener(showBack ? new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) v.getContext()).finish();
			}
		} : null);
	}

	/**
	 * Also a right button: rightIcon (0 for none) left of rightText; both empty hide it.
	 */
	@SuppressWarnings("deprecation")
	public void setTitleBar(boolean showBack, CharSequence title, int rightIcon, CharSequence rightText,
			View.OnClickListener rightClick) {
		// Sets title and back first; that call also returns early without a bar.
		setTitleBar(showBack, title);
		if (mTitleLayout == null)
			return;
		// Hidden only when rightIcon is 0 and rightText is null; an empty text still shows the
		// button.
		boolean show = rightIcon != 0 || rightText != null;
		mRightView.setVisibility(show ? View.VISIBLE : View.GONE);
		mRightView.setText(rightText);
		// The icon goes left of the text; 0 removes an earlier icon.
		mRightView.setCompoundDrawablesWithIntrinsicBounds(rightIcon, 0, 0, 0);
		// A null rightClick clears any earlier listener.
		mRightView.setOnClickListener(rightClick);
	}

	public View getTitleLayout() {
		return mTitleLayout;
	}
}
