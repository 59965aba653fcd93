/*
 * Checks that each row of the more list starts the expected screen, in order.
 */
package com.quanotix.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.quanotix.AppTestCase;
import com.quanotix.R;

import org.junit.Test;

public class MoreActivityTest extends AppTestCase {

	@Test
	public void everyRowOpensItsScreen() {
		login("1");
		MoreActivity more = open(MoreActivity.class);
		ListView list = (ListView) more.findViewById(R.id.more_list);
		String[] screens = { "AboutActivity", "HomeAccountFragment", "CenterHallFragment", "HomeInvestVPFragment",
				"HomeTransferFragment", "FinancialBillsActivity", "WaitFullBidActivity", "ShowIncomeActivity",
				"ViewRulesActivity", "BorrowInfoActivity" };
		assertEquals(screens.length, list.getCount());
		for (int i = 0; i < screens.length; i++) {
			// The view is null; the click goes by position, with the id equal to it.
			list.performItemClick(null, i, i);
			Intent started = nextStarted();
			String fragment = started.getStringExtra("fragment");
			// Rows that open a fragment pass its class name in the fragment extra; the simple name
			// after the last dot is compared.
			String name = fragment != null ? fragment : started.getComponent().getClassName();
			assertEquals(screens[i], name.substring(name.lastIndexOf('.') + 1));
			// The borrow-info row also passes user id 1 and a title.
			if (i == 9) {
				assertEquals("1", started.getStringExtra("id"));
				assertEquals("借款产品", started.getStringExtra("title"));
			}
		}
	}
}
