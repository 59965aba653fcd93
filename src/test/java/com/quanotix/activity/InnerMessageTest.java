/*
 * Exercises the in-mail box and the message hub as logged-in users, checking each action against
 * the mail records in the backend's state. The inbox test opens a mail and pages to the next one.
 * In edit mode it selects two rows, marks them unread and then read, and deletes them. The hub
 * test counts the rows behind hub entries, sends a mail after a missing title is refused, then
 * logs in as another user.
 */
package com.quanotix.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class InnerMessageTest extends AppTestCase {

	@Test
	public void inboxOpensMarksAndDeletesSeveralMails() throws Exception {
		login("1");
		InMailBoxActicity inbox = open(InMailBoxActicity.class);
		final ListView list = ((PullToRefreshListView) inbox.findViewById(R.id.xlist)).getRefreshableView();
		waitUntil(() -> list.getCount() == 3);
		shadowOf(list).performItemClick(0);
		Activity detail = follow(nextStarted());
		assertEquals("感谢投资", text(detail, R.id.mail_title_tv));
		// The poll reads the stored read_status of mail 811, not the screen.
		waitUntil(() -> status(811).equals("已读"));
		detail.findViewById(R.id.mail_next_btn).performClick();
		assertEquals("账户安全提醒", text(detail, R.id.mail_title_tv));

		inbox.findViewById(R.id.edit).performClick();
		settle();
		// Rows 0 and 2 hold mails 811 and 814, whose statuses the waits below check; row 1's mail
		// 812 keeps its read status.
		list.getChildAt(0).findViewById(R.id.cb).performClick();
		list.getChildAt(2).findViewById(R.id.cb).performClick();
		mark(inbox, R.id.action_mark_unread);
		waitUntil(() -> status(811).equals("未读") && status(814).equals("未读"));
		mark(inbox, R.id.action_mark_readed);
		waitUntil(() -> status(811).equals("已读") && status(814).equals("已读"));
		assertEquals("已读", status(812));
		inbox.findViewById(R.id.delete).performClick();
		// Two of the three rows were selected, so one row remains, and the backend keeps one mail
		// for user 1.
		waitUntil(() -> list.getCount() == 1);
		assertEquals(1, server.state().filter("mails", "userId", "1").size());
	}

	@Test
	public void hubListsSentMailsAndLoanQuestionsAndSendsAMessage() throws Exception {
		login("1");
		InnerMessage hub = open(InnerMessage.class);
		assertEquals(3, rows(hub, 0, R.id.sysmsg_list));
		assertEquals(2, rows(hub, 2, R.id.msg_list));

		hub.findViewById(R.id.edit).performClick();
		Activity write = follow(nextStarted());
		((EditText) write.findViewById(R.id.receiver_edt)).setText("wangwu");
		((EditText) write.findViewById(R.id.content_edt)).setText("请问门店何时开业？");
		write.findViewById(R.id.send_btn).performClick();
		// The refusal is checked without waiting, so the toast shows on the tap itself.
		assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
		((EditText) write.findViewById(R.id.title_edt)).setText("开业时间");
		write.findViewById(R.id.send_btn).performClick();
		waitUntil(write::isFinishing);
		assertEquals(3, server.state().filter("sentMails", "userId", "1").size());

		// rows reopens each screen, so the lists now show user 4's data.
		login("4");
		assertEquals(1, rows(hub, 1, R.id.xlist));
		assertEquals(2, rows(hub, 3, R.id.msg_list));
	}

	private static String status(int mailId) {
		JSONObject mail = server.state().find("mails", "id", mailId);
		// A mail missing from the state reads as an empty status, so a wait on it keeps polling
		// instead of throwing.
		return mail == null ? "" : mail.getString("read_status");
	}

	private static void mark(Activity inbox, int action) {
		// The flag button opens a dialog; the item with the given id applies that mark.
		inbox.findViewById(R.id.flag).performClick();
		ShadowDialog.getLatestDialog().findViewById(action).performClick();
	}

	/** Opens the hub's row and waits for its list to show rows. */
	private static int rows(InnerMessage hub, int row, int listId) throws Exception {
		shadowOf((ListView) hub.findViewById(R.id.list_one)).performItemClick(row);
		Activity screen = follow(nextStarted());
		// The system-message list is a plain ListView; the others sit inside a pull-to-refresh
		// wrapper whose inner list holds the rows.
		final ListView list = listId == R.id.sysmsg_list ? (ListView) screen.findViewById(listId)
				: ((PullToRefreshListView) screen.findViewById(listId)).getRefreshableView();
		waitUntil(() -> list.getCount() > 0);
		// Settling after the first rows lets any further rows arrive before the count is read.
		settle();
		return list.getCount();
	}
}
