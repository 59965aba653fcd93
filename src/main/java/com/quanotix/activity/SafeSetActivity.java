/*
 * Routes the settings rows of the account tab to their screens and handles logout. Every row id is
 * registered with this activity as click listener, and onClick dispatches by id. The targets are
 * plain activities, fragments hosted in CommonActivity, and the gesture password screen's own
 * start method. Logout clears the stored user, opens login and finishes every tracked activity.
 */
package com.quanotix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.base.CommonActivity;
import com.quanotix.fragment.set.AboutUsFragment;
import com.quanotix.fragment.set.ModifyPwdOneFragment;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.ToastManager;
import com.quanotix.manager.UIManager;

/**
 * 设置 of the account tab
 */
public class SafeSetActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safe_set);
		TitleManager.showTitle(this, null, R.string.safeset_title, true, 0, R.string.tv_back, 0);

		// Each id here needs a case in onClick, or its tap does nothing.
		int[] ids = {R.id.safe_push_tv, R.id.safe_login_pwd_tv, R.id.safe_gesture_tv, R.id.safe_hotline_tv,
				R.id.safe_about_tv, R.id.safe_more_tv, R.id.safe_logout_btn};
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.safe_push_tv:
			UIManager.switcher(this, SetingActivity.class);
			break;
		case R.id.safe_login_pwd_tv:
			CommonActivity.start(this, ModifyPwdOneFragment.class);
			break;
		case R.id.safe_gesture_tv:
			CreateGesturePasswordActivity.startFromSettings(this);
			break;
		case R.id.safe_hotline_tv:
			UIManager.switcher(this, HotlineActivity.class);
			break;
		case R.id.safe_about_tv:
			CommonActivity.start(this, AboutUsFragment.class);
			break;
		case R.id.safe_more_tv:
			UIManager.switcher(this, MoreActivity.class);
			break;
		case R.id.safe_logout_btn:
			logout();
			break;
		default:
			break;
		}
	}

	private void logout() {
		BaseApplication app = BaseApplication.getInstance();
		// The user info is cleared before the login screen starts.
		app.clearUserInfo(false);
		// Login is started before the open activities are finished, so the task is not left
		// without a screen.
		UIManager.switcher(this, LoginActivity.class);
		ToastManager.showShort(this, getString(R.string.safeset_logged_out));
		// Finishes every activity the application keeps in its activitys list, then this one as
		// well.
		for (Activity activity : app.activitys) {
			activity.finish();
		}
		finish();
	}
}
