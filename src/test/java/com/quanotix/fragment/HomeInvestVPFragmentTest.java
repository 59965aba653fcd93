/*
 * Robolectric test of the bid search on the invest pager (HomeInvestVPFragment), reached from the
 * more screen. It adds bids to the server so that the full list spans pages, finds the "all"
 * page's ListView, then types searches and lets the search delay pass. It checks that a match
 * narrows the list and opens the right bid, that a miss empties it, and that clearing the search
 * reloads from the first page.
 */
package com.quanotix.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.activity.InvestMetropolisDetailsActivity;
import com.quanotix.activity.MoreActivity;
import com.quanotix.pulltorefresh.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.State;

public class HomeInvestVPFragmentTest extends AppTestCase {

	@Test
	public void searchTheBidsAndOpenOne() throws Exception {
		JSONArray bids = server.state().list("bids");
		// Sixteen copies of the first bid, with ids 900 to 915, make the unfiltered list longer
		// than one page.
		for (int i = 0; i < 16; i++)
			bids.add(State.copy(bids.getJSONObject(0)).fluentPut("id", String.valueOf(900 + i)));
		login("1");
		MoreActivity more = open(MoreActivity.class);
		((ListView) more.findViewById(R.id.more_list)).performItemClick(null, 3, 3);
		FragmentActivity screen = (FragmentActivity) follow(nextStarted());
		HomeInvestVPFragment pager = (HomeInvestVPFragment) screen.getSupportFragmentManager().getFragments().get(0);
		ListView all = null;
		// The child page whose "indexPos" argument is 0 is the one that holds the unfiltered list
		// used below.
		for (Fragment page : pager.getChildFragmentManager().getFragments())
			if (page.getArguments().getInt("indexPos") == 0)
				all = listIn(page.getView());
		final ListView list = all;
		waitUntil(() -> list.getAdapter().getCount() > 1);

		((EditText) screen.findViewById(R.id.edtSearch)).setText("白领");
		// Two seconds of looper time let the delayed search run after typing.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		waitUntil(() -> list.getAdapter().getCount() == 1);
		// Only bid "102" matches, and its click opens the detail screen with that borrowId.
		assertEquals("白领消费分期借款", text(list.getChildAt(0), R.id.tvTitle));
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent bid = nextStarted();
		assertEquals(InvestMetropolisDetailsActivity.class.getName(), bid.getComponent().getClassName());
		assertEquals("102", bid.getStringExtra("borrowId"));

		((EditText) screen.findViewById(R.id.edtSearch)).setText("没有这个标");
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		waitUntil(() -> list.getAdapter().getCount() == 0);

		// The search cleared, the list starts again from page 1 and can page once more.
		((EditText) screen.findViewById(R.id.edtSearch)).setText("");
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// Eighteen rows with more data still available show that only the first page was reloaded.
		waitUntil(() -> list.getAdapter().getCount() == 18);
		assertTrue(((PullToRefreshBase<?>) list.getParent()).hasMoreData());
	}

	/**
	 * First ListView in the tree, searched depth-first, or null.
	 */
	public static ListView listIn(View v) {
		if (v instanceof ListView)
			return (ListView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ListView l = listIn(((ViewGroup) v).getChildAt(i));
			if (l != null)
				return l;
		}
		return null;
	}
}
