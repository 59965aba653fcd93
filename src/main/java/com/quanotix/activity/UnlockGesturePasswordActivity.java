/*
 * Checks a drawn gesture against the saved one held by the application's lock pattern utilities.
 * With modify "1" it confirms the old gesture before a new one is created; otherwise it unlocks
 * the app. The pattern listener drives the flow: a match leads to startGesturePassword or
 * startMain, and a miss raises the shared failure count. Five counted misses post attemptLockout,
 * whose countdown timer re-enables the view and resets the count. mClearPatternRunnable wipes a
 * wrong drawing after 2 s unless a new drawing starts first. onResume sends the user to gesture
 * creation when no gesture is saved.
 */
package com.quanotix.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.manager.UIManager;
import com.quanotix.view.LockPatternView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 手势密码解锁
 * 
 */
public class UnlockGesturePasswordActivity extends BaseActivity {

	@Bind(R.id.g_hint_tv)
	TextView gHintTv;
	@Bind(R.id.g_lockview)
	LockPatternView gLockView;
	@Bind(R.id.l_back_tv)
	TextView lBackTv;

	/**
	 * Held so that onDestroy can cancel a countdown that is still running.
	 */
	private CountDownTimer mCountdownTimer = null;
	/**
	 * Only failures of at least four cells are counted. The count goes back to zero only when the
	 * lockout countdown finishes.
	 */
	private int mFailedPatternAttemptsSinceLastTimeout = 0;
	private Handler mHandler = new Handler();
	private Animation mShakeAnim;
	/**
	 * "1" means the old gesture is being confirmed before a change. Any other value means a plain
	 * unlock.
	 */
	private String modify = "0";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepassword_unlock);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		gLockView.setOnPatternListener(mChooseNewLockPatternListener);
		gLockView.setTactileFeedbackEnabled(true);
		mShakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake_x);

		try {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				// getString gives null when the key is missing, so equals below throws and the
				// catch falls back to plain unlock mode.
				modify = bundle.getString("modify");
			} else {
				modify = "0";
			}

			if (modify.equals("1")) {
				gHintTv.setText("请输入原手势密码");
				lBackTv.setVisibility(View.VISIBLE);
			} else {
				gHintTv.setText("请输入手势密码");
				lBackTv.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			modify = "0";
			gHintTv.setText("请输入手势密码");
			lBackTv.setVisibility(View.GONE);
		}
	}

	LockPatternView.OnPatternListener mChooseNewLockPatternListener = new LockPatternView.OnPatternListener() {

		@Override
		public void onPatternStart() {
			// Stops a pending clear from wiping the drawing the user has just begun.
			gLockView.removeCallbacks(mClearPatternRunnable);
			patternInProgress();
		}

		private void patternInProgress() {
		}

		@Override
		public void onPatternDetected(List<LockPatternView.Cell> pattern) {
			if (pattern == null)
				return;

			if (BaseApplication.getInstance().getLockPatternUtils().checkPattern(pattern)) {
				gLockView.setDisplayMode(LockPatternView.DisplayMode.Correct);
				if (modify.equals("1")) {
					startGesturePassword();
				} else {
					startMain();
				}
			} else {
				gLockView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
				// Short patterns show as wrong but cost no attempt. For example, the third counted
				// failure gives retry 5 - 3 = 2, and the fifth gives 0.
				if (pattern.size() >= 4) {
					mFailedPatternAttemptsSinceLastTimeout++;
					int retry = 5 - mFailedPatternAttemptsSinceLastTimeout;
					if (retry >= 0) {
						gHintTv.setText("密码错误，还可以再输入" + retry + "次");
						gHintTv.setTextColor(Color.RED);
						gHintTv.startAnimation(mShakeAnim);
					}
				}
				// The fifth counted failure stops input at once and locks it after 2 s. Earlier
				// failures only clear the drawn pattern after 2 s.
				if (mFailedPatternAttemptsSinceLastTimeout >= 5) {
					gLockView.setEnabled(false);
					mHandler.postDelayed(attemptLockout, 2000);
				} else {
					gLockView.postDelayed(mClearPatternRunnable, 2000);
				}
			}
		}

		@Override
		public void onPatternCleared() {
			gLockView.removeCallbacks(mClearPatternRunnable);
		}

		@Override
		public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

		}
	};

	Runnable attemptLockout = new Runnable() {
		@Override
		public void run() {
			try {
				gLockView.clearPattern();
				gLockView.setEnabled(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Ticks once a second. When it finishes, the view is enabled again and the failure
			// count returns to zero.
			mCountdownTimer = new CountDownTimer(0x7530 + 1, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					try {
						// The seconds shown are one less than the whole seconds left, so 5000 ms
						// left shows 4. At 0 the prompt comes back and the text turns from red to
						// white.
						int secondsRemaining = (int) (millisUntilFinished / 1000) - 1;
						if (secondsRemaining > 0) {
							gHintTv.setText(secondsRemaining + " 秒后重试");
						} else {
							gHintTv.setText("请绘制手势密码");
							gHintTv.setTextColor(Color.WHITE);

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFinish() {
					try {
						gLockView.setEnabled(true);
						mFailedPatternAttemptsSinceLastTimeout = 0;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
	};
	private Runnable mClearPatternRunnable = new Runnable() {
		public void run() {
			gLockView.clearPattern();
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Without a saved gesture there is nothing to check against, so the user is sent to create
		// one and this screen closes.
		if (!BaseApplication.getInstance().getLockPatternUtils().savedPatternExists()) {
			startActivity(new Intent(this, CreateGesturePasswordActivity.class));
			finish();
		}
	}

	private long exitTime = 0;

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for every key, so no key gets default handling. In plain unlock mode the
		// first Back shows a toast, and a second Back within 2 s calls the application's exit(1)
		// and closes this screen. In modify mode Back does nothing here.
		if (modify.equals("0"))
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					Toast.makeText(getApplicationContext(), getString(R.string.toast_press_again_backrun), Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {
					BaseApplication.getInstance().exit(1);
					finish();
				}
			}
		return true;
	}

	@OnClick({ R.id.l_back_tv, R.id.g_forget_tv })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.g_forget_tv:
			startLogin("忘记手势密码，需重新登录", true);
			break;
		case R.id.l_back_tv:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * On confirm, clear decides whether stored user info is wiped before switching to login. The
	 * cancel listener does nothing here.
	 */
	private void startLogin(String msg, final boolean clear) {
		UIManager.getCommonDialog(fa, msg, new View.OnClickListener() {
			public void onClick(View v) {
				if (clear) {
					BaseApplication.getInstance().clearUserInfo(true);
				}
				UIManager.switcher(UnlockGesturePasswordActivity.this,LoginActivity.class);
				finish();
			}
		}, new View.OnClickListener() {
			public void onClick(View v) {
			}
		}, "重新登录").show();
	}

	public static final String STARTMODE = "startMode";

	private void startMain() {
		Bundle bundle = getIntent().getExtras();
		BaseApplication app = BaseApplication.getInstance();

		// getInt gives 0 for a missing key, so extras without startMode also take this branch and
		// just close this screen.
		if (bundle != null && bundle.getInt(STARTMODE) == 0) {
			// startMode为0时关闭手势密码界面，否则跳转首页
			app.setLockScreen(false);
			finish();
		} else {
			// Otherwise every other activity tracked in app.activitys is finished, so the home
			// screen opens with none of them behind it.
			for (Activity activity : app.activitys) {
				if (activity != this) {
					activity.finish();
				}
			}
			// 跳转首页
			Intent intent = new Intent(UnlockGesturePasswordActivity.this, HomeMainActivity.class);
			startActivity(intent);
			finish();
		}
	}

	private void startGesturePassword() {
		Map<String, Object> map = new HashMap<String, Object>();
		// Tells the create screen that an existing gesture is being changed.
		map.put("modify", "1");
		UIManager.switcher(this, CreateGesturePasswordActivity.class, map);
		finish();
	}

	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		// A timer left running would keep calling into views after unbind.
		if (mCountdownTimer != null) {
			mCountdownTimer.cancel();
		}
	}
}
