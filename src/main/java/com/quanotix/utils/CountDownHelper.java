package com.quanotix.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.quanotix.R;

/**
 * Counts down into a TextView once a second, e.g. "2天03时15分09秒", and shows "已结束" at zero.
 */
public class CountDownHelper extends CountDownTimer {

	private TextView mTextView;
	/**
	 * Size (sp) and colour of the numbers; a size of 0 leaves them as the TextView draws them.
	 */
	private int mNumberSize;
	private int mNumberColor;
	/**
	 * Whether whole days are shown as days rather than added to the hours.
	 */
	private boolean mShowDay;

	public CountDownHelper(long millisInFuture, TextView tv) {
		this(millisInFuture, tv, true);
	}

	public CountDownHelper(long millisInFuture, TextView tv, boolean showDay) {
		this(millisInFuture, tv, 0, 0, showDay);
	}

	public CountDownHelper(long millisInFuture, TextView tv, int numberSize, int numberColor, boolean showDay) {
		// Ticks every 1000 ms, so the text changes once a second.
		super(millisInFuture, 1000);
		mTextView = tv;
		mNumberSize = numberSize;
		mNumberColor = numberColor;
		mShowDay = showDay;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// A last tick under a second would show all zeros, so the ended text is shown instead.
		if (millisUntilFinished < 1000) {
			onFinish();
			return;
		}
		Context c = mTextView.getContext();
		long seconds = millisUntilFinished / 1000;
		long hours = seconds / 3600;
		SpannableStringBuilder sb = new SpannableStringBuilder();
		// 184509 s gives 2天03时15分09秒; with mShowDay false the same time shows as 51时15分09秒.
		if (mShowDay && hours >= 24) {
			appendNumber(sb, String.valueOf(hours / 24));
			sb.append(c.getString(R.string.count_down_day));
			hours = hours % 24;
		}
		appendNumber(sb, String.format("%02d", hours));
		sb.append(c.getString(R.string.count_down_hour));
		appendNumber(sb, String.format("%02d", seconds / 60 % 60));
		sb.append(c.getString(R.string.count_down_minute));
		appendNumber(sb, String.format("%02d", seconds % 60));
		sb.append(c.getString(R.string.count_down_second));
		mTextView.setText(sb);
	}

	private void appendNumber(SpannableStringBuilder sb, String number) {
		// A size of 0 or less appends the digits without colour or size spans.
		if (mNumberSize > 0)
			sb.append(TextStyleUtils.spanColorAndSize(number, mNumberColor, mNumberSize));
		else
			sb.append(number);
	}

	@Override
	public void onFinish() {
		mTextView.setText(R.string.count_down_ended);
	}
}
