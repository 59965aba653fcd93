/*
 * Robolectric tests for the gesture unlock screen. Each test first saves a four-cell pattern for
 * user "1", then draws on the LockPatternView with synthetic touch events and checks what follows.
 * A right pattern opens the home screen, wrong ones count down the tries left and then lock the
 * pad for a time, and the forget link logs the user out. The main looper is advanced by hand so
 * that delayed work on the screen runs between steps.
 */
package com.quanotix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.quanotix.AppTestCase;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.view.LockPatternView;
import com.quanotix.view.LockPatternView.Cell;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class UnlockGesturePasswordActivityTest extends AppTestCase {

	/** Draws the cells on the view with touch events, as a finger would. */
	static void draw(LockPatternView view, int... cells) {
		// All events of one stroke share this down time, so the view reads them as a single
		// gesture.
		long t = SystemClock.uptimeMillis();
		// The view is split into a 3×3 grid of equal cells, and each touch lands in the centre of
		// its cell.
		float w = view.getWidth() / 3f, h = view.getHeight() / 3f;
		for (int i = 0; i < cells.length; i++) {
			// The first cell starts the stroke and the others extend it, as a dragged finger does.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			// A cell index maps to column index % 3 and row index / 3. For example, cell 5 is
			// column 2, row 1, so it is touched at (2.5w, 1.5h).
			float x = (cells[i] % 3 + 0.5f) * w, y = (cells[i] / 3 + 0.5f) * h;
			// Event times step by 10 ms so that the moves keep their order.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, y, 0));
			// The stroke ends with a lift 5 ms after the last move at the same point, and that
			// lift completes the pattern.
			if (i == cells.length - 1)
				view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10 + 5, MotionEvent.ACTION_UP, x, y, 0));
		}
	}

	@Test
	public void savedPatternOpensHomeAndWrongOneIsRefused() {
		login("1");
		// Cell.of takes (row, column) here. The saved cells match indices 0, 1, 2 and 5 of draw,
		// since (1,2) gives 1*3+2 = 5.
		BaseApplication.getInstance().getLockPatternUtils()
				.saveLockPattern(Arrays.asList(Cell.of(0, 0), Cell.of(0, 1), Cell.of(0, 2), Cell.of(1, 2)));
		UnlockGesturePasswordActivity screen = open(UnlockGesturePasswordActivity.class);
		LockPatternView pad = (LockPatternView) screen.findViewById(R.id.g_lockview);

		// This stroke runs down the left column and then one cell right, so it differs from the
		// saved pattern. The hint reports the tries left and nothing is started.
		draw(pad, 0, 3, 6, 7);
		assertEquals("密码错误，还可以再输入4次", text(screen, R.id.g_hint_tv));
		assertNull(nextStarted());

		draw(pad, 0, 1, 2, 5);
		assertEquals(HomeMainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void fiveMissesLockThePadForAWhile() {
		login("1");
		BaseApplication.getInstance().getLockPatternUtils()
				.saveLockPattern(Arrays.asList(Cell.of(0, 0), Cell.of(0, 1), Cell.of(0, 2), Cell.of(1, 2)));
		UnlockGesturePasswordActivity screen = open(UnlockGesturePasswordActivity.class);
		LockPatternView pad = (LockPatternView) screen.findViewById(R.id.g_lockview);
		// Five wrong strokes use up the tries. Two seconds of looper time after each lets the
		// screen's delayed work for that attempt run.
		for (int i = 0; i < 5; i++) {
			draw(pad, 0, 3, 6, 7);
			ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		}
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// While locked, the pad is disabled and the hint ends with the retry countdown text, so
		// even the right pattern starts nothing.
		assertFalse(pad.isEnabled());
		assertTrue(text(screen, R.id.g_hint_tv).endsWith("秒后重试"));
		draw(pad, 0, 1, 2, 5);
		assertNull(nextStarted());

		// Thirty seconds of looper time let the lock expire, after which the right pattern opens
		// home again.
		ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
		assertTrue(pad.isEnabled());
		draw(pad, 0, 1, 2, 5);
		assertEquals(HomeMainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void forgottenGestureLogsOutToLogin() {
		login("1");
		BaseApplication app = BaseApplication.getInstance();
		app.getLockPatternUtils().saveLockPattern(Arrays.asList(Cell.of(0, 0), Cell.of(0, 1), Cell.of(0, 2), Cell.of(1, 2)));
		UnlockGesturePasswordActivity screen = open(UnlockGesturePasswordActivity.class);
		// The forget link shows a confirmation dialog. Confirming it opens login, logs the user
		// out, removes the saved pattern and clears the stored "user_info" preference.
		screen.findViewById(R.id.g_forget_tv).performClick();
		ShadowLooper.idleMainLooper();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("忘记手势密码，需重新登录", text(dialog.getWindow().getDecorView(), R.id.warn_content_tv));
		dialog.findViewById(R.id.warn_sure_bt).performClick();

		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertFalse(app.getCurrentUser().isLogged());
		assertFalse(app.getLockPatternUtils().savedPatternExists());
		assertNull(app.getSharedPreferences("user_info", 0).getString("user_info", null));
	}
}
