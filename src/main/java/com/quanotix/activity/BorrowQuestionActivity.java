/*
 * Shows a paged list of questions for the borrow record named by the "borrowId" intent extra,
 * where pull-down reloads page 1 and pull-up fetches the next page. Both gestures go through
 * setRequest, which builds a request with code "13" and adds it to this activity's own Volley
 * queue. The matching listener adjusts currPage, then dataHandler appends the rows to mData, the
 * list the adapter displays. init starts a first pull refresh, and onResume starts another when
 * the shared DataHandler.update flag is set. A button opens BorrowerQuestionMsgActivity with the
 * borrowId and bidUserIdSign extras.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quanotix.R;
import com.quanotix.adapter.BorrowQuestionAdpter;
import com.quanotix.base.ParentEntity;
import com.quanotix.engine.DataHandler;
import com.quanotix.manager.Constant;
import com.quanotix.manager.JSONManager;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.UIManager;
import com.quanotix.pulltorefresh.PullToRefreshBase;
import com.quanotix.pulltorefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BorrowQuestionActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {
	public PullToRefreshListView mpull ;
	public BorrowQuestionAdpter mAdpater;
	public ListView mListView ;
	private List<Map<String, Object>> mData ;
	private Map<String , String> paraMap ;
	private RequestQueue requen ;
	/**
	 * Last page loaded with rows. It starts at 1, goes back to 1 on a non-empty reload, and rises
	 * by one on each non-empty load-more.
	 */
	private int currPage = 1 ;
	/**
	 * Handles page-1 reloads. Old rows are cleared only when the reply is OK and has at least one
	 * question, so an empty or failed reload keeps what is already listed.
	 */
	private Response.Listener<JSONObject> initListen = new Response.Listener<JSONObject>() {

		@Override
		public void onResponse(JSONObject jobj) {
			try {
				if(JSONManager.getError(jobj) == ParentEntity.OK){
					if(jobj.getJSONArray("questionList").length() > 0){
						mData.clear();
						currPage = 1 ;
						mpull.setLastUpdatedLabel(new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// This runs even when the check above failed or threw, so an error reply still reaches
			// dataHandler and shows its empty-list toast.
			dataHandler(jobj);
			mpull.onPullDownRefreshComplete();
		}
	};
	/**
	 * currPage moves only when the page had rows, so after an empty reply the next pull-up asks
	 * for the same page again; e.g. currPage 2, page 3 returns rows, currPage becomes 3.
	 */
	private Response.Listener<JSONObject> loadMoreListen = new Response.Listener<JSONObject>() {

		@Override
		public void onResponse(JSONObject jobj) {
			try {
				if(JSONManager.getError(jobj) == ParentEntity.OK){
					if(jobj.getJSONArray("questionList").length() > 0){
						currPage ++ ;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			dataHandler(jobj);
			mpull.onPullUpRefreshComplete();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		setContentView(R.layout.activity_borrower_question);
		super.onCreate(savedInstanceState);
		TitleManager.showTitle(this, null, R.string.borrower_question_title, true, 0,
				R.string.tv_back, 0);
	}
	
	@Override
	protected void init() {
		super.init();
		mData = new ArrayList<Map<String,Object>>() ;
		mListView = getListView(mpull);
		mAdpater = new BorrowQuestionAdpter(this, mData);
		mListView.setAdapter(mAdpater);
		requen = Volley.newRequestQueue(this);
		mpull.doPullRefreshing(true, 500);
	}
	/**
	 * The currPage parameter is the page wanted, not the field. A fresh parameter map is built on
	 * every call, and getExtras() must be non-null.
	 */
	private void setRequest(int currPage,Response.Listener<JSONObject> listener){
		paraMap = DataHandler.getNewParameters("13");
		String borrowId = this.getIntent().getExtras().getString("borrowId") ;
		// Concatenating with "" turns a missing extra into the text "null" instead of a null
		// value.
		paraMap.put("borrowId", borrowId+"");
		paraMap.put("currPage", currPage+"");
		JsonObjectRequest request = new JsonObjectRequest(DataHandler.getBuildUrl(paraMap), null, listener,
				DataHandler.getEor(this,mpull));
		requen.add(request);
	}

	@Override
	protected void findViews() {
		super.findViews();
		mpull= initPullRefresh(R.id.borrwer_pull, this);
		findViewById(R.id.borrower_ques_btn).setOnClickListener(this);
	}
	/**
	 * Appends rows only when the reply is OK and questionsNum is above zero, and otherwise shows
	 * the empty-list toast. A page shorter than Constant.SINGLEPAGE_LENGTH turns pull-up loading
	 * off: with a length of 10, 7 rows stop paging and 10 rows keep it on.
	 */
	private void dataHandler(JSONObject jobj){
		if (JSONManager.getError(jobj) == ParentEntity.OK
				&& JSONManager.getInt(jobj, "questionsNum") > 0) {
			try {
				JSONArray pageArr = jobj.getJSONArray("questionList");
				for (int i = 0; i < pageArr.length(); i++) {
					Map<String, Object> m = JSONManager
							.getMapForJson(pageArr.getJSONObject(i));
					mData.add(m);
				}
				if (pageArr.length() < Constant.SINGLEPAGE_LENGTH)
					mpull.setHasMoreData(false);
				else
					mpull.setHasMoreData(true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mAdpater.notifyDataSetChanged();
			mListView.setOnItemClickListener(this);
		} else{
			Toast.makeText(this, getString(R.string.borrower_question_list_empty), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Turns on pull-up loading and sends both pull gestures to the given listener.
	 */
	public PullToRefreshListView initPullRefresh(int resId,
			PullToRefreshBase.OnRefreshListener<ListView> refreshListener) {
		PullToRefreshListView pullRefresh = (PullToRefreshListView) findViewById(resId);
		pullRefresh.setPullLoadEnabled(true);
		// 设置刷新的监听器
		pullRefresh.setOnRefreshListener(refreshListener);
		return pullRefresh;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}

	@Override
	public void onClick(View arg0) {
		if(arg0.getId() == R.id.borrower_ques_btn){
			String borrowId = this.getIntent().getExtras().getString("borrowId") ;
			String bidUserIdSign = this.getIntent().getExtras().getString("bidUserIdSign") ;
			Map<String, Object> mData = new HashMap<String, Object>() ;
			mData.put("borrowId", borrowId);
			mData.put("bidUserIdSign", bidUserIdSign);
			UIManager.switcher(this, BorrowerQuestionMsgActivity.class, mData);
		}
	}
	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		setRequest(1, initListen);
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Asks for one page past the last non-empty page. currPage itself changes only in
		// loadMoreListen.
		setRequest((currPage+1), loadMoreListen);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The flag is static and shared, and it is cleared before the refresh so one set causes
		// exactly one reload.
		if(DataHandler.update){
			DataHandler.update = false ;
			mpull.doPullRefreshing(true, 500);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requen.stop();
	}
}
