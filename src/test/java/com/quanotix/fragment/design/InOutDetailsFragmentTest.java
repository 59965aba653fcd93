/*
 * Checks the income and pay-off lists of InOutDetailsFragment. The fragment is opened with a
 * UserMoney argument, whose balance appears at once without waiting on the server. Three fund
 * records are first given fixed 2024 dates, two in March and one in February, so that the grouping
 * by month is predictable. page finds the child fragment whose type argument matches and returns
 * its first ListView; row returns a field's text only while it is visible, and otherwise an empty
 * string.
 */
package com.quanotix.fragment.design;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.base.CommonActivity;
import com.quanotix.entity.UserMoney;

import org.junit.Test;

import java.util.Calendar;

public class InOutDetailsFragmentTest extends AppTestCase {

	private static long day(int month, int date) {
		Calendar c = Calendar.getInstance();
		// Local time on the given 2024 day at 09:30:00; the month is 1-based here and shifted down
		// because Calendar counts months from 0.
		c.set(2024, month - 1, date, 9, 30, 0);
		return c.getTimeInMillis();
	}

	private static ListView page(Activity screen, int type) {
		Fragment details = ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0);
		for (Fragment f : details.getChildFragmentManager().getFragments())
			if (f.getArguments().getInt("type") == type)
				return WithdrawFragmentTest.list(f.getView());
		// Null comes back when no child page has that type.
		return null;
	}

	private static String row(ListView list, int pos, int id) {
		View row = list.getAdapter().getView(pos, null, list);
		return row.findViewById(id).getVisibility() == View.VISIBLE ? text(row, id) : "";
	}

	@Test
	public void listsIncomeAndPayOffGroupedByMonth() {
		server.state().find("fundRecords", "id", "1002").put("time", day(3, 20));
		server.state().find("fundRecords", "id", "1001").put("time", day(3, 2));
		server.state().find("fundRecords", "id", "1003").put("time", day(2, 10));
		login("1");
		UserMoney money = new UserMoney();
		money.balance = 85200;
		Bundle args = new Bundle();
		args.putSerializable("UserMoney", money);
		final Activity screen = open(CommonActivity.class, new Intent().putExtra("fragment", InOutDetailsFragment.class.getName()).putExtra("args", args));
		// Asserted without waiting, because this value comes from the argument rather than from
		// the server.
		assertEquals("账户余额（元）\n85200.00", text(screen, R.id.in_out_balance_tv));

		final ListView income = page(screen, IncomeFragment.TYPE_INCOME);
		waitUntil(() -> income.getAdapter().getCount() == 3);
		// Newest first, so the 20 March record opens the list under the March header.
		assertEquals("2024年03月", row(income, 0, R.id.month));
		assertEquals("天天盈收益", row(income, 0, R.id.title));
		assertEquals("+2.63元", row(income, 0, R.id.amount));
		// The 2 March record shares its month, so its header is hidden and row returns an empty
		// string.
		assertEquals("", row(income, 1, R.id.month));
		assertEquals("03-02 09:30:00", row(income, 1, R.id.time));
		// The February record starts a new group and shows its header again.
		assertEquals("2024年02月", row(income, 2, R.id.month));

		((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
		// The pay-off list is looked up after the pager has moved to its page.
		final ListView payOff = page(screen, IncomeFragment.TYPE_PAY_OFF);
		waitUntil(() -> payOff.getAdapter().getCount() == 2);
		assertEquals("-5000.00元", row(payOff, 0, R.id.amount));
	}
}
