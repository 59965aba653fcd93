/*
 * Loads the user's system messages (op 310) one page at a time into a list. The first page is
 * requested in onCreate. Each reply appends its rows, stores totalCount and advances page.
 * onScroll asks for the next page when the last row is visible, more messages remain and no
 * request for the current page is pending. Rows show an unread mark, title, HTML content and the
 * month-day date.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.quanotix.R;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.SysMessage;
import com.quanotix.entity.User;
import com.quanotix.manager.TitleManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 系统消息: the user's system messages, a page more each time the list is scrolled to its end
 */
public class SystemMessage extends BaseActivity implements AbsListView.OnScrollListener {

	private ListView mListView;
	private List<SysMessage> mData = new ArrayList<SysMessage>();
	private MsgAdapter adp = new MsgAdapter();
	/** Next page to load (1-based), and the last page asked for */
	private int page = 1;
	private int requested = 0;
	private int totalCount;
	private RequestQueue requen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_message);
		TitleManager.showTitle(this, null, R.string.sysmsg_title, true, 0, R.string.tv_back, 0);

		mListView = (ListView) findViewById(R.id.sysmsg_list);
		mListView.setAdapter(adp);
		mListView.setOnScrollListener(this);
		requen = Volley.newRequestQueue(this);
		requestData();
	}

	private void requestData() {
		// Recorded before sending, so scroll events during the request see requested == page and
		// do not ask for the same page again.
		requested = page;
		Map<String, String> mp = DataHandler.getNewParameters(310);
		mp.put("userId", User.getUserId());
		mp.put("currPage", "" + page);
		DataHandler.sendTrueRequest(requen, mp, this, handler, false);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			JSONObject pageJson = ((JSONObject) msg.obj).optJSONObject("page");
			totalCount = pageJson.optInt("totalCount");
			// Rows are appended and never cleared, so the list grows by one page per reply.
			mData.addAll(JSON.parseArray(pageJson.optJSONArray("page").toString(), SysMessage.class));
			page++;
			adp.notifyDataSetChanged();
			// Set after the first reply, so the empty label does not show while the first page is
			// still loading.
			mListView.setEmptyView(findViewById(R.id.sysmsg_empty_tv));
		}
	};

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With totalCount 25, 10 rows loaded and page 2, reaching the end calls requestData with
		// requested 1 < 2. Later scrolls skip until the reply makes page 3. totalItemCount > 0
		// keeps an empty list from triggering a load.
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
				&& mData.size() < totalCount && requested < page) {
			requestData();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	class MsgAdapter extends BaseAdapter {
		/**
		 * One formatter per adapter, reused for every row's date.
		 */
		private SimpleDateFormat sd = new SimpleDateFormat("MM-dd");

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public SysMessage getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Item ids are the messages' own ids, not positions.
			return getItem(position).getId();
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.item_sys_msg, parent, false);
				// No selection here, unlike the inbox that shares this row.
				view.findViewById(R.id.cb).setVisibility(View.GONE);
			}
			SysMessage sm = getItem(position);
			// The unread mark is set on every bind, so recycled rows do not keep another message's
			// mark.
			view.findViewById(R.id.unread).setVisibility("未读".equals(sm.getRead_status()) ? View.VISIBLE : View.GONE);
			((TextView) view.findViewById(R.id.msg_title)).setText(sm.getTitle());
			((TextView) view.findViewById(R.id.msg_user)).setText(Html.fromHtml("" + sm.getContent()));
			((TextView) view.findViewById(R.id.date)).setText(sm.getTime() == null ? "" : sd.format(new Date(sm.getTime().getTime())));
			return view;
		}
	}
}
