package com.quanotix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quanotix.entity.User;
import com.quanotix.manager.Constant;
import com.quanotix.view.LockPatternUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application: the logged-in user, the live activities, the gesture-pattern store and the
 * image loader.
 */
public class BaseApplication extends Application {

	/**
	 * Set in onCreate, so it is null until Application.onCreate has run.
	 */
	private static BaseApplication instance;

	/**
	 * Live activities, added and removed by BaseActivity; callers finish them while iterating.
	 */
	public List<Activity> activitys = new CopyOnWriteArrayList<Activity>();

	/**
	 * Never null: a new User (not logged in) until someone logs in.
	 */
	private User user = new User();
	private LockPatternUtils mLockPatternUtils;
	private boolean lockScreen;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// The pattern store exists only after onCreate, so getLockPatternUtils returns null before
		// that.
		mLockPatternUtils = new LockPatternUtils(this);
		// These options apply to every displayImage call that passes none of its own.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(options).build());
	}

	public static BaseApplication getInstance() {
		return instance;
	}

	public User getCurrentUser() {
		return user;
	}

	/**
	 * A logged-in user is also saved (prefs user_info, fastjson) for the next start.
	 */
	public void setUser(User user) {
		// A null becomes a new User, so getCurrentUser never returns null.
		this.user = user == null ? new User() : user;
		// A user who is not logged in is not written, and any copy saved earlier is left as it is.
		if (this.user.isLogged()) {
			getSharedPreferences(Constant.USER_INFO, Context.MODE_PRIVATE).edit()
					.putString(Constant.USER_INFO, JSON.toJSONString(this.user)).commit();
		}
	}

	/**
	 * Logs out: forgets the user and the saved copy; clearGesture also deletes the gesture
	 * pattern (forgotten pattern).
	 */
	public void clearUserInfo(boolean clearGesture) {
		user = new User();
		getSharedPreferences(Constant.USER_INFO, Context.MODE_PRIVATE).edit().remove(Constant.USER_INFO).commit();
		if (clearGesture)
			mLockPatternUtils.clearLock();
	}

	public LockPatternUtils getLockPatternUtils() {
		return mLockPatternUtils;
	}

	/**
	 * Leaves the app by finishing every live activity; the code is not used.
	 */
	public void exit(int code) {
		// The copy-on-write list iterates over a snapshot, so activities that remove themselves
		// while this runs do not break the loop.
		for (Activity activity : activitys) {
			activity.finish();
		}
		// Empties the list at once instead of waiting for each onDestroy.
		activitys.clear();
	}

	/**
	 * Whether the app waits for the gesture unlock; the unlock screen clears it.
	 */
	public void setLockScreen(boolean lockScreen) {
		this.lockScreen = lockScreen;
	}
}
