/*
 * Walks the two-step password change. It asks for an SMS code, submits a wrong code and then the
 * server's real one, and moves to the second screen. There it first mismatches the confirmation
 * and then saves. After the save the user is logged out and the login screen opens, and logging in
 * with the new password shows the server stored it.
 */
package com.quanotix.fragment.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quanotix.AppTestCase;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.activity.LoginActivity;
import com.quanotix.base.CommonActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class ModifyPwdOneFragmentTest extends AppTestCase {

	/** A tap, then an idle so the binder's debounce lets the next tap through. */
	private static void tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	@Test
	public void smsCodeThenMatchingPasswordsChangeItAndLogOut() throws Exception {
		login("1");
		Activity one = open(CommonActivity.class, new Intent().putExtra("fragment", ModifyPwdOneFragment.class.getName()));
		type(one, R.id.f_phone_edt, "13800138001");
		tap(one, R.id.l_code_btn);
		// The reply's toast must show before the next one, or it could hide that one.
		waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送"));
		String code = server.smsCode("13800138001");
		// Picks a code that surely differs from the one the server sent: 654321 when the real code
		// is 123456, otherwise 123456.
		type(one, R.id.f_code_edt, code.equals("123456") ? "654321" : "123456");
		tap(one, R.id.l_sure_btn);
		waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

		type(one, R.id.f_code_edt, code);
		tap(one, R.id.l_sure_btn);
		final Intent[] next = new Intent[1];
		// The one-element array carries the intent out of the lambda, which can only capture
		// effectively final locals. The loop polls until an activity start appears.
		waitUntil(() -> (next[0] = nextStarted()) != null);
		final Activity two = follow(next[0]);
		type(two, R.id.m_new_pwd_edt, "newpw123");
		type(two, R.id.m_sure_pwd_edt, "newpw124");
		tap(two, R.id.l_sure_btn);
		assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());

		type(two, R.id.m_sure_pwd_edt, "newpw123");
		tap(two, R.id.l_sure_btn);
		// Screen two finishes only after the save completes, so the server record and the login
		// state are checked after that.
		waitUntil(two::isFinishing);
		assertEquals("newpw123", server.user("1").getString("password"));
		assertFalse(BaseApplication.getInstance().getCurrentUser().isLogged());

		final Activity login = follow(nextStarted());
		assertEquals(LoginActivity.class, login.getClass());
		type(login, R.id.login_name_edt, "zhangsan");
		type(login, R.id.login_pwd_edt, "newpw123");
		login.findViewById(R.id.login_btn).performClick();
		waitUntil(login::isFinishing);
		// The login screen finishes on success, and the current user is user 1 again.
		assertEquals("1", BaseApplication.getInstance().getCurrentUser().getId());
	}
}
