/*
 * Robolectric tests for the account tab (HomeAccountFragment in CommonActivity) as user "1". The
 * first test checks the totals the screen formats from server data and that each row opens its own
 * screen. The second runs a withdrawal and a recharge through the older form, with the balances
 * completed and checked on the test server.
 */
package com.quanotix.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.base.CommonActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class HomeAccountFragmentTest extends AppTestCase {

	@Test
	public void showsTheTotalsAndEveryRowOpensItsScreen() throws Exception {
		// The balance is set before opening the screen, so 70000.5 shows as "70,000.50".
		server.user("1").put("balance", 70000.5);
		Activity acc = openAccount();
		assertEquals("128,500.00", text(acc, R.id.tvAmount));
		assertEquals("70,000.50", text(acc, R.id.tvUsable));
		assertEquals("6,380.25", text(acc, R.id.tvAccProfit));
		assertEquals("zhangsan", text(acc, R.id.tvName));

		// The rows and screens arrays run in parallel: each row's click must open the screen at
		// the same index.
		int[] rows = { R.id.innerMsg, R.id.tvRecharge, R.id.tvWithdraw, R.id.tvDetail, R.id.imgHead, R.id.rowRLB,
				R.id.rowBill, R.id.rowBank, R.id.rowTransfer, R.id.rowCPS, R.id.rowSecurity, R.id.rowAbout };
		String[] screens = { "InnerMessage", "RechargeWithdrawActivity", "RechargeWithdrawActivity", "DealRecordActivity",
				"AccountInfoActivity", "DayProfitManagerFragment", "BillFragment", "CreditSetActivity", "MyZhaiquanInvest",
				"CpsFragment", "AccountSecurityActivity", "MoreActivity" };
		for (int i = 0; i < rows.length; i++) {
			// ButterKnife takes a click again only once the looper has run.
			ShadowLooper.idleMainLooper();
			acc.findViewById(rows[i]).performClick();
			Intent started = nextStarted();
			// Screens hosted in CommonActivity carry their fragment class in the "fragment" extra,
			// while the others are named by their component.
			String fragment = started.getStringExtra("fragment");
			String name = fragment != null ? fragment : started.getComponent().getClassName();
			assertEquals(screens[i], name.substring(name.lastIndexOf('.') + 1));
			// Recharge and withdraw open the same activity, told apart by "isRechange", which only
			// the recharge row at index 1 sets.
			assertEquals(i == 1, started.getBooleanExtra("isRechange", false));
		}
	}

	@Test
	public void withdrawsAndRechargesThroughTheOldForm() throws Exception {
		Activity acc = openAccount();
		acc.findViewById(R.id.tvWithdraw).performClick();
		final Activity withdraw = follow(nextStarted());
		waitUntil(() -> text(withdraw, R.id.restAmount).length() > 0);
		assertEquals("85,200.00", text(withdraw, R.id.restAmount));
		pay(withdraw, "90000");
		// 90000 exceeds the 85,200.00 that can be withdrawn, so only a toast is shown.
		assertEquals("提现金额超出可提金额，请重新输入", ShadowToast.getTextOfLatestToast());
		pay(withdraw, "2000");
		// The payment page is started only after the server replies, so the test waits for it.
		waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		assertEquals("提现", nextStarted().getStringExtra("type"));
		server.completeOrder(server.lastOrderId());
		// Completing the order takes the withdrawal off: 85200 − 2000 = 83200.
		assertEquals(83200.0, server.user("1").getDoubleValue("balance"), 0.001);

		withdraw.findViewById(R.id.top_right_ll).performClick();
		final Activity records = follow(nextStarted());
		// The records screen's first ListView fills with three rows.
		waitUntil(() -> list(records.getWindow().getDecorView()).getCount() == 3);

		// The looper runs first so that the next row click registers.
		ShadowLooper.idleMainLooper();
		acc.findViewById(R.id.tvRecharge).performClick();
		Activity recharge = follow(nextStarted());
		pay(recharge, "500");
		waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		assertEquals("充值", nextStarted().getStringExtra("type"));
		server.completeOrder(server.lastOrderId());
		// The recharge is added on completion: 83200 + 500 = 83700.
		assertEquals(83700.0, server.user("1").getDoubleValue("balance"), 0.001);
	}

	private Activity openAccount() throws Exception {
		login("1");
		CommonActivity.start(RuntimeEnvironment.getApplication(), HomeAccountFragment.class);
		final Activity acc = follow(nextStarted());
		waitUntil(() -> text(acc, R.id.tvUsable).length() > 0);
		return acc;
	}

	private static void pay(Activity form, String amount) {
		((EditText) form.findViewById(R.id.withdraw_amount)).setText(amount);
		form.findViewById(R.id.withdraw_ok).performClick();
	}

	/**
	 * First ListView found depth-first, or null when the tree has none.
	 */
	private static ListView list(View v) {
		if (v instanceof ListView)
			return (ListView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ListView found = list(((ViewGroup) v).getChildAt(i));
			if (found != null)
				return found;
		}
		return null;
	}
}
