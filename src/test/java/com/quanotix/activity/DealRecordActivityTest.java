/*
 * DealRecordActivity shows income and repayments as two list pages of a ViewPager, and the first
 * row of each page is checked.
 */
package com.quanotix.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.quanotix.AppTestCase;
import com.quanotix.R;

import org.junit.Test;

public class DealRecordActivityTest extends AppTestCase {

	@Test
	public void listsIncomeAndRepaymentsOnTheirOwnPages() {
		login("1");
		DealRecordActivity deal = open(DealRecordActivity.class);
		final ViewPager pager = (ViewPager) deal.findViewById(R.id.pager);
		assertEquals("收入", pager.getAdapter().getPageTitle(0));
		// The test waits until both pages exist and hold 3 and 2 rows.
		waitUntil(() -> pager.getChildCount() == 2 && page(pager, 0).getCount() == 3 && page(pager, 1).getCount() == 2);
		settle();
		assertEquals("天天盈收益", text(page(pager, 0).getChildAt(0), R.id.title));
		assertEquals("+2.63元", text(page(pager, 0).getChildAt(0), R.id.amount));
		assertEquals("投标冻结", text(page(pager, 1).getChildAt(0), R.id.title));
		assertEquals("-5000.00元", text(page(pager, 1).getChildAt(0), R.id.amount));
	}

	/**
	 * Assumes the pager's children are in page order.
	 */
	private static ListView page(ViewPager pager, int position) {
		return (ListView) pager.getChildAt(position);
	}
}
