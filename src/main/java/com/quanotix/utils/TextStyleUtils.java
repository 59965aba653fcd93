package com.quanotix.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;

/**
 * 文字样式 (sizes are in sp)
 */
public class TextStyleUtils {

	public static SpannableStringBuilder spanColorAndSize(String text, int color, int size) {
		SpannableStringBuilder sb = new SpannableStringBuilder(text);
		sb.setSpan(new ForegroundColorSpan(color), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// true means the size is scaled by screen density rather than taken as pixels.
		sb.setSpan(new AbsoluteSizeSpan(size, true), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sb;
	}

	/**
	 * Raises the text by ratio times its own size, so a small sign lines up with the top of a
	 * larger number before it.
	 */
	public static CharSequence spanAlign(SpannableStringBuilder text, final float ratio) {
		text.setSpan(new MetricAffectingSpan() {

			@Override
			public void updateMeasureState(TextPaint p) {
				// -= raises the text and adds to other spans' shifts. Measure and draw shift
				// alike, so line height matches the drawing. Ratio 0.5 at 20px text raises it
				// 10px.
				p.baselineShift -= (int) (p.getTextSize() * ratio);
			}

			@Override
			public void updateDrawState(TextPaint p) {
				p.baselineShift -= (int) (p.getTextSize() * ratio);
			}
		}, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return text;
	}

	/**
	 * Builds one text from parts; the colour and size apply to the parts added with
	 * spanColorAndSize after they are set. clear() empties the text but keeps colour and size.
	 */
	public static class TextStyle {

		private int color;
		private int size;
		private SpannableStringBuilder text = new SpannableStringBuilder();

		public TextStyle(int color, int size) {
			this.color = color;
			this.size = size;
		}

		public TextStyle clear() {
			text = new SpannableStringBuilder();
			return this;
		}

		public TextStyle setColor(int color) {
			this.color = color;
			return this;
		}

		public TextStyle setSize(int size) {
			this.size = size;
			return this;
		}

		public TextStyle span(String s) {
			text.append(s);
			return this;
		}

		public TextStyle spanColorAndSize(String s) {
			// Takes the current colour and size; a later setColor or setSize leaves parts already
			// added as they are.
			text.append(TextStyleUtils.spanColorAndSize(s, color, size));
			return this;
		}

		public CharSequence getText() {
			// Returns the live builder; after clear() it no longer changes.
			return text;
		}
	}
}
