/*
 * Tests the 天天盈 purchase screen, which is opened through CommonActivity with DaydayBidFragment's
 * own config arguments. openBuy logs in and waits until the balance has loaded. type enters an
 * amount, taps the bid button and drains the main looper, so that the resulting toast or started
 * screen can be checked. The tests cover amounts set by dragging the ruler or by typing, the
 * minimum and balance checks, the payment page, the server balances after the order completes, and
 * the case where less than the minimum is left for today.
 */
package com.quanotix.fragment.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.base.CommonActivity;
import com.quanotix.trusteeship.WebViewPaymentActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class DaydayBidFragmentTest extends AppTestCase {

	private Activity openBuy() {
		login("1");
		final Activity screen = open(CommonActivity.class, new Intent().putExtra("fragment", DaydayBidFragment.class.getName())
				.putExtra("args", DaydayBidFragment.config()));
		// The balance field is empty until the reply arrives, so its first text marks the screen
		// as ready.
		waitUntil(() -> text(screen, R.id.balance).length() > 0);
		return screen;
	}

	private static void type(Activity screen, String amount) {
		((EditText) screen.findViewById(R.id.editAmount)).setText(amount);
		screen.findViewById(R.id.btnBid).performClick();
		// Running queued main-thread work makes toasts and started screens visible to the checks
		// that follow.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void buysByRulerOrTypedAmountThroughThePaymentPage() throws Exception {
		Activity screen = openBuy();
		assertEquals("85200.00元", text(screen, R.id.balance));
		assertEquals("653200.00元", text(screen, R.id.leftInvest));
		assertEquals("100", text(screen, R.id.editAmount));

		// Dragging the ruler 20 ticks to the left adds 2000.
		View ruler = screen.findViewById(R.id.rulerWheel);
		// One tick is taken as 10 dp in pixels, so a drag of 20 ticks to the left moves the amount
		// from 100 to 2100.
		float tick = 10 * ruler.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300 - 20 * tick, 10, 0));
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 300 - 20 * tick, 10, 0));
		assertEquals("2100", text(screen, R.id.editAmount));
		assertEquals("0.28", text(screen, R.id.dayIncome));

		type(screen, "50");
		assertEquals("最低投资100元", ShadowToast.getTextOfLatestToast());
		// 90,000 exceeds the 85,200 balance, so the screen sends the user to the recharge
		// fragment.
		type(screen, "90000");
		assertEquals(RechargeFragment.class.getName(), nextStarted().getStringExtra("fragment"));

		type(screen, "5000");
		WebViewPaymentActivityTest.payPage("天天盈投标");
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(screen.isFinishing());
		// Balances are checked only after the test completes the order on the server.
		assertTrue(server.completeOrder(server.lastOrderId()));
		JSONObject user = server.user("1");
		// The balance goes from 85,200 to 80,200 after the 5,000, the holding from 20,000 to
		// 25,000, and today's remaining amount from 653,200 to 648,200.
		assertEquals(80200.0, user.getDoubleValue("balance"), 0.001);
		assertEquals(25000.0, user.getDoubleValue("dayHolding"), 0.001);
		assertEquals(648200.0, server.state().obj("dayFund").getDoubleValue("money"), 0.001);
	}

	@Test
	public void showsTheIncomeWhenLessThanTheMinimumIsLeft() {
		// Only 50 is left to invest today, below the 100 minimum.
		server.state().obj("dayFund").put("money", 50.0);
		Activity screen = openBuy();
		// The amount field still starts at the 100 minimum, with 0.01 shown as its income.
		assertEquals("100", text(screen, R.id.editAmount));
		assertEquals("0.01", text(screen, R.id.dayIncome));
		type(screen, "100");
		assertEquals("输入投资金额大于今日最大可投金额50.0元", ShadowToast.getTextOfLatestToast());
	}
}
