/*
 * Drives the account tab's bill screen in Robolectric. Each test logs a user in, opens the bill
 * cell from the account grid and picks one tab's list. It checks row texts, then follows each
 * started intent into the bill detail and the three screens linked from it. The static helpers
 * list, find and row are public, so other test classes can call them. list expects the screen's
 * first support fragment to hold one child fragment per tab, each with an int "type" argument.
 */
package com.quanotix.fragment.design.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.activity.HomeMainActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class BillListFragmentTest extends AppTestCase {

	@Test
	public void aFinanceBillOpensItsLetterCurrentBillProjectAndReceipts() throws Exception {
		// User "1" has finance bills. The list fills asynchronously, so the test waits for three
		// rows before reading any.
		FragmentActivity bills = openBills("1");
		ListView list = list(bills, BillListFragment.TYPE_FINANCE);
		waitUntil(() -> list.getAdapter().getCount() == 3);
		assertEquals("未收款", text(row(list, 0), R.id.status));
		assertEquals("1,790.00元", text(row(list, 0), R.id.amount));
		assertEquals("已收款", text(row(list, 2), R.id.status));

		// With a null view, performItemClick still passes position 0 to the list's item click
		// listener, which starts the bill detail. follow turns that started intent into a running
		// activity.
		list.performItemClick(null, 0, 0);
		Activity bill = follow(nextStarted());
		waitUntil(() -> text(bill, R.id.d_bill_no).equals("账单编号：LC20240003"));
		assertEquals("小微企业设备采购借款 第3期", text(bill, R.id.d_title_tv));
		// The bill detail stays alive, so each of its three links is clicked on bill again after
		// the previous screen has been followed.
		bill.findViewById(R.id.d_borrow_bill_rel).performClick();
		Activity current = follow(nextStarted());
		waitUntil(() -> text(current, R.id.money_tv).equals("本期应收金额：1790.00元"));
		assertEquals("已收期数：2期", text(current, R.id.y_perios_tv));
		assertEquals("剩余应收款：17900.00元", text(current, R.id.s_money_tv));
		bill.findViewById(R.id.d_borrow_bid_rel).performClick();
		Activity project = follow(nextStarted());
		waitUntil(() -> text(project, R.id.rep_money_tv).equals("每期还款：4475.00元"));
		assertEquals("已还期数：2期", text(project, R.id.b_y_rep_tv));
		bill.findViewById(R.id.d_history_rel).performClick();
		// The receipts screen has no tab fragment around its list, so its whole decor view is
		// searched for the first ListView.
		ListView receipts = find(follow(nextStarted()).getWindow().getDecorView());
		waitUntil(() -> receipts.getAdapter().getCount() == 3);
		assertEquals("小微企业设备采购借款 (第1期)", text(row(receipts, 0), R.id.title));
		assertEquals("未收款", text(row(receipts, 2), R.id.status));
	}

	@Test
	public void aBorrowBillOpensThisPeriodTheLoanAndItsInstalments() throws Exception {
		FragmentActivity bills = openBills("4");
		((ViewGroup) bills.findViewById(R.id.n_rgroup)).getChildAt(1).performClick();
		ListView list = list(bills, BillListFragment.TYPE_BORROW);
		waitUntil(() -> list.getAdapter().getCount() == 3);
		View unpaid = row(list, 0);
		View paid = row(list, 1);
		assertEquals("未还款", text(unpaid, R.id.status));
		assertEquals("已还款", text(paid, R.id.status));
		// Each row's ring keeps the colour of its own status.
		assertEquals(bills.getResources().getColor(R.color.orange_text), ring(unpaid));
		assertEquals(bills.getResources().getColor(R.color.jx_label_text_desc), ring(paid));

		list.performItemClick(null, 0, 0);
		Activity bill = follow(nextStarted());
		waitUntil(() -> text(bill, R.id.d_bill_no).equals("账单编号：JK20240003"));
		assertEquals(View.VISIBLE, bill.findViewById(R.id.b_repay_btn).getVisibility());
		bill.findViewById(R.id.d_borrow_bill_rel).performClick();
		Activity period = follow(nextStarted());
		assertEquals("4475.00元", text(period, R.id.bill_amount_tv));
		bill.findViewById(R.id.d_borrow_bid_rel).performClick();
		Activity loan = follow(nextStarted());
		assertEquals("本息合计：53700.00元", text(loan, R.id.b_money_tv));
		assertEquals("剩余期数：10期", text(loan, R.id.b_s_rep_tv));
		bill.findViewById(R.id.d_history_rel).performClick();
		ListView instalments = find(follow(nextStarted()).getWindow().getDecorView());
		waitUntil(() -> instalments.getAdapter().getCount() == 3);
		// A status can carry a second line after the newline, as this paid instalment does.
		assertEquals("已还款\n逾", text(row(instalments, 0), R.id.status));
		assertEquals("未还款", text(row(instalments, 2), R.id.status));
	}

	/** The stroke colour of a row's status ring. */
	private static int ring(View row) {
		Drawable ring = ((ImageView) row.findViewById(R.id.statusCircle)).getDrawable();
		// GradientDrawable has no getter for its stroke colour, so Robolectric's ReflectionHelpers
		// reads the private fields. The ring must be a GradientDrawable with a stroke for
		// mStrokeColors to hold a ColorStateList.
		ColorStateList stroke = ReflectionHelpers.getField(ReflectionHelpers.getField(ring, "mGradientState"), "mStrokeColors");
		return stroke.getDefaultColor();
	}

	/** The 账单 cell of the account tab. */
	private FragmentActivity openBills(String userId) throws Exception {
		login(userId);
		HomeMainActivity home = open(HomeMainActivity.class);
		// settle lets the tab switch finish before the grid is looked up in the home's views.
		home.findViewById(R.id.tab_more).performClick();
		settle();
		((GridView) home.findViewById(R.id.gridView)).performItemClick(null, 6, 6);
		return (FragmentActivity) follow(nextStarted());
	}

	/** The list of one tab of a BillFragment or MyZhaiquanInvest screen. */
	public static ListView list(FragmentActivity screen, int type) {
		// get(0) assumes the tab container is the first fragment in the manager. A child without
		// arguments makes getArguments return null and throw. getInt gives 0 when "type" is
		// absent, and null is returned if no tab matches.
		Fragment tabs = screen.getSupportFragmentManager().getFragments().get(0);
		for (Fragment f : tabs.getChildFragmentManager().getFragments())
			if (f.getArguments().getInt("type") == type)
				return find(f.getView());
		return null;
	}

	/**
	 * Depth-first, pre-order search in child order, so the first ListView met wins. A leaf that is
	 * not a ViewGroup fails the loop condition and yields null.
	 */
	public static ListView find(View v) {
		if (v instanceof ListView)
			return (ListView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (find(((ViewGroup) v).getChildAt(i)) != null)
				return find(((ViewGroup) v).getChildAt(i));
		return null;
	}

	public static View row(ListView list, int pos) {
		// Passing a null convertView makes the adapter build a new row for every call. The row is
		// bound to the item at pos whether or not it is on screen, so off-screen positions can be
		// checked.
		return list.getAdapter().getView(pos, null, list);
	}
}
