package com.quanotix.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.manager.Constant;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.ToastManager;
import com.quanotix.manager.UIManager;
import com.quanotix.view.LockPatternView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置手势密码: the pattern is drawn twice. With modify "1" (from the settings) the screen only
 * closes when done; otherwise it is on the way home and opens the home screen.
 */
public class CreateGesturePasswordActivity extends BaseActivity {

	private TextView gHintTv;
	private LockPatternView gLockView;
	private Animation mShakeAnim;
	/**
	 * Stays "0" unless the extras carry "modify" equal to "1".
	 */
	private String modify = "0";
	/** The first drawing, null until it is accepted */
	private List<LockPatternView.Cell> mFirstPattern;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepassword_create);
		TitleManager.showTitle(this, null, R.string.gesture_create_title, true, 0, R.string.tv_back, 0);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null && "1".equals(bundle.getString("modify"))) {
			modify = "1";
		}
		gHintTv = (TextView) findViewById(R.id.g_create_hint_tv);
		gHintTv.setText(modify.equals("1") ? R.string.gesture_draw_new : R.string.gesture_draw);
		gLockView = (LockPatternView) findViewById(R.id.g_create_lockview);
		gLockView.setOnPatternListener(mPatternListener);
		mShakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake_x);
	}

	/**
	 * Opens the gesture password from the settings: an existing pattern is first checked by the
	 * unlock screen in modify mode, which then opens this screen.
	 */
	public static void startFromSettings(Context context) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("modify", "1");
		if (BaseApplication.getInstance().getLockPatternUtils().savedPatternExists()) {
			UIManager.switcher(context, UnlockGesturePasswordActivity.class, map);
		} else {
			UIManager.switcher(context, CreateGesturePasswordActivity.class, map);
		}
	}

	LockPatternView.OnPatternListener mPatternListener = new LockPatternView.OnPatternListener() {

		@Override
		public void onPatternStart() {
			// Starting a new drawing cancels a clear still pending from an error, so it cannot
			// wipe the drawing in progress.
			gLockView.removeCallbacks(mClearPatternRunnable);
		}

		@Override
		public void onPatternCleared() {
			gLockView.removeCallbacks(mClearPatternRunnable);
		}

		@Override
		public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
		}

		@Override
		public void onPatternDetected(List<LockPatternView.Cell> pattern) {
			if (pattern == null)
				return;
			// A drawing of fewer than four cells is rejected in both rounds; a short second
			// drawing keeps the accepted first one.
			if (pattern.size() < 4) {
				showError(R.string.gesture_too_short);
			} else if (mFirstPattern == null) {
				// Copied, since the view may reuse its list.
				mFirstPattern = new ArrayList<LockPatternView.Cell>(pattern);
				gHintTv.setTextColor(Color.WHITE);
				gHintTv.setText(R.string.gesture_again);
				gLockView.clearPattern();
			} else if (mFirstPattern.equals(pattern)) {
				gLockView.setDisplayMode(LockPatternView.DisplayMode.Correct);
				save(pattern);
			} else {
				// A second drawing that differs starts over from the first.
				mFirstPattern = null;
				showError(R.string.gesture_mismatch);
			}
		}
	};

	private void showError(int textRes) {
		gLockView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
		gHintTv.setText(textRes);
		gHintTv.setTextColor(Color.RED);
		gHintTv.startAnimation(mShakeAnim);
		// The wrong drawing stays visible for 2000 ms unless a new drawing starts first.
		gLockView.postDelayed(mClearPatternRunnable, 2000);
	}

	private Runnable mClearPatternRunnable = new Runnable() {
		public void run() {
			gLockView.clearPattern();
		}
	};

	private void save(List<LockPatternView.Cell> pattern) {
		BaseApplication app = BaseApplication.getInstance();
		app.getLockPatternUtils().saveLockPattern(pattern);
		// "0" makes SplashActivity show the unlock screen to a logged-in user.
		getSharedPreferences(Constant.IS_OPEN_GESTURE_PWD, MODE_PRIVATE).edit().putString("isOpen", "0").commit();
		ToastManager.showShort(this, getString(R.string.gesture_saved));
		// On the way home, every other screen is finished so the home screen opens on a fresh
		// stack; from the settings, the screen only closes.
		if (!modify.equals("1")) {
			for (Activity activity : app.activitys) {
				if (activity != this) {
					activity.finish();
				}
			}
			UIManager.switcher(this, HomeMainActivity.class);
		}
		// Finished in both modes, after the home screen has been started.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a pending clear so it cannot run after the screen is gone.
		gLockView.removeCallbacks(mClearPatternRunnable);
	}
}
