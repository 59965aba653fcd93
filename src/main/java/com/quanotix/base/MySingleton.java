package com.quanotix.base;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's shared Volley queue, bound to the application context.
 */
public class MySingleton {

	private static MySingleton mInstance;
	private Context mAppContext;
	private RequestQueue mRequestQueue;

	private MySingleton(Context appContext) {
		mAppContext = appContext;
		mRequestQueue = Volley.newRequestQueue(appContext);
	}

	/**
	 * One queue per application instance (a new one when the application is created again, as
	 * in tests).
	 */
	public static synchronized MySingleton getInstance(Context context) {
		// Keeps the application context, not the caller's, so no activity is held by the queue.
		Context appContext = context.getApplicationContext();
		// Contexts are compared by identity; a different application instance gets a new queue.
		if (mInstance == null || mInstance.mAppContext != appContext)
			mInstance = new MySingleton(appContext);
		return mInstance;
	}

	public RequestQueue getRequestQueue() {
		return mRequestQueue;
	}
}
