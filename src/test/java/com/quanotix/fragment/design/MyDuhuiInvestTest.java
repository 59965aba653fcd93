/*
 * Checks the list of the user's own investments, opened from the third tile of the account tab.
 * Rows are newest first, each with a status, and tapping one starts the bid details screen with
 * its loan and investment ids. Investment 502 is set to status −4 on the server beforehand so that
 * the failed state shows. row builds an adapter view, and findList searches depth-first for the
 * first ListView.
 */
package com.quanotix.fragment.design;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.activity.HomeMainActivity;
import com.quanotix.activity.InvestMetropolisDetailsActivity;

import org.junit.Test;

public class MyDuhuiInvestTest extends AppTestCase {

	@Test
	public void listsMyInvestmentsWithStatusAndOpensTheBidAsMine() throws Exception {
		server.state().find("investments", "id", "502").put("status", -4);
		login("1");
		HomeMainActivity home = open(HomeMainActivity.class);
		home.findViewById(R.id.tab_more).performClick();
		settle();
		GridView grid = (GridView) home.findViewById(R.id.gridView);
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Activity mine = follow(nextStarted());
		ListView rows = findList(mine.getWindow().getDecorView());
		waitUntil(() -> rows.getAdapter().getCount() == 4);
		// Newest first: the new-member bid, then 502 (failed), 506, and 501 being transferred.
		assertEquals("新会员尊享标第12期", text(row(rows, 0), R.id.title));
		assertEquals("已流标", text(row(rows, 1), R.id.status));
		assertEquals("正常", text(row(rows, 2), R.id.status));
		assertEquals("转让中", text(row(rows, 3), R.id.status));
		// Row 3's amount is printed with one decimal place.
		assertEquals("2920.0元\n待收本息", text(row(rows, 3), R.id.principal));

		// Row 1 is investment 502, in loan 101.
		rows.performItemClick(null, 1, 1);
		Intent bid = nextStarted();
		assertEquals(InvestMetropolisDetailsActivity.class.getName(), bid.getComponent().getClassName());
		assertEquals("101", bid.getStringExtra("borrowId"));
		assertEquals("502", bid.getStringExtra("investId"));
	}

	static View row(ListView list, int pos) {
		return list.getAdapter().getView(pos, null, list);
	}

	static ListView findList(View v) {
		// Depth-first: the first ListView in child order wins, and null comes back if there is
		// none.
		if (v instanceof ListView)
			return (ListView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView found = findList(((ViewGroup) v).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}
}
