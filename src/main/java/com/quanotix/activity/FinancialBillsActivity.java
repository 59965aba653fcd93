/*
 * Lists the current user's financial bills page by page, filtered by two spinners and a search
 * box, and opens the detail screen for a tapped row. Filter changes, Enter, typing and
 * pull-to-refresh call setRequest for page 1 with refreshListen, while pulling up asks for the
 * next page with loadMoreListen. Each listener first adjusts currPage or clears mData. It then
 * hands the reply to dataHandler, which checks the error code, appends the parsed rows and sets
 * whether pull-up stays enabled.
 */
package com.quanotix.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.adapter.design.MySpinnerAdapter;
import com.quanotix.adapter.FinancialBilAdapter;
import com.quanotix.base.ParentEntity;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.FinancialBilData;
import com.quanotix.manager.Constant;
import com.quanotix.manager.JSONManager;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.UIManager;
import com.quanotix.view.SearchEditText;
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

/**
 * 
 *@描述：理财账单列表 
 */
public class FinancialBillsActivity extends BaseActivity implements AdapterView.OnItemClickListener,XListView.IXListViewListener,AdapterView.OnItemSelectedListener{
	private XListView mListView;
	private FinancialBilAdapter mAdapter;
	private RequestQueue requen;
	private List<FinancialBilData> mData;
	private String TAG="FinancialBillsActivity";
	private Spinner lv_financial_isRepay,lv_financial_isOverdue;
	private SearchEditText top_search_edit;//查询
	/**当前页码*/
	private int  currPage=1;
	private boolean isInit=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_financial_bills);
		super.onCreate(savedInstanceState);
		TitleManager.showTitle(this,null,
				R.string.financial_bills_title, 
				true, 
				0, 
				R.string.tv_back, 
				0);
	}
	protected void findViews() {
		super.findViews();
		mListView = (XListView) findViewById(R.id.lv_financial_list);
		mListView.setOnItemClickListener(this);
		lv_financial_isRepay =   (Spinner) findViewById(R.id.lv_financial_isRepay);
		lv_financial_isOverdue=   (Spinner) findViewById(R.id.lv_financial_isOverdue);
		lv_financial_isRepay.setOnItemSelectedListener(this);
		lv_financial_isOverdue.setOnItemSelectedListener(this);
	}

	

	/**
	 * Created once in init and reused: each setRequest overwrites the same six keys, so only the
	 * newest filter values are sent.
	 */
	private Map<String, String> paraMap;//请求参数

	
	@SuppressLint("NewApi")
	protected void init() {
		super.init();
		paraMap = DataHandler.getNewParameters("35");
		requen = Volley.newRequestQueue(this);
		mData=new ArrayList<FinancialBilData>();
		mAdapter = new FinancialBilAdapter(this, mData, null);
		mListView.setAdapter(mAdapter);
		// Pull-up loading starts off; dataHandler turns it on once a reply reports enough rows.
		mListView.setPullLoadEnable(false);
		mListView.setXListViewListener(this);
		
		MySpinnerAdapter isRepay = new MySpinnerAdapter(this, new ArrayList());
		isRepay.addAll(getResources().getStringArray(R.array.financial_isRepay));
		lv_financial_isRepay.setAdapter(isRepay);
		
		MySpinnerAdapter isOverdue = new MySpinnerAdapter(this, new ArrayList());
		isOverdue.addAll(getResources().getStringArray(R.array.financial_isOverdue));
		lv_financial_isOverdue.setAdapter(isOverdue);
		
		lv_financial_isRepay.setOnItemSelectedListener(this);
		lv_financial_isOverdue.setOnItemSelectedListener(this);
		
		top_search_edit=(SearchEditText) findViewById(R.id.lv_financial_edit); 
		top_search_edit.setOnClearListener(new SearchEditText.ClearAction() {
			
			@Override
			public void onClear() {
				// Clearing the box reloads page 1 only when the list has nothing in it.
				if(mData.isEmpty()){
					setRequest(1, refreshListen);	
				}
			}
		});
		top_search_edit.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Only ACTION_UP sends, so one Enter press makes one request instead of one
                    // each for down and up; returning false leaves the key for the edit text's own
                    // handling.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                    	setRequest(1, refreshListen);	
                    	InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    	if(imm.isActive()){
                    		imm.hideSoftInputFromWindow( v.getApplicationWindowToken() , 0);
                    	}
                          }
                }
                return false;
            }
        });
		top_search_edit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				// Every keystroke sends a page-1 request, which cancels one still unanswered, so
				// an outdated reply can't refill the list.
				setRequest(1, refreshListen);		
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		setRequest(1,refreshListen);
	}
	private void setRequest(int currPage,Response.Listener<JSONObject> listener) {
		// Spinner positions go out as numbers, so position 0 means the first entry of the matching
		// string array.
		paraMap.put("payType", ""+lv_financial_isRepay.getSelectedItemPosition());
		paraMap.put("isOverType", ""+lv_financial_isOverdue.getSelectedItemPosition());
		paraMap.put("currPage", currPage+"");
		paraMap.put("keyType", "0");
		paraMap.put("key",  top_search_edit.getText().toString());
		paraMap.put("id", ((BaseApplication)getApplication()).getCurrentUser().getId());
		
		JsonObjectRequest reques= new JsonObjectRequest(DataHandler.getBuildUrl(paraMap), null,// url 参数
				listener, DataHandler.getEor(this,mListView));
		// Requests are tagged with their listener object. A new refresh therefore cancels a
		// pending refresh and a new load-more cancels a pending load-more, but neither cancels the
		// other.
		requen.cancelAll(listener);
		reques.setTag(listener);
		requen.add(reques);
		
		
	}
	private void dataHandler(JSONObject jobj){
		// An expired login shows the login dialog and any other error code shows the server
		// message; both return before the list or pull-up state changes.
		if(JSONManager.getError(jobj)==ParentEntity.LOGIN_EXPIRED){
			UIManager.getLoginDialog(this, R.string.please_login_expired);
			return;
		}else if(JSONManager.getError(jobj)!=ParentEntity.OK){
			Toast.makeText(this, JSONManager.getMsg(jobj), Toast.LENGTH_LONG).show();
			return;
		}
		int totalNum=JSONManager.getInt(jobj, "totalNum");
		if(JSONManager.getError(jobj)==ParentEntity.OK){
			if (totalNum>0) {		
				try {
				JSONArray jArr=jobj.getJSONArray("list");
					for(int i=0;i<jArr.length();i++){
						mData.add(JSON.parseObject(jArr.get(i).toString(), FinancialBilData.class));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		mAdapter.notifyDataSetChanged();
		// totalNum, not the rows in this page, decides pull-up. A total of 0 turns it off with an
		// empty notice, a total of at least SINGLEPAGE_LENGTH turns it on, and anything between
		// leaves it as it was.
		if(totalNum==0){
			Toast.makeText(this, getString(R.string.tv_empty_info), Toast.LENGTH_LONG).show();
			mListView.setPullLoadEnable(false);
		}else if(totalNum>=Constant.SINGLEPAGE_LENGTH){
			mListView.setPullLoadEnable(true);
		}
		// Reached only after an OK reply, so spinner changes send requests only once one page has
		// loaded.
		isInit=true;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		requen.stop();
	}
	@Override
	public void onRefresh() {
		setRequest(1,refreshListen);
	}
	@Override
	public void onLoadMore() {
		// Asks for the page after currPage; currPage itself moves only when that reply comes back
		// OK.
		setRequest(currPage+1,loadMoreListen);
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long id) {
		Map<String, Object> p = new HashMap<String, Object>();
		// The row id, cast to int, indexes mData, and the bill's sign is what the detail screen
		// reads as billId.
		p.put("billId", mData.get((int)id).getSign());
		UIManager.switcher(this, FinancialBillDetailActivity.class, p);
	}
	
	//刷新事件
	private Response.Listener<JSONObject> refreshListen=new Response.Listener<JSONObject>(){
		
		@Override
		public void onResponse(JSONObject jobj) {
			Log.i(TAG, jobj.toString());
			// Old rows are dropped and the page reset only on an OK reply, so a failed refresh
			// keeps the previous list on screen.
			if(JSONManager.getError(jobj)==ParentEntity.OK){
				mData.clear();
				currPage=1;
				mListView.setRefreshTime("最近更新于："
						+ new SimpleDateFormat("MM-dd HH:mm")
								.format(new Date()));
			}
			dataHandler(jobj);
			// Runs after every reply, error ones included, so the refresh header stops on a server
			// error too.
			mListView.stopRefresh();
		}
	}; 
	
	//加载更多事件
	private Response.Listener<JSONObject> loadMoreListen=new Response.Listener<JSONObject>(){
		@Override
		public void onResponse(JSONObject jobj) {
			if(JSONManager.getError(jobj)==ParentEntity.OK){
				if(JSONManager.getInt(jobj, "totalNum")>0){
					// For example, with currPage 1 a load-more asks for page 2; an OK reply with
					// totalNum above 0 sets currPage to 2, so the next pull asks for page 3.
					currPage=currPage+1;
				}
			}
			dataHandler(jobj);
			mListView.stopLoadMore();
		}
	}; 
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
	// A Spinner reports its initial selection once laid out; isInit stops those callbacks from
	// sending extra requests before the first page is in.
	if(isInit)
		setRequest(1,refreshListen);
		
	}
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
		
	}


}
