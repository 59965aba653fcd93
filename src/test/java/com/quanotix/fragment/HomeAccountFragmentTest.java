package com.quanotix.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.base.CommonActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeAccountFragmentTest extends AppTestCase {

	@Test
	public void showsTheTotalsAndEveryRowOpensItsScreen() throws Exception {
		login("1");
		server.user("1").put("balance", 70000.5);
		CommonActivity.start(RuntimeEnvironment.getApplication(), HomeAccountFragment.class);
		final Activity acc = follow(nextStarted());
		waitUntil(() -> text(acc, R.id.tvUsable).length() > 0);
		assertEquals("128,500.00", text(acc, R.id.tvAmount));
		assertEquals("70,000.50", text(acc, R.id.tvUsable));
		assertEquals("6,380.25", text(acc, R.id.tvAccProfit));
		assertEquals("zhangsan", text(acc, R.id.tvName));

		int[] rows = { R.id.innerMsg, R.id.tvRecharge, R.id.tvWithdraw, R.id.tvDetail, R.id.imgHead, R.id.rowRLB,
				R.id.rowBill, R.id.rowBank, R.id.rowTransfer, R.id.rowCPS, R.id.rowSecurity, R.id.rowAbout };
		String[] screens = { "InnerMessage", "RechargeWithdrawActivity", "RechargeWithdrawActivity", "DealRecordActivity",
				"AccountInfoActivity", "DayProfitManagerFragment", "BillFragment", "CreditSetActivity", "MyZhaiquanInvest",
				"CpsFragment", "AccountSecurityActivity", "MoreActivity" };
		for (int i = 0; i < rows.length; i++) {
			acc.findViewById(rows[i]).performClick();
			Intent started = nextStarted();
			String fragment = started.getStringExtra("fragment");
			String name = fragment != null ? fragment : started.getComponent().getClassName();
			assertEquals(screens[i], name.substring(name.lastIndexOf('.') + 1));
			assertEquals(i == 1, started.getBooleanExtra("isRechange", false));
		}
	}
}
