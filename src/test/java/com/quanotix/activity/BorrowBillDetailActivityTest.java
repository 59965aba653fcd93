package com.quanotix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.base.CommonActivity;
import com.quanotix.fragment.design.account.BillListFragment;
import com.quanotix.fragment.design.account.BillListFragmentTest;
import com.quanotix.utils.StringUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class BorrowBillDetailActivityTest extends AppTestCase {

	@Test
	public void repaysTheDueBillFromTheBalanceUnlessItIsTooLow() throws Exception {
		login("4");
		HomeMainActivity home = open(HomeMainActivity.class);
		home.findViewById(R.id.tab_more).performClick();
		settle();
		((GridView) home.findViewById(R.id.gridView)).performItemClick(null, 6, 6);
		// The controller is kept so the list screen can be paused and resumed at the end.
		ActivityController<CommonActivity> bills = Robolectric.buildActivity(CommonActivity.class, nextStarted()).setup();
		((ViewGroup) bills.get().findViewById(R.id.n_rgroup)).getChildAt(1).performClick();
		ListView list = BillListFragmentTest.list(bills.get(), BillListFragment.TYPE_BORROW);
		waitUntil(() -> list.getAdapter().getCount() == 3);
		list.performItemClick(null, 0, 0);
		BorrowBillDetailActivity bill;
		// Holding the stand-in keeps the detail unanswered: 还款 and the rows that need it do nothing.
		synchronized (server) {
			bill = (BorrowBillDetailActivity) follow(nextStarted());
			repay(bill);
			ShadowLooper.idleMainLooper();
			bill.findViewById(R.id.d_borrow_bid_rel).performClick();
			ShadowLooper.idleMainLooper();
			bill.findViewById(R.id.d_borrow_bill_rel).performClick();
			// No activity may start while the detail is still missing.
			assertNull(nextStarted());
		}
		// Once the lock is released, the held reply arrives and fills billDetail.
		waitUntil(() -> bill.billDetail != null);
		bill.findViewById(R.id.d_borrow_bid_rel).performClick();
		assertEquals("借款期数：12期", text(follow(nextStarted()), R.id.b_periods_tv));

		// A balance of 4000 is too low: the toast appears, the screen stays open and bill 701
		// keeps status -1.
		server.user("4").put("balance", 4000.0);
		repay(bill);
		waitUntil(() -> "可用余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(bill.isFinishing());
		assertEquals("-1", server.state().find("borrowBills", "id", "701").getString("status"));

		server.user("4").put("balance", 16000.0);
		// With 16000 the repayment goes through; the balance drops to 11525, so 4475 was taken.
		repay(bill);
		waitUntil(bill::isFinishing);
		assertEquals("还款成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(11525.0, server.user("4").getDoubleValue("balance"), 0.001);
		assertEquals("0", server.state().find("borrowBills", "id", "701").getString("status"));
		// The investor of that period is paid.
		assertEquals(0, server.state().find("financeBills", "id", "601").getIntValue("status"));
		// User 1 holds finance bill 601 and is credited for that period.
		assertEquals(86990.0, server.user("1").getDoubleValue("balance"), 0.001);

		// Pausing and resuming the list screen makes it load again.
		bills.pause().resume();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the list refreshes 500 ms after it shows again
		waitUntil(() -> text(list.getAdapter().getView(0, null, list), R.id.status).equals("已还款"));
	}

	/** Taps 还款; the button ignores a second tap within 5 s of real time. */
	private static void repay(BorrowBillDetailActivity bill) throws Exception {
		// Zeroing the shared timestamp makes each call count as a first tap, whatever real time
		// has passed.
		java.lang.reflect.Field last = StringUtils.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		last.setLong(null, 0);
		bill.findViewById(R.id.b_repay_btn).performClick();
	}
}
