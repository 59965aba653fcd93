/*
 * Tests the new-user bid form, which spends trial gold. It is opened from the new bid screen or
 * directly through CommonActivity with loan "201". An amount must fit the user's trial gold, the
 * per-member limit and the loan's minimum. The form confirms in a dialog and records a trial
 * investment on the server. Closing the success dialog finishes the form and reloads the bid
 * screen. Other tests check that an amount that fits nothing is left as typed and that a typed
 * amount survives a recreate.
 */
package com.quanotix.fragment.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.base.CommonActivity;
import com.quanotix.fragment.design.NewInvestFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class NewUserBidFragmentTest extends AppTestCase {

	/**
	 * Idles the main looper first so earlier posted work has run before the click.
	 */
	private static void tap(View v) {
		ShadowLooper.idleMainLooper();
		v.performClick();
	}

	@Test
	public void investsTrialGoldUpToTheTrialGoldAndTheLimit() throws Exception {
		login("1");
		// 4,000 of trial gold; the bid takes 5,000 a member and zhangsan holds 2,000 of it.
		server.user("1").put("trialGold", 4000.0);
		final Activity bid = NewInvestFragmentTest.openNewBid("201");
		tap(bid.findViewById(R.id.btnBid));
		final Activity form = follow(nextStarted());
		waitUntil(() -> text(form, R.id.balance).length() > 0);
		assertEquals("4000.00元", text(form, R.id.balance));
		// The form shows the trial gold as balance and the amount the loan still needs.
		assertEquals("93000.00元", text(form, R.id.leftInvest));

		EditText amount = (EditText) form.findViewById(R.id.editAmount);
		amount.setText("3500");
		tap(form.findViewById(R.id.btnBid));
		// 3500 is over what the limit allows, 5000 less the 2000 already held, which is 3000. So
		// 3500 is rejected, and 全投 then gives 3000, the smaller of 4000 and 3000.
		assertEquals("请输入合适的金额", ShadowToast.getTextOfLatestToast());
		tap(form.findViewById(R.id.btnBidAll));
		// Idling 1 s lets the 全投 result reach the field before it is read.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("3000", amount.getText().toString());

		amount.setText("1000");
		tap(form.findViewById(R.id.btnBid));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.warn_sure_bt));
		final Dialog confirm = ShadowDialog.getLatestDialog();
		// The success dialog replaces the confirm one, so the test polls until the latest dialog
		// is a different object.
		waitUntil(() -> ShadowDialog.getLatestDialog() != confirm);
		Dialog done = ShadowDialog.getLatestDialog();
		assertEquals("投标成功，您已使用体验金1000.0元", text(done.getWindow().getDecorView(), R.id.warn_content_tv));
		// 1000 of the 4000 trial gold is spent, and the newest investment of user "1" is on loan
		// 201 and flagged as trial.
		assertEquals(3000.0, server.user("1").getDoubleValue("trialGold"), 0);
		JSONArray mine = server.state().filter("investments", "userId", "1");
		JSONObject last = mine.getJSONObject(mine.size() - 1);
		assertEquals("201", last.getString("bidId"));
		assertTrue(last.getBooleanValue("trial"));

		tap(done.findViewById(R.id.warn_sure_bt));
		// Confirming the success dialog finishes the form, and the bid screen underneath reloads.
		assertTrue(form.isFinishing());
		// The bid screen reloads: less trial gold, the new record on top, no row twice.
		waitUntil(() -> text(bid, R.id.giveGold).equals("您还剩 3000 元体验金可投"));
		ViewGroup records = (ViewGroup) bid.findViewById(R.id.recordContainer);
		// Five record rows are shown, with the new 1000 bid first.
		assertEquals(5, records.getChildCount());
		assertEquals("￥1000.00", text(records.getChildAt(0), R.id.amount));
		settle();
	}

	@Test
	public void leavesTheAmountWhenNoneFits() throws Exception {
		login("1");
		// 50 of trial gold, below the bid's minimum of 100.
		server.user("1").put("trialGold", 50.0);
		CommonActivity.startWithId(RuntimeEnvironment.getApplication(), NewUserBidFragment.class, "201");
		final Activity form = follow(nextStarted());
		waitUntil(() -> text(form, R.id.balance).length() > 0);
		EditText amount = (EditText) form.findViewById(R.id.editAmount);
		amount.setText("80");
		// Idling 5 s gives any delayed rewrite of the field time to run. With 50 of gold below the
		// minimum of 100, no amount fits and the typed 80 stays.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals("80", amount.getText().toString());
		tap(form.findViewById(R.id.btnBid));
		assertEquals("请输入合适的金额", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void keepsATypedAmountWhileTheLoanReloads() throws Exception {
		login("1");
		CommonActivity.startWithId(RuntimeEnvironment.getApplication(), NewUserBidFragment.class, "201");
		// Built through a controller so the form can be recreated.
		ActivityController<CommonActivity> form = Robolectric.buildActivity(CommonActivity.class, nextStarted()).setup();
		waitUntil(() -> text(form.get(), R.id.balance).length() > 0);
		((EditText) form.get().findViewById(R.id.editAmount)).setText("1000");
		// As after a rotation: the field gets its amount back before the new reply is in, and
		// 全投 waits for that reply.
		synchronized (server) {
			form.recreate();
			tap(form.get().findViewById(R.id.btnBidAll));
		}
		waitUntil(() -> text(form.get(), R.id.balance).length() > 0);
		// The typed 1000 is still in the field after the recreate and the reload.
		assertEquals("1000", text(form.get(), R.id.editAmount));
	}
}
