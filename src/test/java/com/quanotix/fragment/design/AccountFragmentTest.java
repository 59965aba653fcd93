/*
 * Checks the account tab of the home screen, which shows the balance, total, frozen amount, income
 * and user name from the test server. A BusRechOrWith event is posted while the screen is paused,
 * and after it resumes the tab shows the server's new balance and total.
 */
package com.quanotix.fragment.design;

import static org.junit.Assert.assertEquals;

import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.activity.HomeMainActivity;
import com.quanotix.entity.BusRechOrWith;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AccountFragmentTest extends AppTestCase {

	@Test
	public void showsTheTotalsAndReloadsThemAfterMoneyMoves() {
		login("1");
		ActivityController<HomeMainActivity> home = Robolectric.buildActivity(HomeMainActivity.class).setup();
		home.get().findViewById(R.id.tab_more).performClick();
		// A balance of 85,200.00 plus 43,300.00 frozen makes the total of 128,500.00.
		waitUntil(() -> text(home.get(), R.id.balance).endsWith("85200.00"));
		assertEquals("账户总额（元）\n128500.00", text(home.get(), R.id.amountSum));
		assertEquals("冻结金额（元）\n43300.00", text(home.get(), R.id.freeze));
		assertEquals("累计收益（元）\n6380.25", text(home.get(), R.id.totalIncome));
		assertEquals("zhangsan", text(home.get(), R.id.userName));

		// A recharge is paid on another screen, which posts the event the tab waits for.
		home.pause();
		// Both values rise by 10,000, as a recharge of that size would change them.
		server.user("1").put("balance", 95200.0);
		server.user("1").put("amount", 138500.0);
		EventBus.getDefault().post(new BusRechOrWith());
		home.resume();
		// The new figures are waited for, not read at once, since they arrive only after resume.
		waitUntil(() -> text(home.get(), R.id.balance).endsWith("95200.00"));
		assertEquals("账户总额（元）\n138500.00", text(home.get(), R.id.amountSum));
	}
}
