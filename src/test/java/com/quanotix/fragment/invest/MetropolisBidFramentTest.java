/*
 * Tests the bid form for a loan, which is shown in CommonActivity through startWithId with the
 * form's fragment class and a loan id. The form shows balance and amount left, rejects unsuitable
 * amounts with a toast, confirms in a dialog and then opens the payment page with type 投标. The
 * server only moves money when the order is completed. The tests cover bids in yuan and in shares,
 * yuan bids when no whole share is left, amounts above the balance going to recharge, and 全投
 * across a recreate.
 */
package com.quanotix.fragment.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.activity.InvestMetropolisDetailsActivity;
import com.quanotix.base.CommonActivity;
import com.quanotix.trusteeship.WebViewPaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class MetropolisBidFramentTest extends AppTestCase {

	/**
	 * Idles the main looper first, so work posted earlier, such as reply handling or a dialog
	 * show, has run before the click.
	 */
	private static void tap(View v) {
		ShadowLooper.idleMainLooper();
		v.performClick();
	}

	/**
	 * The balance field stays empty until the loan and account reply is shown.
	 */
	private static Activity form(Intent started) throws Exception {
		final Activity form = follow(started);
		waitUntil(() -> text(form, R.id.balance).length() > 0);
		return form;
	}

	/** Types the amount, taps 立即投标 and confirms; returns the payment page the app opens. */
	private static Intent bid(Activity form, String amount, String confirmText) {
		((EditText) form.findViewById(R.id.editAmount)).setText(amount);
		tap(form.findViewById(R.id.btnBid));
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals(confirmText, text(confirm.getWindow().getDecorView(), R.id.warn_content_tv));
		tap(confirm.findViewById(R.id.warn_sure_bt));
		// The one-element array lets the lambda store the intent it polls for. The assignment
		// inside the condition keeps the first non-null one.
		Intent[] pay = new Intent[1];
		waitUntil(() -> (pay[0] = nextStarted()) != null);
		settle();
		// The payment page must be the next started activity, with no other screen in between.
		assertEquals(WebViewPaymentActivity.class.getName(), pay[0].getComponent().getClassName());
		assertEquals("投标", pay[0].getStringExtra("type"));
		return pay[0];
	}

	@Test
	public void investsInALoanThroughThePaymentPage() throws Exception {
		login("1");
		final InvestMetropolisDetailsActivity loan = open(InvestMetropolisDetailsActivity.class,
				new Intent().putExtra("borrowId", "101"));
		waitUntil(() -> text(loan, R.id.bid_btn).equals("立即投标"));
		tap(loan.findViewById(R.id.bid_btn));
		Intent[] started = new Intent[1];
		waitUntil(() -> (started[0] = nextStarted()) != null);
		Activity form = form(started[0]);
		assertEquals("85200.00元", text(form, R.id.balance));
		assertEquals("165000.00元", text(form, R.id.leftInvest));

		// More than the loan still needs.
		((EditText) form.findViewById(R.id.editAmount)).setText("170000");
		tap(form.findViewById(R.id.btnBid));
		// A rejected amount creates no order on the server.
		assertEquals("请输入合适的金额", ShadowToast.getTextOfLatestToast());
		assertNull(server.lastOrderId());
		tap(form.findViewById(R.id.btnBidAll));
		// 全投 fills the balance, 85200, which here is below the 165000 still needed.
		assertEquals("85200", text(form, R.id.editAmount));

		bid(form, "3000", "确定投入金额3,000.00元?");
		JSONObject order = server.order(server.lastOrderId());
		assertEquals("101", order.getString("bidId"));
		assertEquals(3000.0, order.getDoubleValue("amount"), 0);
		// The balance is unchanged until the order completes. Then it drops by 3000, from 85200 to
		// 82200. The loan's invested total reaches 38000, 3000 more than before.
		assertEquals(85200.0, server.user("1").getDoubleValue("balance"), 0);
		server.completeOrder(order.getString("orderId"));
		assertEquals(82200.0, server.user("1").getDoubleValue("balance"), 0);
		assertEquals(38000.0, server.state().find("bids", "id", "101").getDoubleValue("has_invested_amount"), 0);
		assertEquals(3, server.state().filter("investments", "bidId", "101").size());
	}

	@Test
	public void investsSharesAndSendsTooLargeAnAmountToRecharge() throws Exception {
		login("1");
		CommonActivity.startWithId(RuntimeEnvironment.getApplication(), MetropolisBidFrament.class, "102");
		Activity form = form(nextStarted());
		// Loan 102 is bid in shares of 100 yuan. 全投 gives 852 shares, the 85200 balance divided by
		// 100. Five shares confirm and order as 500 yuan.
		assertEquals("剩余可购份数：900份", text(form, R.id.leftInvest_fen));
		tap(form.findViewById(R.id.btnBidAll));
		assertEquals("852", text(form, R.id.editAmount));
		bid(form, "5", "确定投入金额500.00元?");
		assertEquals(500.0, server.order(server.lastOrderId()).getDoubleValue("amount"), 0);

		// With a balance of 300, a 1000 bid opens the recharge fragment instead of the confirm
		// dialog.
		server.user("1").put("balance", 300.0);
		CommonActivity.startWithId(RuntimeEnvironment.getApplication(), MetropolisBidFrament.class, "101");
		form = form(nextStarted());
		((EditText) form.findViewById(R.id.editAmount)).setText("1000");
		tap(form.findViewById(R.id.btnBid));
		assertEquals("com.quanotix.fragment.design.RechargeFragment", nextStarted().getStringExtra("fragment"));
		settle();
	}

	@Test
	public void bidsYuanWhenNoWholeShareIsLeft() throws Exception {
		login("1");
		// 50 left on a loan of 100-yuan shares: the form takes yuan.
		server.state().find("bids", "id", "102").put("has_invested_amount", 99950.0);
		CommonActivity.startWithId(RuntimeEnvironment.getApplication(), MetropolisBidFrament.class, "102");
		Activity form = form(nextStarted());
		assertEquals("剩余可购金额：", text(form, R.id.leftInvest_fen));
		// Here the field comes pre-filled with 100, and the confirm dialog asks for 100.00 yuan.
		assertEquals("100", text(form, R.id.editAmount));
		tap(form.findViewById(R.id.btnBid));
		assertEquals("确定投入金额100.00元?", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.warn_content_tv));
	}

	@Test
	public void waitsForTheLoanAfterARotation() throws Exception {
		login("1");
		CommonActivity.startWithId(RuntimeEnvironment.getApplication(), MetropolisBidFrament.class, "101");
		// The form is built through a controller so recreate can be called on it.
		ActivityController<CommonActivity> form = Robolectric.buildActivity(CommonActivity.class, nextStarted()).setup();
		waitUntil(() -> text(form.get(), R.id.balance).length() > 0);
		((EditText) form.get().findViewById(R.id.editAmount)).setText("3000");
		// The field gets its amount back before the new reply is in; 全投 waits for that reply.
		synchronized (server) {
			form.recreate();
			tap(form.get().findViewById(R.id.btnBidAll));
		}
		waitUntil(() -> text(form.get(), R.id.balance).length() > 0);
		tap(form.get().findViewById(R.id.btnBidAll));
		// Once the reply is in, 全投 fills the whole balance of 85200.
		assertEquals("85200", text(form.get(), R.id.editAmount));
	}
}
