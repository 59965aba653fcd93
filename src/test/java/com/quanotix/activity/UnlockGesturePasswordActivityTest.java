package com.quanotix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.quanotix.AppTestCase;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.view.LockPatternView;
import com.quanotix.view.LockPatternView.Cell;

import org.junit.Test;

import java.util.Arrays;

public class UnlockGesturePasswordActivityTest extends AppTestCase {

	/** Draws the cells on the view with touch events, as a finger would. */
	static void draw(LockPatternView view, int... cells) {
		long t = SystemClock.uptimeMillis();
		float w = view.getWidth() / 3f, h = view.getHeight() / 3f;
		for (int i = 0; i < cells.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			float x = (cells[i] % 3 + 0.5f) * w, y = (cells[i] / 3 + 0.5f) * h;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, y, 0));
			if (i == cells.length - 1)
				view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10 + 5, MotionEvent.ACTION_UP, x, y, 0));
		}
	}

	@Test
	public void savedPatternOpensHomeAndWrongOneIsRefused() {
		login("1");
		BaseApplication.getInstance().getLockPatternUtils()
				.saveLockPattern(Arrays.asList(Cell.of(0, 0), Cell.of(0, 1), Cell.of(0, 2), Cell.of(1, 2)));
		UnlockGesturePasswordActivity screen = open(UnlockGesturePasswordActivity.class);
		LockPatternView pad = (LockPatternView) screen.findViewById(R.id.g_lockview);

		draw(pad, 0, 3, 6, 7);
		assertEquals("密码错误，还可以再输入4次", text(screen, R.id.g_hint_tv));
		assertNull(nextStarted());

		draw(pad, 0, 1, 2, 5);
		assertEquals(HomeMainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
