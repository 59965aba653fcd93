/*
 * End-to-end Robolectric test of the forgotten-password flow. It goes from the login screen's
 * forget link to phone verification, where it requests an SMS code from the test server, is
 * refused on a wrong code and passes on the real one. The phone number is then handed to the
 * set-password screen, which rejects an empty password, saves a valid one on the server and
 * confirms in a dialog.
 */
package com.quanotix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quanotix.AppTestCase;
import com.quanotix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VerificationActivityTest extends AppTestCase {

	@Test
	public void verifiedPhoneResetsTheForgottenPassword() throws Exception {
		LoginActivity login = open(LoginActivity.class);
		login.findViewById(R.id.login_forget_tv).performClick();
		// The forget link starts the verification screen, and that intent is followed to get it.
		final Activity verify = follow(nextStarted());
		((EditText) verify.findViewById(R.id.verify_phone_edt)).setText("13800138001");
		verify.findViewById(R.id.verify_code_btn).performClick();
		// The reply's toast must show before the next one, or it could hide that one.
		waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送"));
		// The test server records the code it issued for this phone, which lets the test type the
		// real code.
		String code = server.smsCode("13800138001");

		((EditText) verify.findViewById(R.id.verify_code_edt)).setText(code.equals("123456") ? "654321" : "123456");
		verify.findViewById(R.id.verify_bt).performClick();
		waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

		((EditText) verify.findViewById(R.id.verify_code_edt)).setText(code);
		verify.findViewById(R.id.verify_bt).performClick();
		// A correct code finishes the screen and passes the phone on in the "cellPhone" extra.
		waitUntil(verify::isFinishing);
		Intent next = nextStarted();
		assertEquals("13800138001", next.getStringExtra("cellPhone"));

		Activity setPwd = follow(next);
		// With the password field still empty, the next button only shows the length and character
		// rule toast.
		setPwd.findViewById(R.id.findpwd_next_bt).performClick();
		waitUntil(() -> "请输入6-16位字母和数字组成的密码".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) setPwd.findViewById(R.id.findpwd_pwd_et)).setText("zs2025new");
		setPwd.findViewById(R.id.findpwd_next_bt).performClick();
		// The dialog's content view may not exist yet right after the click, so the test waits for
		// it.
		waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.warn_content_tv) != null);
		assertEquals("密码重置成功!", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.warn_content_tv));
		// The phone belongs to user "1", whose stored password on the test server is now the new
		// one.
		assertEquals("zs2025new", server.user("1").getString("password"));
		ShadowDialog.getLatestDialog().findViewById(R.id.warn_sure_bt).performClick();
		assertTrue(setPwd.isFinishing());
	}
}
