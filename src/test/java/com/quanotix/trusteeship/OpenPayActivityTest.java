/*
 * Opens the custody-account screen for user 2 and waits for the email and phone to fill in. An
 * empty phone is rejected with a toast. A valid phone leads to the payment page, and ipsAcctNo on
 * the server stays empty until the test completes the last order.
 */
package com.quanotix.trusteeship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.quanotix.AppTestCase;
import com.quanotix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OpenPayActivityTest extends AppTestCase {

	@Test
	public void opensTheCustodyAccountThroughThePaymentPage() throws Exception {
		login("2");
		final OpenPayActivity screen = open(OpenPayActivity.class);
		waitUntil(() -> text(screen, R.id.edt_email).length() > 0);
		assertEquals("lisi@example.com", text(screen, R.id.edt_email));
		assertEquals("13900139002", text(screen, R.id.edt_phone1));

		((EditText) screen.findViewById(R.id.edt_phone1)).setText("");
		screen.findViewById(R.id.bn_ok).performClick();
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

		((EditText) screen.findViewById(R.id.edt_phone1)).setText("13900139002");
		screen.findViewById(R.id.bn_ok).performClick();
		WebViewPaymentActivityTest.payPage("开户");
		assertEquals("", server.user("2").getString("ipsAcctNo"));
		server.completeOrder(server.lastOrderId());
		assertFalse(server.user("2").getString("ipsAcctNo").isEmpty());
	}
}
