/*
 * User 6 opens loan 102, switches to its second tab and follows the question button to
 * BorrowQuestionActivity, which lists one question. The user then asks a question: a one-character
 * text gets the same toast as an empty one, while a full sentence is accepted. After a pause and
 * resume, the list has two entries, the new one first and unanswered.
 */
package com.quanotix.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.quanotix.AppTestCase;
import com.quanotix.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class BorrowQuestionActivityTest extends AppTestCase {

	@Test
	public void readAndAskFromTheLoan() throws Exception {
		login("6");
		final InvestMetropolisDetailsActivity loan = open(InvestMetropolisDetailsActivity.class,
				new Intent().putExtra("borrowId", "102"));
		waitUntil(() -> text(loan, R.id.m_title_tv).length() > 0);
		// The question button is on the second tab.
		loan.findViewById(R.id.m_rvtn_two).performClick();
		loan.findViewById(R.id.w_question_btn).performClick();
		Intent started = nextStarted();
		assertEquals("102", started.getStringExtra("borrowId"));
		// The controller is kept so the screen can be paused and resumed after asking.
		ActivityController<BorrowQuestionActivity> controller = Robolectric.buildActivity(BorrowQuestionActivity.class, started).setup();
		BorrowQuestionActivity questions = controller.get();
		// Advancing the looper clock by one second lets delayed work on the list run.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		final ListView list = questions.mListView;
		waitUntil(() -> list.getAdapter().getCount() == 1);

		questions.findViewById(R.id.borrower_ques_btn).performClick();
		Activity ask = follow(nextStarted());
		EditText content = (EditText) ask.findViewById(R.id.borrower_ques_msg_content);
		content.setText("好");
		ask.findViewById(R.id.borrower_ques_msg_commit).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		content.setText("借款到期后如何还款？");
		ask.findViewById(R.id.borrower_ques_msg_commit).performClick();
		waitUntil(ask::isFinishing);

		// Pausing and resuming makes the list load again.
		controller.pause().resume();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		waitUntil(() -> list.getAdapter().getCount() == 2);
		assertEquals("借款到期后如何还款？", text(list.getChildAt(0), R.id.q_content));
		assertEquals("暂无回复", text(list.getChildAt(0), R.id.q_answer));
	}
}
