/*
 * Logs out from the settings screen, reached through the home screen's more tab, and checks every
 * trace of the logged-in state.
 */
package com.quanotix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.quanotix.AppTestCase;
import com.quanotix.BaseApplication;
import com.quanotix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SafeSetActivityTest extends AppTestCase {

	@Test
	public void logsOutFromTheAccountTabSettings() throws Exception {
		login("1");
		HomeMainActivity home = open(HomeMainActivity.class);
		home.findViewById(R.id.tab_more).performClick();
		settle();
		GridView grid = (GridView) home.findViewById(R.id.gridView);
		// The settings entry is the grid's last item.
		int last = grid.getAdapter().getCount() - 1;
		grid.performItemClick(null, last, last);
		SafeSetActivity settings = (SafeSetActivity) follow(nextStarted());

		settings.findViewById(R.id.safe_logout_btn).performClick();
		assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
		// Logout shows its toast and starts login at once, without waiting.
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertFalse(BaseApplication.getInstance().getCurrentUser().isLogged());
		// The saved user_info entry is removed, not just emptied.
		assertNull(home.getSharedPreferences("user_info", 0).getString("user_info", null));
		// The home screen opened before logout is finished too.
		assertTrue(home.isFinishing());
	}
}
