package com.quanotix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quanotix.AppTestCase;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.view.LockPatternView.Cell;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class SplashActivityTest extends AppTestCase {

	/** Starts the app and returns the screen the splash opens after its delay. */
	private static Intent start() {
		open(SplashActivity.class);
		// Three seconds cover the splash delay.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		return nextStarted();
	}

	private static String name(Intent intent) {
		// The short name is relative to the package, as in ".activity.LoginActivity".
		return intent.getComponent().getShortClassName();
	}

	@Test
	public void firstLaunchShowsTheGuideWhoseLastPageLeadsToLogin() throws Exception {
		Activity guide = follow(start());
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
		assertEquals(3, pager.getAdapter().getCount());
		// Page 2 is the last of the three.
		pager.setCurrentItem(2);
		ShadowLooper.idleMainLooper();
		// Only the last page shows the button.
		View enter = null;
		// The pager keeps neighbouring pages as children, so the button is searched for among
		// them; if none is visible, the tap below fails.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).findViewById(R.id.guide_enter_btn).getVisibility() == View.VISIBLE)
				enter = pager.getChildAt(i).findViewById(R.id.guide_enter_btn);
		enter.performClick();
		assertEquals(".activity.LoginActivity", name(nextStarted()));
		assertTrue(guide.isFinishing());
	}

	@Test
	public void laterLaunchesGoToLoginOrToTheGestureUnlock() {
		BaseApplication app = BaseApplication.getInstance();
		// Clearing the first-launch flag skips the guide.
		app.getSharedPreferences("first_pref", 0).edit().putBoolean("isFirst", false).commit();
		assertEquals(".activity.LoginActivity", name(start()));

		// A saved login without a gesture pattern still asks for the password.
		login("1");
		// The in-memory user is dropped while the saved login stays, as on a fresh start.
		app.setUser(null);
		assertEquals(".activity.LoginActivity", name(start()));

		// With a pattern, the saved login is restored and the unlock screen asks for the pattern.
		login("1");
		app.setUser(null);
		// Four cells make the saved pattern.
		app.getLockPatternUtils().saveLockPattern(Arrays.asList(Cell.of(0, 0), Cell.of(0, 1), Cell.of(0, 2), Cell.of(1, 2)));
		assertEquals(".activity.UnlockGesturePasswordActivity", name(start()));
		// Going to unlock restores the saved user.
		assertEquals("zhangsan", app.getCurrentUser().getUsername());

		// While logged in, the splash also goes to the unlock screen.
		assertEquals(".activity.UnlockGesturePasswordActivity", name(start()));
	}
}
