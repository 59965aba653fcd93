/*
 * Covers RechargeWithdrawActivity's prompts and its amount check. A user without a custody account
 * is asked to open one, and cancelling finishes the screen. Once the test gives user 2 an account
 * number on the server, the next open asks to bind a card instead. Confirming leads through the
 * payment page to one card on the server. A lone decimal point counts as no withdraw amount.
 */
package com.quanotix.trusteeship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.quanotix.AppTestCase;
import com.quanotix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RechargeWithdrawActivityTest extends AppTestCase {

	/**
	 * Polls until the latest dialog exists and holds the warning text view, then returns it.
	 * Callers call it again for each use instead of keeping the result.
	 */
	private static Dialog dialog() {
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.warn_content_tv) != null);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void asksToOpenAnAccountThenToBindACard() throws Exception {
		login("2");
		RechargeWithdrawActivity screen = open(RechargeWithdrawActivity.class);
		assertEquals("您还未开通托管账户，是否开通？", ((TextView) dialog().findViewById(R.id.warn_content_tv)).getText().toString());
		dialog().findViewById(R.id.warn_cancle_bt).performClick();
		assertTrue(screen.isFinishing());

		server.user("2").put("ipsAcctNo", "HF6000060002");
		open(RechargeWithdrawActivity.class);
		assertEquals("您尚未绑定银行卡，是否马上绑定？", ((TextView) dialog().findViewById(R.id.warn_content_tv)).getText().toString());
		dialog().findViewById(R.id.warn_sure_bt).performClick();
		WebViewPaymentActivityTest.payPage("绑定银行卡");
		server.completeOrder(server.lastOrderId());
		assertEquals(1, server.user("2").getJSONArray("bankCards").size());
	}

	@Test
	public void aLonePointAsksForTheWithdrawAmount() {
		login("1");
		final RechargeWithdrawActivity screen = open(RechargeWithdrawActivity.class);
		waitUntil(() -> text(screen, R.id.restAmount).length() > 0);
		((EditText) screen.findViewById(R.id.withdraw_amount)).setText(".");
		screen.findViewById(R.id.withdraw_ok).performClick();
		assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
	}
}
