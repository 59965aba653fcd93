package com.quanotix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.quanotix.R;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.User;
import com.quanotix.manager.ListViewUtils;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.Utils;
import com.quanotix.pulltorefresh.PullToRefreshBase;
import com.quanotix.pulltorefresh.PullToRefreshListView;
import com.quanotix.utils.DateFormatUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** 站内信->借款提问: the questions on the user's loans and their answers (op 313), paged like the inbox. */
public class LoanQuestionActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

	private PullToRefreshListView list;
	private ArrayList<JSONObject> mData = new ArrayList<JSONObject>();
	private QuestionAdapter adp = new QuestionAdapter();
	private boolean refresh;
	private int page = 1;
	private RequestQueue requen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_list);
		TitleManager.showTitle(this, null, R.string.borrower_question_title, true, 0, R.string.tv_back, 0);
		list = (PullToRefreshListView) findViewById(R.id.msg_list);
		list.setOnRefreshListener(this);
		ListViewUtils.getListView(list, true, this).setAdapter(adp);
		requen = Volley.newRequestQueue(this);
		list.doPullRefreshing(false, 0);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 200) {
				JSONObject pageObj = ((JSONObject) msg.obj).optJSONObject("page");
				int total = pageObj.optInt("totalCount");
				JSONArray rows = pageObj.optJSONArray("page");
				if (refresh)
					mData.clear();
				if (rows != null && rows.length() > 0) {
					for (int i = 0; i < rows.length(); i++)
						mData.add(rows.optJSONObject(i));
					page++;
					list.setLastUpdatedLabel(Utils.getCurDate());
				}
				adp.notifyDataSetChanged();
				list.setHasMoreData(mData.size() < total);
			}
			list.onPullDownRefreshComplete();
			if (list.hasMoreData())
				list.onPullUpRefreshComplete();
		}
	};

	private void requestData() {
		Map<String, String> mp = DataHandler.getNewParameters("313");
		mp.put("userId", User.getUserId());
		mp.put("currPage", "" + page);
		DataHandler.sendListRequest(requen, mp, this, handler);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refresh = true;
		page = 1;
		requestData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		refresh = false;
		requestData();
	}

	class QuestionAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public JSONObject getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null)
				view = View.inflate(LoanQuestionActivity.this, R.layout.item_msg_row, null);
			JSONObject question = getItem(position);
			JSONObject time = question.optJSONObject("time");
			String answer = question.optString("answer");
			// The title is the loan's, the second line the question, the text its answer.
			((TextView) view.findViewById(R.id.row_title)).setText(question.optString("title"));
			((TextView) view.findViewById(R.id.row_date)).setText(time == null ? "" : DateFormatUtils.formatTime("MM-dd", time.optLong("time")));
			((TextView) view.findViewById(R.id.row_sub)).setText(question.optString("questions"));
			((TextView) view.findViewById(R.id.row_content)).setText(TextUtils.isEmpty(answer)
					? getString(R.string.loan_question_no_answer) : getString(R.string.loan_question_answer, answer));
			return view;
		}
	}
}
