/*
 * Tests recharge. The screen shows the balance and refuses amounts below 100 or too large to read
 * as a number; a valid amount goes through the payment page. The balance changes only when the
 * test completes the order on the server.
 */
package com.quanotix.fragment.design;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.base.CommonActivity;
import com.quanotix.trusteeship.WebViewPaymentActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RechargeFragmentTest extends AppTestCase {

	@Test
	public void rechargesAtLeast100ThroughThePaymentPage() throws Exception {
		login("1");
		final Activity screen = open(CommonActivity.class, new Intent().putExtra("fragment", RechargeFragment.class.getName()));
		waitUntil(() -> text(screen, R.id.balance).length() > 0);
		assertEquals("85200.00", text(screen, R.id.balance));
		EditText amount = (EditText) screen.findViewById(R.id.editAmount);

		amount.setText("80");
		screen.findViewById(R.id.btnRecharge).performClick();
		assertEquals("最低充值金额为100元", ShadowToast.getTextOfLatestToast());
		settle();
		// 99,999,999,999 is beyond int range, and the screen answers with its message for a
		// missing amount.
		amount.setText("99999999999");
		screen.findViewById(R.id.btnRecharge).performClick();
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
		settle();

		amount.setText("2000");
		screen.findViewById(R.id.btnRecharge).performClick();
		WebViewPaymentActivityTest.payPage("充值");
		// Paying on the page alone leaves the balance at 85,200.
		assertEquals(85200.0, server.user("1").getDoubleValue("balance"), 0.001);
		server.completeOrder(server.lastOrderId());
		// Completing the order adds 2,000: the balance becomes 87,200, and the total goes from
		// 128,500 to 130,500.
		assertEquals(87200.0, server.user("1").getDoubleValue("balance"), 0.001);
		assertEquals(130500.0, server.user("1").getDoubleValue("amount"), 0.001);
	}
}
