/*
 * Shows the inbox as a paged pull-to-refresh list and lets the user open, delete and mark
 * messages. requestData sends request "83" with the user id and page number, and handler parses
 * the reply into mData. The adapter shares that same list, so every change to mData appears after
 * notifyDataSetChanged. Selection lives in each SysMessage's selected flag, and read state is the
 * string "未读" or "已读". Edit-mode actions read the checked ids as a comma-joined string and update
 * the list only inside their request callbacks.
 */
package com.quanotix.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.quanotix.R;
import com.quanotix.engine.ComAsk;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.SysMessage;
import com.quanotix.manager.L;
import com.quanotix.manager.ListViewUtils;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.UIManager;
import com.quanotix.manager.Utils;
import com.quanotix.pulltorefresh.PullToRefreshBase;
import com.quanotix.pulltorefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.ListIterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 站内信->收信箱 */
public class InMailBoxActicity extends Activity implements PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener, CompoundButton.OnCheckedChangeListener{
	
	private PullToRefreshListView list;
	private ArrayList<SysMessage> mData;
	private MyAdapter adp;
	/**
	 * refresh true means the next reply replaces the list (pull-down); false means it is appended
	 * (pull-up).
	 */
	private boolean refresh;
	/**
	 * page is the 1-based page to request next; handler advances it after each non-empty load.
	 */
	private int page = 1;

	private RequestQueue requen;

	private View editBar;
	private TextView cancel;
	private ImageButton edit;
	private Dialog action;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mail_pull);
		TitleManager.showTitle(this, "收信箱", true);

		list = (PullToRefreshListView) findViewById(R.id.xlist);
		list.setOnRefreshListener(this);

		mData = new ArrayList<SysMessage>();
		adp = new MyAdapter(mData);
		ListView listView = ListViewUtils.getListView(list, true, this);
		listView.setAdapter(adp);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// getItemId returns the message id, so "" + id matches the string ids that
				// setReaded compares. The row is marked read locally first, then on the server
				// with no callback.
				if (adp.getItem(position).getRead_status().equals("未读")) {
					adp.setReaded(true, "" + id);
					adp.notifyDataSetChanged();
					ComAsk.setMailReaded(InMailBoxActicity.this, null, "" + id);
				}
				Intent it = new Intent(InMailBoxActicity.this, ReceivedMailDetail.class);
				// The whole list and the position are passed on; request code 2456 is matched in
				// onActivityResult.
				it.putParcelableArrayListExtra("beanSouMsg", mData);
				it.putExtra("position", position);
				startActivityForResult(it, 2456);
			}
		});

		editBar = findViewById(R.id.edit_bar);
		cancel = (TextView) findViewById(R.id.cancel);
		edit = (ImageButton) findViewById(R.id.edit);

		cancel.setOnClickListener(this);
		edit.setOnClickListener(this);

		CheckBox cb = (CheckBox) findViewById(R.id.checkAll);
		cb.setOnCheckedChangeListener(this);

		findViewById(R.id.delete).setOnClickListener(this);
		findViewById(R.id.flag).setOnClickListener(this);

		requen = Volley.newRequestQueue(this);

		list.doPullRefreshing(false, 0);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Replies with any other what skip parsing but still end the refresh indicators below.
			if (msg.what == 200) {
				try {
					JSONObject job = (JSONObject) msg.obj;
					// total is the server's count over all pages. For example, with 10 per page
					// and total 25, after three loads the count is 25 ≥ 25 and paging stops.
					int total = job.getJSONObject("page").getInt("totalCount");
					// Clearing happens only on a successful reply, so a failed refresh keeps the
					// old items.
					if (refresh)
						mData.clear();
					if (total > 0) {
						mData.addAll(JSON.parseArray(job.getJSONObject("page")
								.getJSONArray("page").toString(),
								SysMessage.class));
						// page advances only when the server reports messages, so an empty result
						// requests the same page next time.
						page++;
						list.setLastUpdatedLabel(Utils.getCurDate());
					}
					adp.notifyDataSetChanged();
					if (adp.getCount() >= total)
						list.setHasMoreData(false);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			list.onPullDownRefreshComplete();
			// Pull-up completion is reported only while more data remains, after
			// setHasMoreData(false) may have run above.
			if (list.hasMoreData())
				list.onPullUpRefreshComplete();
		}
	};

	private void requestData() {
		Map<String, String> mp = DataHandler.getNewParameters("83");

		mp.put("id", "" + ComAsk.getUser(this).getId());
		mp.put("currPage", "" + page);

		DataHandler.sendListRequest(requen, mp, this, handler);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refresh = true;
		// Resetting to page 1 plus refresh = true makes handler replace the list with the first
		// page.
		page = 1;
		requestData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// page is kept, since handler already advanced it past the last loaded page.
		refresh = false;
		requestData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit:
			// Edit mode hides the edit button and shows checkboxes, the edit bar and cancel; the
			// cancel case reverses each step.
			v.setVisibility(View.INVISIBLE);
			adp.showCheckBox(true);
			editBar.setVisibility(View.VISIBLE);
			cancel.setVisibility(View.VISIBLE);
			break;
		case R.id.cancel:
			v.setVisibility(View.INVISIBLE);
			edit.setVisibility(View.VISIBLE);
			editBar.setVisibility(View.GONE);
			adp.showCheckBox(false);
			break;
		case R.id.delete:
			final String deleteIds = adp.getCheckedIds();
			// An empty string means nothing is checked, so no request is sent.
			if (deleteIds.length() > 0) {
				ComAsk.deleteMail(this, new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// Rows are removed only in the callback, using ids captured before the
						// request.
						String[] strs = deleteIds.split(",");
						adp.removeByIds(strs);
						adp.notifyDataSetChanged();
					}
				}, deleteIds);
			}
			break;
		case R.id.flag:
			View view = View.inflate(this, R.layout.mark_mail, null);
			action = UIManager.getActionSheet(this, view);
			action.show();
			break;
		case R.id.action_mark_readed:
			final String ids = adp.getCheckedIds();
			if (ids.length() > 0) {
				ComAsk.setMailReaded(this, new Handler() {
					@Override
					public void handleMessage(Message msg) {
						adp.setReaded(true, ids.split(","));
						adp.notifyDataSetChanged();
					}
				}, ids);
			}
			// action is the sheet created in the flag case; these cases expect it to have been
			// shown first.
			action.dismiss();
			break;
		case R.id.action_mark_unread:
			final String unreadIds = adp.getCheckedIds();
			if (unreadIds.length() > 0) {
				ComAsk.setMailUnRead(this, new Handler() {
					@Override
					public void handleMessage(Message msg) {
						adp.setReaded(false, unreadIds.split(","));
						adp.notifyDataSetChanged();
					}
				}, unreadIds);
			}
			action.dismiss();
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Check-all sets or clears every message's selected flag, and redrawing syncs the row
		// checkboxes.
		adp.selectAll(isChecked);
		adp.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2456 && resultCode == RESULT_OK) {
			// The detail screen returns removed ids comma-joined under "removedItem".
			String str = data.getStringExtra("removedItem");
			adp.removeByIds(str.split(","));
			adp.notifyDataSetChanged();
		}
	}

	class MyAdapter extends BaseAdapter {

		private ArrayList<SysMessage> data;
		private int[] tvIds;
		private LayoutInflater lay;
		private SimpleDateFormat sd;
		private boolean showCb = false;

		public MyAdapter(ArrayList<SysMessage> list) {
			data = list;
			tvIds = new int[] { R.id.msg_title, R.id.msg_user, R.id.content,
					R.id.date };
			lay = LayoutInflater.from(InMailBoxActicity.this);
			sd = new SimpleDateFormat("MM-dd");
		}

		/**
		 * Builds e.g. "3,7," from selected ids 3 and 7, then drops the trailing comma to give
		 * "3,7"; returns "" when none are selected.
		 */
		public String getCheckedIds() {
			StringBuilder sb = new StringBuilder("");
			for (SysMessage sm : data) {
				if (sm.isInSelected()) {
					sb.append(sm.getId() + ",");
				}
			}
			if (sb.length() > 0)
				sb.deleteCharAt(sb.length() - 1);
			L.d(sb.toString() + " ******");
			return sb.toString();
		}

		public void selectAll(boolean selected) {
			for (SysMessage sm : data) {
				sm.setInSelected(selected);
			}
		}

		/**
		 * For each id, every message whose id matches gets the status string; the work is ids ×
		 * messages.
		 */
		public void setReaded(boolean b, String... ids) {
			String s;
			if (b) {
				s = "已读";
			} else {
				s = "未读";
			}
			for (String i : ids) {
				ListIterator<SysMessage> it = data.listIterator();
				while (it.hasNext()) {
					SysMessage sman = it.next();
					if (i.equals("" + sman.getId())) {
						sman.setRead_status(s);
					}
				}
			}

		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public SysMessage getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return getItem(position).getId();
		}

		@Override
		public View getView(int position, View vew, ViewGroup parent) {
			ViewHolder hold;
			if (vew == null) {
				vew = lay.inflate(R.layout.item_sys_msg, null);
				hold = new ViewHolder();
				hold.cb = (CheckBox) vew.findViewById(R.id.cb);
				hold.unread=(ImageView)vew.findViewById(R.id.unread);
				hold.tvs = new TextView[tvIds.length];
				for (int i = 0; i < tvIds.length; i++) {
					hold.tvs[i] = (TextView) vew.findViewById(tvIds[i]);
				}
				vew.setTag(hold);
			} else {
				hold = (ViewHolder) vew.getTag();
			}
			final SysMessage sm = getItem(position);
			hold.unread.setVisibility(sm.getRead_status().equals("未读") ? View.VISIBLE : View.GONE);
			hold.tvs[0].setText(sm.getTitle());
			// Message content is rendered from HTML into the second text view.
			hold.tvs[1].setText(Html.fromHtml(sm.getContent()));
			hold.tvs[3].setText(sd.format(new Date(sm.getTime().getTime())));
			hold.cb.setVisibility(showCb ? View.VISIBLE : View.GONE);

			// The old listener is removed before setChecked, so a recycled view does not write
			// this row's state into the message it showed before.
			hold.cb.setOnCheckedChangeListener(null);
			hold.cb.setChecked(sm.isInSelected());
			hold.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					sm.setInSelected(isChecked);
				}
			});
			return vew;
		}

		public void showCheckBox(boolean b) {
			showCb = b;
			notifyDataSetChanged();
		}

		/**
		 * ListIterator.remove deletes during iteration without a ConcurrentModificationException
		 * and removes every message with a matching id.
		 */
		public void removeByIds(String[] strs) {
			for (String ss : strs) {
				ListIterator<SysMessage> it = data.listIterator();
				while (it.hasNext()) {
					SysMessage sman = it.next();
					if (ss.equals("" + sman.getId())) {
						it.remove();
					}
				}
			}
		}

		/**
		 * Cached in the row's tag so recycled rows skip the findViewById lookups.
		 */
		class ViewHolder {
			ImageView unread;
			TextView[] tvs;
			CheckBox cb;
		}
	}
}
