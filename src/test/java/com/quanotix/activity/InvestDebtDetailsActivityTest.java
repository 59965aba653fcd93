/*
 * Covers the debt-transfer detail screen for three seeded transfers, each seen by both parties.
 * detail opens a transfer by id and waits for its title. tapAndConfirm presses a button and then
 * the confirm button of the dialog it opens. debt reads the transfer back from the backend's
 * state. The tests check the amounts shown, the bid rule, the accept-pay-or-refuse flow and the
 * confirm-then-pay auction flow; completing the payment order on the server moves balances between
 * users.
 */
package com.quanotix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.trusteeship.WebViewPaymentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class InvestDebtDetailsActivityTest extends AppTestCase {

	/** Opens the transfer as a list row does; the screen asks for the detail itself. */
	private static InvestDebtDetailsActivity detail(String id) {
		final InvestDebtDetailsActivity a = open(InvestDebtDetailsActivity.class, new Intent().putExtra("id", id));
		// A non-empty title shows that the detail reply has been applied.
		waitUntil(() -> text(a, R.id.d_title_tv).length() > 0);
		return a;
	}

	/** Taps the button and confirms the dialog it opens. */
	private static void tapAndConfirm(InvestDebtDetailsActivity a, int button) {
		a.findViewById(button).performClick();
		// The confirm button is looked up in the latest dialog, so the tap must open its dialog
		// before this line runs.
		ShadowDialog.getLatestDialog().findViewById(R.id.warn_sure_bt).performClick();
	}

	private static JSONObject debt(String id) {
		return server.state().find("debts", "id", id);
	}

	@Test
	public void showsTheTransferItsBorrowerAndItsAuctionRecords() {
		login("2");
		final InvestDebtDetailsActivity a;
		// Tabs chosen before the detail arrives (the server answers after this block) wait for it.
		synchronized (server) {
			a = open(InvestDebtDetailsActivity.class, new Intent().putExtra("id", "401"));
			((RadioButton) a.findViewById(R.id.m_details_two)).setChecked(true);
			((RadioButton) a.findViewById(R.id.m_details_three)).setChecked(true);
			// Idling the looper for a second while the server is held lets the tab switches and
			// any delayed work run before any reply exists.
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			((RadioButton) a.findViewById(R.id.m_details_one)).setChecked(true);
		}
		waitUntil(() -> text(a, R.id.d_title_tv).length() > 0);
		assertEquals("小微企业设备采购借款 债权转让", text(a, R.id.d_title_tv));
		assertEquals("当前最高价：24800.00元", text(a, R.id.d_high_money_tv));
		assertEquals("本息合计应收金额：33960.00元", text(a, R.id.d_prin_interest_tv));
		assertEquals("剩余应收金额：29580.00元", text(a, R.id.d_residue_money_tv));
		assertEquals("逾期情况：无逾期", text(a, R.id.d_overdue_tv));
		// Only the leading day and hour are checked, as the remaining minutes and seconds change
		// while the test runs.
		assertTrue(text(a, R.id.d_time_tv).startsWith("1天23时"));
		assertEquals("立即竞拍", text(a, R.id.m_debt_bid_btn));

		((RadioButton) a.findViewById(R.id.m_details_two)).setChecked(true);
		waitUntil(() -> text(a, R.id.b_province_tv).endsWith("广东"));
		assertEquals("还款记录：12次正常，1次逾期", text(a, R.id.b_pay_info_tv));

		((RadioButton) a.findViewById(R.id.m_details_three)).setChecked(true);
		// Advancing the main looper a second lets delayed work run before the adapter is polled.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		waitUntil(() -> a.mAdpater.getCount() == 2);
		assertEquals("竞拍记录   2条", text(a, R.id.r_bid_num));
		assertEquals("zhaoliu", a.mAdpater.getItem(0).get("name"));
	}

	@Test
	public void bidMustBeAboveTheCurrentPrice() {
		login("1");
		final InvestDebtDetailsActivity a = detail("401");
		assertEquals("加价竞拍", text(a, R.id.m_debt_bid_btn));
		a.findViewById(R.id.m_debt_bid_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText amount = (EditText) dialog.findViewById(R.id.d_money_edt);
		// The dialog is prefilled with one yuan above the current highest price of 24800.00.
		assertEquals("24801.00", amount.getText().toString());
		amount.setText("24700");
		dialog.findViewById(R.id.debt_bid_ok_bt).performClick();
		waitUntil(() -> "出价须高于当前最高价24800.00元".equals(ShadowToast.getTextOfLatestToast()));
		// The low bid is refused: the transfer still holds its two seeded bids.
		assertEquals(2, debt("401").getJSONArray("bids").size());

		a.findViewById(R.id.m_debt_bid_btn).performClick();
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.d_money_edt)).setText("25000");
		dialog.findViewById(R.id.debt_bid_ok_bt).performClick();
		// After the 25000 bid, the button shows user 1 as the highest bidder, and the bid is
		// appended as the third entry, index 2.
		waitUntil(() -> "您已是最高价".equals(text(a, R.id.m_debt_bid_btn)));
		assertEquals("当前最高价：25000.00元", text(a, R.id.d_high_money_tv));
		assertEquals("1", debt("401").getJSONArray("bids").getJSONObject(2).getString("userId"));
	}

	@Test
	public void assigneeAcceptsAndPaysOrRefuses() throws Exception {
		login("1");
		InvestDebtDetailsActivity a = detail("402");
		assertEquals("接受受让", text(a, R.id.m_debt_bid_btn));
		tapAndConfirm(a, R.id.m_debt_bid_btn);
		final Intent[] started = new Intent[1];
		waitUntil(() -> (started[0] = nextStarted()) != null);
		Intent pay = started[0];
		assertEquals(WebViewPaymentActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("债权成交", pay.getStringExtra("type"));
		// The transfer's status is 1 before the payment order completes and 3 after.
		assertEquals(1, debt("402").getIntValue("status"));
		// completeOrder finishes the order the backend last created, as the payment page would.
		server.completeOrder(server.lastOrderId());
		assertEquals(3, debt("402").getIntValue("status"));
		// The 21800 price moves from user 1's balance of 85200 to user 6's balance of 60000.
		assertEquals(85200 - 21800, server.user("1").getDoubleValue("balance"), 0.001);
		assertEquals(60000 + 21800, server.user("6").getDoubleValue("balance"), 0.001);
		assertEquals("已接受", text(detail("402"), R.id.m_debt_bid_btn));

		// reset returns the state to its seed, so the refusal runs on an unaccepted transfer 402.
		server.reset();
		final InvestDebtDetailsActivity b = detail("402");
		tapAndConfirm(b, R.id.m_debt_cancle_bid_btn);
		waitUntil(b::isFinishing);
		assertEquals(-1, debt("402").getIntValue("status"));
		assertEquals(0, server.state().find("investments", "id", "507").getIntValue("transfer_status"));
		login("6");
		// User 6, who received the price in the accepted case, sees the refusal too.
		assertEquals("已拒绝", text(detail("402"), R.id.m_debt_bid_btn));
	}

	@Test
	public void creditorConfirmsTheAuctionThenTheWinnerPays() throws Exception {
		login("1");
		final InvestDebtDetailsActivity a = detail("403");
		assertEquals("确认竞拍", text(a, R.id.m_debt_bid_btn));
		tapAndConfirm(a, R.id.m_debt_bid_btn);
		// After the creditor confirms, the button waits for user 6 and is disabled.
		waitUntil(() -> "待确认".equals(text(a, R.id.m_debt_bid_btn)));
		assertFalse(a.findViewById(R.id.m_debt_bid_btn).isEnabled());

		login("6");
		InvestDebtDetailsActivity b = detail("403");
		assertEquals("成交竞拍", text(b, R.id.m_debt_bid_btn));
		tapAndConfirm(b, R.id.m_debt_bid_btn);
		final Intent[] started = new Intent[1];
		waitUntil(() -> (started[0] = nextStarted()) != null);
		assertEquals("债权竞拍", started[0].getStringExtra("type"));
		server.completeOrder(server.lastOrderId());
		// The winning price of 16500 leaves user 6 with 60000 - 16500 = 43500.
		assertEquals(60000 - 16500, server.user("6").getDoubleValue("balance"), 0.001);
		assertEquals("恭喜您获得此标，最终成交价：16500.00元", text(detail("403"), R.id.m_auction_money_tv));
		login("1");
		assertEquals("竞拍已结束", text(detail("403"), R.id.m_debt_bid_btn));
	}
}
