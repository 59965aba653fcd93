/*
 * Covers the loan detail screen: its figures, the borrower tab, the bid records, following the
 * borrower and mailing the borrower. openLoan opens a loan by borrowId and waits for its title.
 * tap idles the main looper before each click. attention searches the backend's attention records
 * for a user and borrower pair, so the follow test can check the server side of each toggle.
 */
package com.quanotix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.quanotix.AppTestCase;
import com.quanotix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class InvestMetropolisDetailsActivityTest extends AppTestCase {

	/** Opens the loan as its list row does; the detail request goes out on opening. */
	static InvestMetropolisDetailsActivity openLoan(String borrowId) {
		final InvestMetropolisDetailsActivity a = open(InvestMetropolisDetailsActivity.class,
				new Intent().putExtra("borrowId", borrowId));
		waitUntil(() -> text(a, R.id.m_title_tv).length() > 0);
		return a;
	}

	/** A tap as a user makes it: the frames before it have run. */
	static void tap(View v) {
		// Idling first runs whatever the main looper has queued, so the click meets the screen as
		// drawn.
		ShadowLooper.idleMainLooper();
		v.performClick();
	}

	private static JSONObject attention(String userId, String borrowerId) {
		// A linear scan over the user's attentions; it returns null when the user does not follow
		// that borrower.
		for (Object o : server.state().filter("attentions", "userId", userId))
			if (borrowerId.equals(((JSONObject) o).getString("borrowerId")))
				return (JSONObject) o;
		return null;
	}

	@Test
	public void showsTheLoanItsBorrowerAndItsBids() {
		login("1");
		// The borrower's education has no match in its list.
		server.user("5").put("higtestEdu", 99);
		InvestMetropolisDetailsActivity a = openLoan("102");
		assertEquals("白领消费分期借款", text(a, R.id.m_title_tv));
		assertEquals("10.5", text(a, R.id.m_apr_tv));
		assertEquals("30天", text(a, R.id.m_deadline_tv) + text(a, R.id.m_deadline_month_tv));
		assertEquals("10%", text(a, R.id.m_schedule_tv));
		assertEquals("10000.00", text(a, R.id.m_invest_money_tv));
		assertEquals("投标人数：1人", text(a, R.id.m_invest_num_tv));
		// Only the day and hour are fixed; on failure the message shows the actual text.
		assertTrue(text(a, R.id.m_residue_time_tv), text(a, R.id.m_residue_time_tv).startsWith("5天23时"));
		assertEquals("立即投标", text(a, R.id.bid_btn));
		assertEquals("借款用途：家装消费", text(a, R.id.b_borrow_info_tv));
		ListView audits = (ListView) a.findViewById(R.id.b_subject_lv);
		assertEquals(3, audits.getAdapter().getCount());

		((RadioButton) a.findViewById(R.id.m_rvtn_two)).setChecked(true);
		// The borrower tab fills after its own reply; the label prefix alone is five characters,
		// so a longer text means the data arrived.
		waitUntil(() -> text(a, R.id.w_real_name_tv).length() > 5);
		assertEquals("z***", text(a, R.id.w_name_tv));
		assertEquals("贷款记录：1次正常，1次流标", text(a, R.id.w_history_tv));
		assertEquals("真实姓名：赵***", text(a, R.id.w_real_name_tv));
		assertEquals("身份证号：320102******1234", text(a, R.id.w_idcard_tv));
		assertEquals("户口所在地：浦东新区", text(a, R.id.w_city_tv));
		// With education 99 the label stays empty after its prefix.
		assertEquals("最高学历：", text(a, R.id.w_study_tv));

		((RadioButton) a.findViewById(R.id.m_rvtn_three)).setChecked(true);
		// Advancing the main looper a second lets delayed work on the records tab run before the
		// adapter is polled.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		waitUntil(() -> a.mAdpater.getCount() == 1);
		assertEquals("投标记录   1条", text(a, R.id.r_bid_num));
		// Names in the records are masked down to their first letter.
		assertEquals("c***", a.mAdpater.getItem(0).get("name"));
		assertEquals(10000.0, ((Number) a.mAdpater.getItem(0).get("invest_amount")).doubleValue(), 0);

		// A loan being repaid can't be bid on.
		InvestMetropolisDetailsActivity full = openLoan("103");
		// Loan 103 is being repaid, so the bid button shows that state and is disabled.
		assertEquals("还款中", text(full, R.id.bid_btn));
		assertFalse(full.findViewById(R.id.bid_btn).isEnabled());
	}

	@Test
	public void followsAndUnfollowsTheBorrower() throws Exception {
		login("1");
		final InvestMetropolisDetailsActivity a = openLoan("102");
		((RadioButton) a.findViewById(R.id.m_rvtn_two)).setChecked(true);
		assertEquals("加关注", text(a, R.id.w_add_btn));
		// The screen ignores a second tap within 3 s of the last one.
		Thread.sleep(3000);
		tap(a.findViewById(R.id.w_add_btn));
		waitUntil(() -> text(a, R.id.w_add_btn).equals("取消关注"));
		// The record is kept while followed, so the test can check after unfollowing that it
		// existed and is gone.
		JSONObject followed = attention("1", "5");

		// Shown as followed when the user comes back.
		final InvestMetropolisDetailsActivity again = openLoan("102");
		assertEquals("取消关注", text(again, R.id.w_add_btn));
		Thread.sleep(3000);
		tap(again.findViewById(R.id.w_add_btn));
		waitUntil(() -> text(again, R.id.w_add_btn).equals("加关注"));
		// settle lets remaining work finish before the server state is read.
		settle();
		assertTrue(followed != null);
		assertNull(attention("1", "5"));
	}

	@Test
	public void mailsTheBorrower() throws Exception {
		login("1");
		InvestMetropolisDetailsActivity a = openLoan("101");
		tap(a.findViewById(R.id.w_mail_btn));
		final Activity mail = follow(nextStarted());
		assertEquals(SendMessageActivity.class, mail.getClass());
		assertEquals("wangwu", text(mail, R.id.receiver_edt));
		// The receiver is filled from the loan's borrower and locked.
		assertFalse(mail.findViewById(R.id.receiver_edt).isEnabled());
		((EditText) mail.findViewById(R.id.title_edt)).setText("开业时间");
		((EditText) mail.findViewById(R.id.content_edt)).setText("请问新门店什么时候开业？");
		tap(mail.findViewById(R.id.send_btn));
		waitUntil(mail::isFinishing);
		// The newest sent mail is the last entry in sentMails.
		JSONObject sent = (JSONObject) server.state().list("sentMails").get(server.state().list("sentMails").size() - 1);
		assertEquals("wangwu", sent.getString("receiverName"));
		assertEquals("1", sent.getString("userId"));
		assertEquals("请问新门店什么时候开业？", sent.getString("content"));
	}
}
