/*
 * Tests login against the backend: an empty password, a wrong password and then the right one, an
 * expired session met on the settings screen, and backing out of login. logIn fills the name and
 * password fields and taps the button, which is how each test submits credentials.
 */
package com.quanotix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.quanotix.AppTestCase;
import com.quanotix.BaseApplication;
import com.quanotix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestCase {

	static void logIn(Activity login, String name, String password) {
		((EditText) login.findViewById(R.id.login_name_edt)).setText(name);
		((EditText) login.findViewById(R.id.login_pwd_edt)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
	}

	@Test
	public void wrongPasswordIsRefusedAndTheRightOneOpensHome() {
		final LoginActivity login = open(LoginActivity.class);
		logIn(login, "zhangsan", "");
		// An empty password is refused on the tap, without waiting.
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

		logIn(login, "zhangsan", "abc124");
		waitUntil(() -> "密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(BaseApplication.getInstance().getCurrentUser().isLogged());

		// The account refused above now logs in by phone number with the right password.
		logIn(login, "13800138001", "abc123");
		waitUntil(login::isFinishing);
		assertEquals(HomeMainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("1", BaseApplication.getInstance().getCurrentUser().getId());
		// The stored session cookie must equal the server's cookieId for user 1.
		assertEquals(server.user("1").getString("cookieId"), BaseApplication.getInstance().getCurrentUser().getCookieId());
		assertTrue(BaseApplication.getInstance().getSharedPreferences("user_info", 0).getString("user_info", "").contains("zhangsan"));
	}

	@Test
	public void expiredLoginAsksToLogInAgain() throws Exception {
		login("2");
		// expire marks user 2's session as expired on the server, so the settings screen's request
		// is answered with a login prompt.
		server.expire("2");
		SetingActivity screen = open(SetingActivity.class);
		waitUntil(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("登录已过期，请重新登录", text(dialog.getWindow().getDecorView(), R.id.warn_content_tv));
		dialog.findViewById(R.id.warn_sure_bt).performClick();

		final Activity login = follow(nextStarted());
		logIn(login, "lisi", "lisi2024");
		waitUntil(login::isFinishing);
		// Logging in again also finishes the screen that met the expired session, and the server
		// clears the flag.
		assertTrue(screen.isFinishing());
		assertFalse(server.user("2").getBooleanValue("expired"));
	}

	@Test
	public void leavingTheLoginScreenOpensHomeForAGuest() {
		open(LoginActivity.class).onBackPressed();
		assertEquals(HomeMainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
