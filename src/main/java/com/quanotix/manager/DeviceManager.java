package com.quanotix.manager;

import android.content.Context;

/**
 * 设备信息
 */
public class DeviceManager {

	/**
	 * Screen width in pixels.
	 */
	public static int getDeviceWidth(Context context) {
		// The width in the current orientation; it changes when the screen rotates.
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
