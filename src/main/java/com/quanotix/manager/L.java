/*
 * Wraps android.util.Log: the one-argument methods log under a fixed tag, and d(tag, msg) under
 * the caller's tag.
 */
package com.quanotix.manager;

import android.util.Log;

/**
 * 日志工具
 */
public class L {

	private static final String TAG = "quanotix";

	public static void d(String msg) {
		// A null message is logged as the text null.
		Log.d(TAG, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void v(String msg) {
		Log.v(TAG, String.valueOf(msg));
	}
}
