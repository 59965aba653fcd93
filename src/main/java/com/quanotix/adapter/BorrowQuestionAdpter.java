/*
 * Binds a list of question maps to item_borrow_question rows, showing the question text, the asker
 * with the time, and the answer or a placeholder. The list is held by reference, not copied, so
 * the caller's own changes appear after notifyDataSetChanged.
 */
package com.quanotix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanotix.R;
import com.quanotix.utils.ViewHolderUtil;

import java.util.List;
import java.util.Map;

/**
 * 借款提问 (op 13 "questionList"): keys name, time, questions, answer (empty until answered).
 */
public class BorrowQuestionAdpter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<Map<String, Object>> mData;

	public BorrowQuestionAdpter(Context context, List<Map<String, Object>> data) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mData = data;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Map<String, Object> getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are inflated only when no convertView is given, and reused otherwise;
	 * ViewHolderUtil.get looks up each child of the row by its id.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_borrow_question, parent, false);
		}
		Map<String, Object> m = mData.get(position);
		TextView content = ViewHolderUtil.get(convertView, R.id.q_content);
		TextView time = ViewHolderUtil.get(convertView, R.id.q_time);
		TextView answer = ViewHolderUtil.get(convertView, R.id.q_answer);
		content.setText(String.valueOf(m.get("questions")));
		// The name and time share one view, joined by two spaces; string concatenation turns a
		// missing key into the text "null".
		time.setText(m.get("name") + "  " + m.get("time"));
		Object a = m.get("answer");
		// A null answer, or one whose text is empty such as "" before it is answered, shows the
		// data_no_answer string instead.
		answer.setText(a == null || TextUtils.isEmpty(a.toString()) ? mContext.getString(R.string.data_no_answer) : a.toString());
		return convertView;
	}
}
