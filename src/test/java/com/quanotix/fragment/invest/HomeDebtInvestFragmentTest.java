/*
 * Tests the debt-transfer tab, page 2 of the invest pager. It seeds 17 extra transfers and checks
 * the first load. It then loads more by calling the pull-up handler, re-sorts by rate through the
 * sort dialog and opens the top row. The first load shows 18 rows and the next page brings the
 * count to 20. Choosing a sort reloads the first 18.
 */
package com.quanotix.fragment.invest;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.activity.HomeMainActivity;
import com.quanotix.activity.InvestDebtDetailsActivity;
import com.quanotix.entity.DebtRight;

import backend.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class HomeDebtInvestFragmentTest extends AppTestCase {

	/**
	 * Depth-first search that returns the first ListView under v, or null when there is none.
	 */
	private static ListView findList(View v) {
		if (v instanceof ListView)
			return (ListView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView lv = findList(((ViewGroup) v).getChildAt(i));
				if (lv != null)
					return lv;
			}
		return null;
	}

	@Test
	public void listsSortsAndPagesTransfersAndOpensOne() throws Exception {
		JSONArray debts = server.state().list("debts");
		// Each copy of the first transfer gets a unique id from 700 to 716 and a rate of 10 to 13
		// cycling by i % 4. Its time lies i + 2 days back, at 86400000 ms a day. For example, i =
		// 5 gives id 705, rate 11.0, 7 days old.
		for (int i = 0; i < 17; i++) {
			JSONObject d = State.copy(debts.getJSONObject(0));
			d.put("id", String.valueOf(700 + i));
			d.put("apr", 10.0 + i % 4);
			d.put("time", System.currentTimeMillis() - (i + 2) * 86400000L);
			debts.add(d);
		}
		login("1");
		HomeMainActivity home = open(HomeMainActivity.class);
		((RadioButton) home.findViewById(R.id.tab_invest)).setChecked(true);
		settle();
		((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(2);
		HomeDebtInvestFragment debtTab = null;
		// The tab fragment is searched among the invest host's child fragments after the pager
		// moved. If several match, the last one is kept.
		for (Fragment f : home.mFragments[1].getChildFragmentManager().getFragments())
			if (f instanceof HomeDebtInvestFragment)
				debtTab = (HomeDebtInvestFragment) f;
		final ListView list = findList(debtTab.getView());
		waitUntil(() -> list.getAdapter().getCount() == 18);
		assertEquals("车辆抵押短期借款 定向转让", ((DebtRight) list.getAdapter().getItem(0)).getTitle());

		// Calls the pull-up handler directly instead of dragging the list. The null view argument
		// is passed as it is.
		debtTab.onPullUpToRefresh(null);
		waitUntil(() -> list.getAdapter().getCount() == 20);

		home.findViewById(R.id.i_debt_tv).performClick();
		((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.i_apr_rbtn)).setChecked(true);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// The sort reload restarts at the first page, so the count drops back to 18. The top rate
		// is 13.2 and row 17 has 10, so rows run from the highest rate down.
		waitUntil(() -> list.getAdapter().getCount() == 18 && ((DebtRight) list.getAdapter().getItem(0)).getApr() == 13.2f);
		assertEquals(10f, ((DebtRight) list.getAdapter().getItem(17)).getApr(), 0.001);

		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent next = nextStarted();
		assertEquals(InvestDebtDetailsActivity.class.getName(), next.getComponent().getClassName());
		// The debt tab sends "id" as a String, so the item's numeric id goes through
		// String.valueOf before comparing.
		assertEquals(String.valueOf(((DebtRight) list.getAdapter().getItem(0)).getId()), next.getStringExtra("id"));
	}
}
