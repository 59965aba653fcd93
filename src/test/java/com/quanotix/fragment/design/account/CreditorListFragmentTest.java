/*
 * Checks the creditor screen reached from position 1 of the account grid. Its transfer tab lists
 * one of user "1"'s transfers and its assignee tab lists two. Tapping an assignment starts the
 * transfer detail carrying a long id. The private list, find and row work like
 * BillListFragmentTest's, except that list takes the tab container fragment directly. That lets
 * the container be looked up once and queried again after the tab switch.
 */
package com.quanotix.fragment.design.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.activity.HomeMainActivity;
import com.quanotix.activity.InvestDebtDetailsActivity;

import org.junit.Test;

public class CreditorListFragmentTest extends AppTestCase {

	@Test
	public void listsMyTransfersAndAssignmentsAndOpensTheTransfer() throws Exception {
		login("1");
		HomeMainActivity home = open(HomeMainActivity.class);
		home.findViewById(R.id.tab_more).performClick();
		settle();
		GridView grid = (GridView) home.findViewById(R.id.gridView);
		grid.performItemClick(null, 1, 1);
		FragmentActivity screen = (FragmentActivity) follow(nextStarted());
		Fragment tabs = screen.getSupportFragmentManager().getFragments().get(0);
		// The tab fragments are children of the first support fragment. tabs is kept and reused
		// for the assignee lookup below.
		ListView transfers = list(tabs, CreditorListFragment.TYPE_TRANSFER);
		waitUntil(() -> transfers.getAdapter().getCount() == 1);
		// 403: the auction ended with bids and waits for my confirmation.
		assertEquals("转让中", text(row(transfers, 0), R.id.status));
		assertEquals("16000.00元", text(row(transfers, 0), R.id.amount));

		((ViewGroup) screen.findViewById(R.id.n_rgroup)).getChildAt(1).performClick();
		ListView assignments = list(tabs, CreditorListFragment.TYPE_ASSIGNEE);
		// Assignee rows arrive asynchronously after the radio switch, so the count is polled.
		waitUntil(() -> assignments.getAdapter().getCount() == 2);
		assertEquals("待接受", text(row(assignments, 0), R.id.status));
		assertEquals("正常", text(row(assignments, 1), R.id.status));
		assertEquals("24600.00元", text(row(assignments, 1), R.id.amount));

		assignments.performItemClick(null, 1, 1);
		Intent transfer = nextStarted();
		assertEquals(InvestDebtDetailsActivity.class.getName(), transfer.getComponent().getClassName());
		// getLongExtra returns the default 0 when the extra is missing or not a long, so this
		// check also proves the id is sent as a long. The debt tab, by contrast, sends "id" as a
		// String.
		assertEquals(401L, transfer.getLongExtra("id", 0));
	}

	/**
	 * Returns null when no child fragment has the wanted type. A child without arguments throws on
	 * getInt.
	 */
	private static ListView list(Fragment tabs, int type) {
		for (Fragment f : tabs.getChildFragmentManager().getFragments())
			if (f.getArguments().getInt("type") == type)
				return find(f.getView());
		return null;
	}

	/**
	 * Depth-first search that returns the first ListView in child order, or null for a leaf that
	 * is not a ViewGroup.
	 */
	private static ListView find(View v) {
		if (v instanceof ListView)
			return (ListView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (find(((ViewGroup) v).getChildAt(i)) != null)
				return find(((ViewGroup) v).getChildAt(i));
		return null;
	}

	/**
	 * A fresh row is inflated for each call, because convertView is null.
	 */
	private static View row(ListView list, int pos) {
		return list.getAdapter().getView(pos, null, list);
	}
}
