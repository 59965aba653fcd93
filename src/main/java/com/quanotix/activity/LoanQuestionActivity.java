package com.quanotix.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quanotix.R;

import org.json.JSONObject;

/** 站内信->借款提问: the questions on the user's loans and their answers (op 313), paged like the sent mails. */
public class LoanQuestionActivity extends SendMailBoxAct {

	@Override
	protected int getTitleRes() {
		return R.string.borrower_question_title;
	}

	@Override
	protected String getOpt() {
		// The op is returned as a string; SendMailBoxAct uses it for the paged request.
		return "313";
	}

	/** The title is the loan's, the second line the question, the text its answer. */
	@Override
	protected void bindRow(View view, JSONObject question) {
		// optString returns "" for a missing answer, so a missing answer and an empty one both
		// show the no-answer text.
		String answer = question.optString("answer");
		((TextView) view.findViewById(R.id.row_sub)).setText(question.optString("questions"));
		((TextView) view.findViewById(R.id.row_content)).setText(TextUtils.isEmpty(answer)
				? getString(R.string.loan_question_no_answer) : getString(R.string.loan_question_answer, answer));
	}
}
