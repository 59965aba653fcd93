/*
 * Lists the current user's bid items from request type "41", one page at a time, in an XListView
 * with pull-to-refresh and pull-to-load-more. init creates the queue, adapter and list and asks
 * for page 1. Refresh and load-more both go through setRequest, each with its own listener. Both
 * listeners hand the reply to dataHandler, which appends parsed rows to mData, the list the
 * adapter shows. currPage is the last page loaded and the listeners move it only after a good
 * reply.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.adapter.WaitFullBidAdapter;
import com.quanotix.base.ParentEntity;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.WaitFullBidData;
import com.quanotix.manager.Constant;
import com.quanotix.manager.JSONManager;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.UIManager;
import com.quanotix.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaitFullBidActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
	
	private String TAG = "WaitFullBidActivity";
	
	/** 请求参数 */
	private Map<String, String> paraMap;
	/** 当前页数 */
	private int currPage = 1;
	/** 请求队列对象 */
	private RequestQueue requen;
	/** 列表数据 */
	private List<WaitFullBidData> mData;
	/** 项目列表滑动控件 */
	private XListView mListView;
	private WaitFullBidAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_waitfullbid);
		super.onCreate(savedInstanceState);
		TitleManager.showTitle(this, null, R.string.waitFull_bid_title, true,
				0, R.string.tv_back, 0);
	}

	@Override
	protected void init() {
		super.init();
		paraMap = DataHandler.getNewParameters("41");
		requen = Volley.newRequestQueue(this);
		mData = new ArrayList<WaitFullBidData>();
		mAdapter = new WaitFullBidAdapter(this, mData);
		mListView = (XListView) findViewById(R.id.lv_waitfullbid_list);
		mListView.setAdapter(mAdapter);
		// Load-more stays off until a reply shows at least a full page.
		mListView.setPullLoadEnable(false);
		mListView.setXListViewListener(this);
		mListView.setOnItemClickListener(this);
		setRequest(1, refreshListen);
	}

	private void setRequest(int currPage, Response.Listener<JSONObject> listener) {
		// paraMap is shared, so each call overwrites the page and id left by the previous one.
		paraMap.put("currPage", currPage + "");
		// Needs a logged-in user. The id is read fresh for each request.
		paraMap.put("id", ((BaseApplication)getApplication()).getCurrentUser().getId());
		JsonObjectRequest request = new JsonObjectRequest(DataHandler.getBuildUrl(paraMap), null, listener,
				DataHandler.getEor(this, mListView));
		requen.add(request);
	}

	private Response.Listener<JSONObject> refreshListen = new Response.Listener<JSONObject>() {

		@Override
		public void onResponse(JSONObject jobj) {
			Log.i(TAG, jobj.toString());
			if (JSONManager.getError(jobj) == ParentEntity.OK) {
				// Clearing here, before dataHandler appends, makes a refresh replace the list
				// rather than add to it. On a failed reply the old rows stay.
				mData.clear();
				currPage = 1;
				mListView.setRefreshTime("最近更新于："+new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
			}
			dataHandler(jobj);
			mListView.stopRefresh();
		}
	};
	
	private Response.Listener<JSONObject> loadMoreListen = new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject jobj) {
			// Example: after page 1, onLoadMore asks for page 2, and a good non-empty reply sets
			// currPage to 2. A failed or empty reply leaves it at 1, so the next pull asks for
			// page 2 again.
			if (JSONManager.getError(jobj) == ParentEntity.OK && JSONManager.getInt(jobj, "totalNum") > 0) {
				currPage++;
			}
			dataHandler(jobj);
			mListView.stopLoadMore();
		}
	};
	
	private void dataHandler(JSONObject jobj) {
		if (JSONManager.getError(jobj) == ParentEntity.LOGIN_EXPIRED) {
			UIManager.getLoginDialog(this, R.string.please_login_expired);
		} else if (JSONManager.getError(jobj) == ParentEntity.OK) {
			int totalNum = JSONManager.getInt(jobj, "totalNum");
			// Each list element is turned back into text and parsed with fastjson into
			// WaitFullBidData. A JSONException ends the loop and keeps the rows added so far.
			if (JSONManager.getError(jobj) == ParentEntity.OK && totalNum > 0) {
				try {
					JSONArray jArr = jobj.getJSONArray("list");
					for (int i = 0; i < jArr.length(); i++) {
						mData.add(JSON.parseObject(jArr.get(i).toString(), WaitFullBidData.class));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			mAdapter.notifyDataSetChanged();
			if (totalNum == 0) {
				Toast.makeText(this, getString(R.string.tv_empty_info), Toast.LENGTH_LONG).show();
			}
			// totalNum is compared with the page length to decide whether more pages may exist.
			if (totalNum >= Constant.SINGLEPAGE_LENGTH) {
				mListView.setPullLoadEnable(true);
			}
		} else {
			Toast.makeText(this, JSONManager.getMsg(jobj), Toast.LENGTH_LONG).show();
		}
	}

	public void onRefresh() {
		setRequest(1, refreshListen);
	}

	public void onLoadMore() {
		setRequest(currPage + 1, loadMoreListen);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, Object> p = new HashMap<String, Object>();
		// The row id is used as an index into mData, so the adapter's ids must equal positions in
		// that list.
		p.put("borrowId", mData.get((int) id).getBid_id());
		UIManager.switcher(this, InvestMetropolisDetailsActivity.class, p);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The screen's own queue: stop its dispatcher threads.
		requen.stop();
	}

}
