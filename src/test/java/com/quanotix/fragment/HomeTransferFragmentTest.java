/*
 * Drives the transfer list that the fifth row of the More screen opens, against the test server.
 * The first test loads the list, sees a new bid after a BusTransfer event, filters by search text
 * and opens the matching debt's details. The second test seeds extra debts so the list spans two
 * pages, stops the server during one pull-up, and checks that the next pull-up still brings the
 * missing row. Both tests read the list through HomeInvestVPFragmentTest.listIn and change server
 * data directly through server.state().
 */
package com.quanotix.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.activity.InvestDebtDetailsActivity;
import com.quanotix.activity.MoreActivity;
import com.quanotix.entity.BusTransfer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.State;
import backend.StubServer;
import de.greenrobot.event.EventBus;

public class HomeTransferFragmentTest extends AppTestCase {

	@Test
	public void searchTheTransfersAndOpenOne() throws Exception {
		login("1");
		MoreActivity more = open(MoreActivity.class);
		((ListView) more.findViewById(R.id.more_list)).performItemClick(null, 4, 4);
		Activity screen = follow(nextStarted());
		final ListView list = HomeInvestVPFragmentTest.listIn(screen.findViewById(R.id.pullLv));
		// The adapter can still be null before the first reply, and the seeded data holds two
		// transfers.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("当前最高价：24,800.00", text(list.getChildAt(0), R.id.tvMaxPrice));

		// A new highest bid shows once a debt screen posts BusTransfer.
		JSONObject bid = new JSONObject();
		bid.put("userId", "5");
		bid.put("amount", 25000.0);
		// Appending a bid raises debt 401 from 24,800.00 to 25,000.00 on the server; the row is
		// expected to change only after the event below is posted.
		server.state().find("debts", "id", "401").getJSONArray("bids").add(bid);
		EventBus.getDefault().post(new BusTransfer());
		waitUntil(() -> text(list.getChildAt(0), R.id.tvMaxPrice).equals("当前最高价：25,000.00"));

		EditText search = (EditText) screen.findViewById(R.id.edtSearch);
		search.setText("竞拍转让");
		// Advances the main looper by two seconds so that work delayed after the text change can
		// run before the count is checked.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		waitUntil(() -> list.getAdapter().getCount() == 1);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent debt = nextStarted();
		assertEquals(InvestDebtDetailsActivity.class.getName(), debt.getComponent().getClassName());
		// Only debt 403 matches the search words, so the single remaining row opens it.
		assertEquals(403L, debt.getLongExtra("id", 0));

		search.setText("没有这个债权");
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		waitUntil(() -> list.getAdapter().getCount() == 0);
		// An empty result also raises the no-data toast.
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
	}

	/** 17 more auctions like 401, so the list has a second page. */
	private static void addTransfers() {
		JSONArray debts = server.state().list("debts");
		for (int i = 0; i < 17; i++) {
			JSONObject d = State.copy(debts.getJSONObject(0));
			// Ids 700 to 716 keep the 17 copies distinct from the seeded debts.
			d.put("id", String.valueOf(700 + i));
			debts.add(d);
		}
	}

	@Test
	public void aFailedPullUpAsksForTheSamePageAgain() throws Exception {
		addTransfers();
		MoreActivity more = open(MoreActivity.class);
		((ListView) more.findViewById(R.id.more_list)).performItemClick(null, 4, 4);
		FragmentActivity screen = (FragmentActivity) follow(nextStarted());
		// The fragment is held directly so that onPullUpToRefresh can be called without a gesture.
		HomeTransferFragment transfers = (HomeTransferFragment) screen.getSupportFragmentManager().getFragments().get(0);
		final ListView list = HomeInvestVPFragmentTest.listIn(screen.findViewById(R.id.pullLv));
		// There are 2 + 17 = 19 transfers, and the first page shows 18 of them; the 19th can only
		// come from page 2.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 18);

		// The server is down for the first pull-up and back for the second.
		int port = server.port();
		// The port is kept so that the restarted server answers where the app already sends
		// requests.
		server.stop();
		// Nothing listens on the port now, so this pull-up fails.
		transfers.onPullUpToRefresh(null);
		settle();
		server = StubServer.start(port);
		// Seeds the restarted server with the 17 copies again so that page 2 has the 19th row.
		addTransfers();
		transfers.onPullUpToRefresh(null);
		// A count of 19 shows the retry asked for page 2; had the failed call moved on to page 3,
		// which is empty, the count would stay at 18.
		waitUntil(() -> list.getAdapter().getCount() == 19);
	}
}
