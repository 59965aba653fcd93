/*
 * Lists the user's sent mails (op 311) in a pull-to-refresh list. Pulling down reloads from page 1
 * and replaces the list. Pulling up asks for the next page and appends to it. The handler appends
 * the rows, advances page and sets whether more data remains from totalCount. getTitleRes, getOpt
 * and bindRow are protected hooks for the title, the op and the per-row sub line and text; the
 * adapter fills title and date itself.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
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

/** 站内信->发信箱: the mails the user sent (op 311), paged like the inbox. */
public class SendMailBoxAct extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

	private PullToRefreshListView list;
	private ArrayList<JSONObject> mData = new ArrayList<JSONObject>();
	private MailAdapter adp = new MailAdapter();
	private boolean refresh;
	private int page = 1;
	private RequestQueue requen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_list);
		TitleManager.showTitle(this, null, getTitleRes(), true, 0, R.string.tv_back, 0);
		list = (PullToRefreshListView) findViewById(R.id.msg_list);
		list.setOnRefreshListener(this);
		ListViewUtils.getListView(list, true, this).setAdapter(adp);
		requen = Volley.newRequestQueue(this);
		// Starts the first load through onPullDownToRefresh, which resets page to 1.
		list.doPullRefreshing(false, 0);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only a reply marked 200 changes the data. Any other message just ends the refresh
			// animations.
			if (msg.what == 200) {
				JSONObject pageObj = ((JSONObject) msg.obj).optJSONObject("page");
				int total = pageObj.optInt("totalCount");
				JSONArray rows = pageObj.optJSONArray("page");
				// A pull-down clears the old rows only here, once the reply has come, so the list
				// does not empty while loading.
				if (refresh)
					mData.clear();
				if (rows != null && rows.length() > 0) {
					for (int i = 0; i < rows.length(); i++)
						mData.add(rows.optJSONObject(i));
					// page advances only when rows came back, so an empty page is asked for again
					// on the next pull-up.
					page++;
					list.setLastUpdatedLabel(Utils.getCurDate());
				}
				adp.notifyDataSetChanged();
				// With totalCount 25 and two pages of 10 loaded, 20 < 25 keeps pull-up enabled.
				// After the third page, 25 is not below 25 and loading stops.
				list.setHasMoreData(mData.size() < total);
			}
			list.onPullDownRefreshComplete();
			// Pull-up completion is reset only while more data remains.
			if (list.hasMoreData())
				list.onPullUpRefreshComplete();
		}
	};

	protected int getTitleRes() {
		return R.string.send_mailbox_title;
	}

	protected String getOpt() {
		return "311";
	}

	/** Fills a row's sub line and text from its item. */
	protected void bindRow(View view, JSONObject mail) {
		((TextView) view.findViewById(R.id.row_sub)).setText(getString(R.string.mail_to, mail.optString("receiverName")));
		((TextView) view.findViewById(R.id.row_content)).setText(Html.fromHtml(mail.optString("content")));
	}

	private void requestData() {
		Map<String, String> mp = DataHandler.getNewParameters(getOpt());
		mp.put("userId", User.getUserId());
		mp.put("currPage", "" + page);
		DataHandler.sendListRequest(requen, mp, this, handler);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refresh = true;
		// A pull-down always starts again at page 1.
		page = 1;
		requestData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		refresh = false;
		requestData();
	}

	class MailAdapter extends BaseAdapter {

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
			// Ids are list positions, not mail ids.
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null)
				view = View.inflate(SendMailBoxAct.this, R.layout.item_msg_row, null);
			JSONObject mail = getItem(position);
			// The mail's time is an object whose "time" field holds epoch milliseconds, shown as
			// month-day.
			JSONObject time = mail.optJSONObject("time");
			((TextView) view.findViewById(R.id.row_title)).setText(mail.optString("title"));
			((TextView) view.findViewById(R.id.row_date)).setText(time == null ? "" : DateFormatUtils.formatTime("MM-dd", time.optLong("time")));
			bindRow(view, mail);
			return view;
		}
	}
}
