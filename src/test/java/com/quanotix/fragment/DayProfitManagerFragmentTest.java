/*
 * Robolectric tests for the wallet screen (DayProfitManagerFragment in CommonActivity) against the
 * test server. A lender moves money in through the payment page and out by an apply, and then sees
 * the dated record list. A borrower repays a transfer out from the check list. Balances are read
 * back from the server state, and amounts typed into forms go through the submit helper so that
 * repeated clicks register.
 */
package com.quanotix.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.base.CommonActivity;
import com.quanotix.base.HP_Fragment;
import com.quanotix.entity.BusTreasure;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class DayProfitManagerFragmentTest extends AppTestCase {

	@Test
	public void movesMoneyInThroughThePaymentPageAndOut() throws Exception {
		login("1");
		final Activity wallet = openWallet();
		// User "1" starts with 5,000.00 in the wallet.
		assertEquals("5,000.00", text(wallet, R.id.tvAmount));

		wallet.findViewById(R.id.btnIn).performClick();
		Activity in = follow(nextStarted());
		// 90000 is more than the available balance, and "." is not an amount. Both are refused
		// with a toast before any request is made.
		submit(in, "90000");
		assertEquals("可用余额不足，请重新输入", ShadowToast.getTextOfLatestToast());
		submit(in, ".");
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
		submit(in, "1000");
		// A valid amount opens the payment page. The account balance does not change until the
		// order is completed: 85200 before, then 85200 − 1000 = 84200.
		waitUntil(() -> shadowOf().peekNextStartedActivity() != null);
		assertEquals("转入", nextStarted().getStringExtra("type"));
		assertEquals(85200.0, server.user("1").getDoubleValue("balance"), 0.001);
		server.completeOrder(server.lastOrderId());
		assertEquals(84200.0, server.user("1").getDoubleValue("balance"), 0.001);
		// The payment page posts this when it closes.
		EventBus.getDefault().post(new BusTreasure());
		waitUntil(() -> text(wallet, R.id.tvAmount).equals("6,000.00"));

		wallet.findViewById(R.id.btnOut).performClick();
		Activity out = follow(nextStarted());
		submit(out, ".");
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
		// Moving 300 out leaves 6000 − 300 = 5700 in the wallet. The apply is recorded on the
		// server with borrower "4".
		submit(out, "300");
		waitUntil(() -> dialogText() != null);
		assertEquals("转出申请成功", dialogText());
		assertEquals(5700.0, server.user("1").getDoubleValue("treasureBalance"), 0.001);
		JSONObject apply = server.state().find("treasureApplies", "apply_amount", 300.0);
		assertEquals("4", apply.getString("borrowerId"));

		wallet.findViewById(R.id.rowRecord).performClick();
		final Activity records = follow(nextStarted());
		waitUntil(() -> lists(records).get(0).getCount() > 0);
		// Five moves on four days, each day under its date row.
		assertEquals(9, lists(records).get(0).getCount());
	}

	@Test
	public void borrowerRepaysATransferOut() throws Exception {
		// For user "4" the header reads as a payment total and the wallet holds 2,000.00.
		login("4");
		Activity wallet = openWallet();
		assertEquals("钱包支付总额（元）", text(wallet, R.id.tvSumLable));
		assertEquals("2,000.00", text(wallet, R.id.tvAmount));
		wallet.findViewById(R.id.rowZL).performClick();
		final Activity check = follow(nextStarted());
		// The check screen holds two lists, with two rows and one row.
		waitUntil(() -> lists(check).size() == 2 && lists(check).get(0).getCount() == 2 && lists(check).get(1).getCount() == 1);

		// Repaying the first row sets apply "1603" to transfer status 2 and moves money between
		// the borrower's and the lender's balances.
		lists(check).get(0).getChildAt(0).findViewById(R.id.btnOut).performClick();
		waitUntil(() -> dialogText() != null);
		assertEquals("还款成功", dialogText());
		assertEquals(2, server.state().find("treasureApplies", "id", "1603").getIntValue("transfer_status"));
		assertEquals(15200.0, server.user("4").getDoubleValue("balance"), 0.001);
		assertEquals(86000.0, server.user("1").getDoubleValue("balance"), 0.001);
	}

	/**
	 * The arguments come from HP_Fragment.enableEventBus. The first test relies on them so that
	 * its BusTreasure post reaches the wallet.
	 */
	private Activity openWallet() throws Exception {
		CommonActivity.start(RuntimeEnvironment.getApplication(), DayProfitManagerFragment.class,
				HP_Fragment.enableEventBus(new Bundle()));
		final Activity wallet = follow(nextStarted());
		waitUntil(() -> text(wallet, R.id.tvAmount).length() > 0);
		return wallet;
	}

	private static void submit(Activity form, String amount) {
		// ButterKnife takes a click again only once the looper has run.
		ShadowLooper.idleMainLooper();
		((EditText) form.findViewById(R.id.edtAmount)).setText(amount);
		form.findViewById(R.id.btnSubmit).performClick();
	}

	/**
	 * Shadow of the application, used to peek at the next started activity without taking it.
	 */
	private static org.robolectric.shadows.ShadowApplication shadowOf() {
		return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication());
	}

	/**
	 * Null until a dialog is both created and showing, so it can be used as a wait condition.
	 */
	private static String dialogText() {
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		return d == null || !d.isShowing() ? null : text(d.getWindow().getDecorView(), R.id.warn_content_tv);
	}

	/**
	 * Every ListView in the window, in depth-first order. The index a test uses depends on that
	 * layout order.
	 */
	private static List<ListView> lists(Activity a) {
		List<ListView> found = new ArrayList<ListView>();
		collect(a.getWindow().getDecorView(), found);
		return found;
	}

	/**
	 * The search stops at a ListView and does not look inside it.
	 */
	private static void collect(View v, List<ListView> found) {
		if (v instanceof ListView)
			found.add((ListView) v);
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), found);
	}
}
