/*
 * Registers a new phone number: it requests an SMS code, is refused with a wrong code, then
 * succeeds with the code the backend issued and is logged in.
 */
package com.quanotix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.quanotix.AppTestCase;
import com.quanotix.BaseApplication;
import com.quanotix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends AppTestCase {

	@Test
	public void registersWithTheSmsCodeAndIsLoggedIn() {
		final RegisterActivity screen = open(RegisterActivity.class);
		((EditText) screen.findViewById(R.id.register_phone_edt)).setText("13512345678");
		screen.findViewById(R.id.register_code_btn).performClick();
		// The reply's toast must show before the next one, or it could hide that one.
		waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送"));
		// smsCode reads the code the backend issued for this number.
		String code = server.smsCode("13512345678");

		((EditText) screen.findViewById(R.id.register_code_edt)).setText(code.equals("123456") ? "654321" : "123456");
		((EditText) screen.findViewById(R.id.register_pwd_edt)).setText("new2025x");
		screen.findViewById(R.id.register_btn).performClick();
		waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// No user exists for the number after the refusal.
		assertNull(server.state().userByPhone("13512345678"));

		((EditText) screen.findViewById(R.id.register_code_edt)).setText(code);
		screen.findViewById(R.id.register_btn).performClick();
		waitUntil(screen::isFinishing);
		// Success finishes the screen and opens home.
		assertEquals(HomeMainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("new2025x", server.state().userByPhone("13512345678").getString("password"));
		assertEquals("13512345678", BaseApplication.getInstance().getCurrentUser().getUsername());
	}
}
