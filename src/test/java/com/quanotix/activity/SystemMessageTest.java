/*
 * Robolectric test that walks user "1" from the home screen's more tab to the system message list
 * and checks the rows the server returns: their order, newest first, and which ones carry an
 * unread marker.
 */
package com.quanotix.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.quanotix.AppTestCase;
import com.quanotix.R;

import org.junit.Test;

public class SystemMessageTest extends AppTestCase {

	@Test
	public void theMailIconOfTheAccountTabListsMyMessagesNewestFirst() throws Exception {
		login("1");
		HomeMainActivity home = open(HomeMainActivity.class);
		home.findViewById(R.id.tab_more).performClick();
		settle();
		// The fragment is found by its tag "3". Clicking its top-right text view starts the
		// message screen, and that started intent is then followed.
		home.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.top_right_tv).performClick();
		Activity messages = follow(nextStarted());
		ListView list = (ListView) messages.findViewById(R.id.sysmsg_list);
		// Rows arrive after a load, so the test waits for all three before reading them. Row 0 is
		// the newest and still shows its unread marker, and row 2 has been read.
		waitUntil(() -> list.getChildCount() == 3);
		assertEquals("投标成功", text(list.getChildAt(0), R.id.msg_title));
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.unread).getVisibility());
		assertEquals("提现成功", text(list.getChildAt(2), R.id.msg_title));
		assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.unread).getVisibility());
	}
}
