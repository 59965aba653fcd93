/*
 * Tests the day-fund panel on the invest tab of HomeMainActivity. openDayTab logs in, builds the
 * activity through a kept ActivityController, checks the invest tab and waits until the amount
 * field has text. Keeping the controller lets tests deliver a new intent and pause and resume the
 * same home. The tests cover the values shown and reaching the panel from the account grid by
 * relaunching the singleTask home. They also cover how the buy button reacts to a failed reply or
 * a full fund, and the dialogs for opening and authorizing a custody account.
 */
package com.quanotix.fragment.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.activity.HomeMainActivity;
import com.quanotix.entity.BusDayInvest;
import com.quanotix.trusteeship.OpenPayActivity;
import com.quanotix.trusteeship.WebViewPaymentActivityTest;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class HomeDayInvestFragmentTest extends AppTestCase {

	/**
	 * The controller is a field so reload and the newIntent step act on the same running activity
	 * built in the test.
	 */
	private ActivityController<HomeMainActivity> controller;

	private HomeMainActivity openDayTab(String userId) {
		login(userId);
		controller = Robolectric.buildActivity(HomeMainActivity.class).setup();
		final HomeMainActivity home = controller.get();
		((RadioButton) home.findViewById(R.id.tab_invest)).setChecked(true);
		// d_money_tv stays empty until the first reply has been shown, so non-empty text marks the
		// panel as loaded.
		waitUntil(() -> text(home, R.id.d_money_tv).length() > 0);
		return home;
	}

	/** Taps the button past its guard against double taps (3 s of wall time) and returns the dialog's text. */
	private static String tapForDialog(HomeMainActivity home, int button) throws InterruptedException {
		// The 3100 ms are the 3 s window plus 100 ms of slack. Idling the main looper for 4 s then
		// runs any work left from earlier taps.
		Thread.sleep(3100);
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		home.findViewById(button).performClick();
		// The dialog appears asynchronously, so the test polls until one exists and is showing
		// before reading its text.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.warn_content_tv)).getText().toString();
	}

	@Test
	public void showsTheFundFromTheInvestTabAndFromMyAccount() throws Exception {
		HomeMainActivity home = openDayTab("1");
		assertEquals("2.63", text(home, R.id.d_yesterday_earnings_tv));
		assertEquals("20000.00", text(home, R.id.d_money_tv));
		assertEquals("356.80", text(home, R.id.d_earnings_tv));
		assertEquals("4.80%", text(home, R.id.d_apr_tv));
		assertEquals("1.32", text(home, R.id.d_wan_earnings_tv));
		assertEquals(" 每天10:00准时开抢，剩余可购金额653200元", text(home, R.id.schedule_money));

		// mFragments[1] hosts the invest pager. Moving it to page 1 means the later check for page
		// 0 proves the new intent switched it back.
		HomeNewInvestFragment invest = (HomeNewInvestFragment) home.mFragments[1];
		invest.viewPager.setCurrentItem(1);
		((RadioButton) home.findViewById(R.id.tab_more)).setChecked(true);
		settle();
		// After tab_more is checked, the account grid lives in mFragments[3]. Its first cell must
		// be the day-fund entry.
		GridView grid = (GridView) home.mFragments[3].getView().findViewById(R.id.gridView);
		assertEquals("我的天天盈", ((TextView) grid.getChildAt(0).findViewById(R.id.label)).getText().toString());
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent next = nextStarted();
		assertEquals(HomeMainActivity.class.getName(), next.getComponent().getClassName());
		// The running home takes the intent (singleTask) and switches to 投资 → 天天盈.
		ActivityInfo info = home.getPackageManager().getActivityInfo(new ComponentName(home, HomeMainActivity.class), 0);
		// Robolectric only records started intents. The test therefore checks the manifest's
		// singleTask mode and then hands the intent to the running home through newIntent.
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
		controller.newIntent(next);
		// Idling for 1 s lets the work triggered by the new intent run before the tab and page are
		// checked.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(((RadioButton) home.findViewById(R.id.tab_invest)).isChecked());
		assertEquals(0, invest.viewPager.getCurrentItem());
	}

	@Test
	public void buttonsWaitForTheFundAndBuyingReopensWhenItHasMoneyAgain() throws Exception {
		// The first reply fails (login expired), so the page has no fund: taps do nothing.
		login("1");
		server.expire("1");
		controller = Robolectric.buildActivity(HomeMainActivity.class).setup();
		final HomeMainActivity home = controller.get();
		((RadioButton) home.findViewById(R.id.tab_invest)).setChecked(true);
		settle();
		// No assertions follow these taps: with no fund loaded they must not crash. The sleep and
		// idle between them match tapForDialog, so the second tap lands outside the double-tap
		// window.
		home.findViewById(R.id.btnRollOut).performClick();
		Thread.sleep(3100);
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		home.findViewById(R.id.m_bid_btn).performClick();

		// Restores the login and empties the fund, so the next reload should show the buy button
		// as full and disabled. Putting 5000 back later re-enables it.
		server.user("1").put("expired", false);
		server.state().obj("dayFund").put("money", 0.0);
		// The second argument is the suffix expected at the end of schedule_money. Seeing it tells
		// the test the new reply has been applied.
		reload(home, "0元");
		Button buy = (Button) home.findViewById(R.id.m_bid_btn);
		assertEquals("已满额", buy.getText().toString());
		assertFalse(buy.isEnabled());
		server.state().obj("dayFund").put("money", 5000.0);
		reload(home, "5000元");
		assertEquals("立即买入", buy.getText().toString());
		assertTrue(buy.isEnabled());
	}

	/** A bought or sold share marks the page stale; it reloads when shown again. */
	private void reload(final HomeMainActivity home, final String left) {
		// The event has to be posted before the pause and resume. The page is only marked stale by
		// the event, and it reloads when resumed.
		EventBus.getDefault().post(new BusDayInvest());
		controller.pause().resume();
		waitUntil(() -> text(home, R.id.schedule_money).endsWith("剩余可购金额" + left));
	}

	@Test
	public void asksToOpenAndAuthorizeTheCustodyAccountWithoutLeavingHome() throws Exception {
		HomeMainActivity home = openDayTab("2");
		home.findViewById(R.id.btnRollOut).performClick();
		// User "2" has nothing in the fund, so roll-out is refused with a toast and no dialog.
		assertEquals("您天天盈中金额为0，无法转出", ShadowToast.getTextOfLatestToast());

		assertEquals("您还未开通托管账户，是否开通？", tapForDialog(home, R.id.m_bid_btn));
		// Cancelling closes the dialog without starting anything and leaves home running.
		ShadowDialog.getLatestDialog().findViewById(R.id.warn_cancle_bt).performClick();
		settle();
		assertFalse(home.isFinishing());
		tapForDialog(home, R.id.m_bid_btn);
		ShadowDialog.getLatestDialog().findViewById(R.id.warn_sure_bt).performClick();
		settle();
		// Confirming starts OpenPayActivity over home, which must not finish.
		assertEquals(OpenPayActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertFalse(home.isFinishing());

		// Giving user "2" an account number on the server moves the next tap past the custody step
		// to the authorization dialog.
		server.user("2").put("ipsAcctNo", "HF6000060002");
		assertEquals("您尚未签约授权", tapForDialog(home, R.id.m_bid_btn));
		ShadowDialog.getLatestDialog().findViewById(R.id.warn_sure_bt).performClick();
		// payPage drives the payment web page for the authorization. Completing its order must
		// succeed and leave the user marked authorized on the server.
		WebViewPaymentActivityTest.payPage("授权");
		assertTrue(server.completeOrder(server.lastOrderId()));
		assertTrue(server.user("2").getBooleanValue("ipsAuthorized"));
		assertFalse(home.isFinishing());
	}
}
