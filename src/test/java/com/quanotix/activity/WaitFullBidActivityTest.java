/*
 * Robolectric test that user "6" sees their bids that are waiting to fill, with title, amount and
 * progress, and can open one. User "2", who has none, gets the empty-data toast instead.
 */
package com.quanotix.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.quanotix.AppTestCase;
import com.quanotix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WaitFullBidActivityTest extends AppTestCase {

	@Test
	public void listsMyOpenBidsAndOpensOne() {
		login("6");
		WaitFullBidActivity wait = open(WaitFullBidActivity.class);
		final ListView list = (ListView) wait.findViewById(R.id.lv_waitfullbid_list);
		// The list counts two rows besides the bids, one of them at child 0, so a count of 4 means
		// both bids have loaded. The first bid sits at child 1.
		waitUntil(() -> list.getCount() - 2 == 2);
		assertEquals("白领消费分期借款", text(list.getChildAt(1), R.id.wf_title));
		assertEquals("投资金额：10000.00元", text(list.getChildAt(1), R.id.wf_amount));
		assertEquals("进度：10.00%", text(list.getChildAt(1), R.id.wf_schedule));
		// Position 2 is the second bid, whose click opens the detail screen with borrowId "101".
		list.performItemClick(list.getChildAt(2), 2, list.getAdapter().getItemId(2));
		Intent bid = nextStarted();
		assertEquals(InvestMetropolisDetailsActivity.class.getName(), bid.getComponent().getClassName());
		assertEquals("101", bid.getStringExtra("borrowId"));

		// Logging in as "2" and reopening the screen gives a user with no open bids.
		login("2");
		open(WaitFullBidActivity.class);
		waitUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
	}
}
