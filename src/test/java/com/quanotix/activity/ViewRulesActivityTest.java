/*
 * Checks that ViewRulesActivity keeps its radio tabs and ViewPager in step both ways: the integral
 * tab moves the pager to page 1, and paging back to 0 checks the rank tab.
 */
package com.quanotix.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.quanotix.AppTestCase;
import com.quanotix.R;

import org.junit.Test;

public class ViewRulesActivityTest extends AppTestCase {

	@Test
	public void tabsAndPagesFollowEachOther() {
		ViewRulesActivity rules = open(ViewRulesActivity.class);
		ViewPager pager = (ViewPager) rules.findViewById(R.id.pager);
		RadioGroup tabs = (RadioGroup) rules.findViewById(R.id.rbutton);
		rules.findViewById(R.id.integral).performClick();
		settle();
		assertEquals(1, pager.getCurrentItem());
		// The reverse direction is tested here: a page change must move the checked tab.
		pager.setCurrentItem(0);
		settle();
		assertEquals(R.id.rank, tabs.getCheckedRadioButtonId());
	}
}
