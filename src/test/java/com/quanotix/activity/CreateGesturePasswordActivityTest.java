/*
 * Sets a gesture pattern from SafeSetActivity and then changes it. Creating a pattern takes two
 * matching draws of at least four dots; changing it first asks for the old pattern. The stored
 * pattern is checked with LockPatternUtils.
 */
package com.quanotix.activity;

import static com.quanotix.activity.UnlockGesturePasswordActivityTest.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quanotix.AppTestCase;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.view.LockPatternUtils;
import com.quanotix.view.LockPatternView;
import com.quanotix.view.LockPatternView.Cell;

import org.junit.Test;

import java.util.Arrays;

public class CreateGesturePasswordActivityTest extends AppTestCase {

	@Test
	public void createsThePatternFromSettingsThenChangesIt() throws Exception {
		login("1");
		SafeSetActivity settings = open(SafeSetActivity.class);
		settings.findViewById(R.id.safe_gesture_tv).performClick();
		Activity create = follow(nextStarted());
		LockPatternView pad = (LockPatternView) create.findViewById(R.id.g_create_lockview);
		// Dots are numbered 0 to 8 row by row, so 0, 1, 2, 5 is the cells (0,0), (0,1), (0,2),
		// (1,2).
		draw(pad, 0, 1, 2);
		assertEquals("至少连接4个点，请重新绘制", text(create, R.id.g_create_hint_tv));
		draw(pad, 0, 1, 2, 5);
		// A second draw that differs from the first one starts the pair over.
		draw(pad, 0, 3, 6, 7);
		assertEquals("与首次绘制不一致，请重新绘制", text(create, R.id.g_create_hint_tv));
		draw(pad, 0, 1, 2, 5);
		draw(pad, 0, 1, 2, 5);
		assertTrue(create.isFinishing());
		LockPatternUtils store = BaseApplication.getInstance().getLockPatternUtils();
		assertTrue(store.checkPattern(Arrays.asList(Cell.of(0, 0), Cell.of(0, 1), Cell.of(0, 2), Cell.of(1, 2))));

		// Changing it asks for the old pattern first.
		settings.findViewById(R.id.safe_gesture_tv).performClick();
		Activity unlock = follow(nextStarted());
		assertEquals("请输入原手势密码", text(unlock, R.id.g_hint_tv));
		draw((LockPatternView) unlock.findViewById(R.id.g_lockview), 0, 1, 2, 5);
		Intent next = nextStarted();
		// Unlocking with the old pattern starts the create screen with modify set to "1".
		assertEquals("1", next.getStringExtra("modify"));
		create = follow(next);
		pad = (LockPatternView) create.findViewById(R.id.g_create_lockview);
		draw(pad, 6, 7, 8, 5);
		draw(pad, 6, 7, 8, 5);
		assertTrue(create.isFinishing());
		assertTrue(store.checkPattern(Arrays.asList(Cell.of(2, 0), Cell.of(2, 1), Cell.of(2, 2), Cell.of(1, 2))));
		// After the change, the old pattern no longer matches.
		assertFalse(store.checkPattern(Arrays.asList(Cell.of(0, 0), Cell.of(0, 1), Cell.of(0, 2), Cell.of(1, 2))));
	}
}
