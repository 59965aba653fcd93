package com.quanotix.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quanotix.utils.DateFormatUtils;

import org.json.JSONObject;

public class Utils {

	public static int dpToPx(Context context, int dp) {
		// Adding 0.5 rounds to the nearest pixel, e.g. 10 dp at density 1.5 gives 15, and 3 dp
		// gives 5 (4.5 + 0.5).
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Full URL of a server path, like PersonUtils.getImgPath.
	 */
	public static String getImageUrl(String path) {
		return PersonUtils.getImgPath(path);
	}

	/**
	 * Now, for "last updated" labels.
	 */
	public static String getCurDate() {
		return DateFormatUtils.getCurrentTime();
	}

	public static void printJson(JSONObject json, String tag) {
		L.d(tag, String.valueOf(json));
	}

	/**
	 * Disables every view inside the group, so nothing in it can be changed.
	 */
	public static void disableSubControls(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			// The group itself stays enabled; only its descendants, at every depth, are disabled.
			child.setEnabled(false);
			if (child instanceof ViewGroup)
				disableSubControls((ViewGroup) child);
		}
	}
}
