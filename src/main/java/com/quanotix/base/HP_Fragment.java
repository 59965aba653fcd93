/*
 * Wraps subclass content in a shared frame with an optional title bar and a load-status box, and
 * runs JSON requests through Volley. Each request carries a tag (init, refresh, append or silent)
 * that comes back with the reply and decides whether the status box changes. Replies are parsed
 * into ParentEntity. An expired login opens a login dialog, the error code routes to onNetSuccess
 * or onNetIllegal, and transport errors go to onNetFailed.
 */
package com.quanotix.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quanotix.R;
import com.quanotix.engine.DataHandler;
import com.quanotix.manager.UIManager;
import com.quanotix.view.LoadStatusBoxBase;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

/**
 * 知识点
 *  1.创建了一个新的view对象（getContentView）
 *    如果返回super.onCreateView，会多出一个
 *  2.创建了一个新的标题栏（按指定的样式）
 */
public abstract class HP_Fragment extends HP_BaseFragment implements VolleyResponse.ResponseListener{

	public static final String TAG_INIT = "init";
	public static final String TAG_REFRESH = "refresh";
	public static final String TAG_APPEND = "append";
	public static final String TAG_SILENT = "silent";
	private static final String ARGS_HAS_TITLE = "has_title";
	//需要传ID的时候使用
	public static final String ARGS_ID = "id";
	private static final String ARGS_EVENT_BUS = "event_bus"; 
	
	/**
	 * Sets the flag under which onCreate registers and onDestroy unregisters this fragment on the
	 * default EventBus; returns the same bundle.
	 */
	public static Bundle enableEventBus(Bundle args){
		args.putBoolean(ARGS_EVENT_BUS, true);
		return args;
	}
	
	public static Bundle putId(Bundle args, String id){
		args.putString(ARGS_ID, id);
		return args;
	}
	
	//在onAttach中保存的参数
	private Bundle arguments;
	
	protected View mContentView;
	protected LoadStatusBoxBase mLoadingView;
	protected TitleBar mTitleBar;
	protected boolean refreshFlag;
	
	public static Bundle configNoTitle(){
		return configTitleArgs(false);
	}
	
	public static Bundle configTitleArgs(boolean hasTitle){
		Bundle args = new Bundle();
		args.putBoolean(ARGS_HAS_TITLE, hasTitle);
		return args;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Cached here so onCreate and onDestroy read the same bundle for the EventBus flag.
		arguments = getArguments();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(arguments != null && arguments.getBoolean(ARGS_EVENT_BUS, false)){
			EventBus.getDefault().register(this);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		boolean hasTitle = true;
		// Missing arguments, or a missing key, both mean a title bar is shown.
		if(getArguments()!=null)
			hasTitle = getArguments().getBoolean(ARGS_HAS_TITLE, true);

		View layout = inflater.inflate(hasTitle ? R.layout.base_fragment : R.layout.base_fragment_no_title, container, false);
		/**
		 * 配置加载控件
		 */
		mLoadingView=(LoadStatusBoxBase) layout.findViewById(R.id.loadStatusBox);
		// Tapping the status box retries the initial load with fresh parameters.
		mLoadingView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				request(getRequestParams());
			}
		});
		// Starts in the success state so the content shows until a load is made.
		mLoadingView.success();
		/**
		 * 配置TitleBar
		 */
		mTitleBar = new TitleBar(layout);
		/**
		 * 设置ContentView
		 */
		ViewGroup contentContainer = (ViewGroup) layout.findViewById(R.id.contentContainer);
		mContentView=getContentView();
		contentContainer.addView(mContentView,0);
		/**
		 * 配置ButterKnife
		 */
		ButterKnife.bind(this,mContentView);
		
		initViewOrData();
		
		return layout;
	}
	
	@SuppressWarnings("deprecation")
	protected void setTitle(int title){
		mTitleBar.setTitleBar(title);
	}
	
	@SuppressWarnings("deprecation")
	protected void setTitle(CharSequence title){
		mTitleBar.setTitleBar(title);
	}
	
	@SuppressWarnings("deprecation")
	protected void setTitle(boolean showBack, int title){
		mTitleBar.setTitleBar(showBack, title);
	}
	
	@SuppressWarnings("deprecation")
	protected void setTitle(boolean showBack, CharSequence title){
		mTitleBar.setTitleBar(showBack, title);
	}
	
	protected void initViewOrData(){ }
	
	/**
	 * The default returns null; subclasses that load data override it to supply query parameters.
	 */
	public Map<String, String> getRequestParams(){
		return null;
	}
	
	public void request(final Map<String, String> params){
		performRequest(params,TAG_INIT);
	}
	
	public void requestForRefresh(final Map<String, String> params){
		performRequest(params,TAG_REFRESH);
	}
	
	public void requestForAppend(final Map<String, String> params){
		performRequest(params,TAG_APPEND);
	}
	
	public void requestForSilent(final Map<String, String> params){
		performRequest(params,TAG_SILENT);
	}
	
	private void performRequest(final Map<String, String> params,String tag){
		VolleyResponse response=new VolleyResponse(); 
		// DataHandler builds the URL from the parameters, and a null body makes this a GET. One
		// VolleyResponse receives both success and error callbacks.
		final com.android.volley.Request<JSONObject> request=new JsonObjectRequest(DataHandler.getBuildUrl(params), null, response, response);
		request.setTag(tag);
		response.setReponseListener(this);
		response.setRequest(request);
		mRequestQueue.add(request);
		// Only an initial load shows the loading state; refresh, append and silent loads leave the
		// current view alone.
		if(TAG_INIT.equals(tag))
			mLoadingView.loading();
	}
	
	@Override
	public final void onSuccess(Request request, JSONObject response) {
		// Stays null when the body cannot be parsed, which is then handled like an error reply.
		ParentEntity parent=null;
		try {
			parent=JSON.parseObject(response.toString(), ParentEntity.class);
		} catch (Exception e) {
			//反序列化出错
			e.printStackTrace();
		}
		// The expiry dialog appears whatever the tag, even for silent loads, and the reply still
		// goes on to onNetIllegal.
		if(parent!=null&&parent.isLoginExpired())
			UIManager.getLoginDialog(mActivity,R.string.please_login_expired);
		// Example: an init reply with error -1 marks the status box success and calls
		// onNetSuccess. An init reply with error -2 marks it failed, opens the login dialog and
		// calls onNetIllegal.
		if(TAG_INIT.equals(request.getTag())){
			if(parent!=null&&parent.isSuccess())
				mLoadingView.success();
			else
				mLoadingView.failed();
		}
		if(parent!=null&&parent.isSuccess())
			onNetSuccess(request, response);
		else
			onNetIllegal(request, response);
	}
	
	/**
	 * Empty hooks for subclasses; onNetIllegal gets replies whose error field is not OK or that
	 * could not be parsed.
	 */
	public void onNetSuccess(Request req,JSONObject response){}
	
	public void onNetIllegal(Request req,JSONObject response){}

	@Override
	public void onFailed(Request request, VolleyError error) {
		if(TAG_INIT.equals(request.getTag()))
			mLoadingView.failed();
		onNetFailed(request, error);
	}
	
	public void onNetFailed(Request request, VolleyError error){}
	
	@Override
	public void onResume() {
		super.onResume();
		// A subclass sets refreshFlag to reload with the init tag the next time the fragment
		// resumes; the flag is then cleared.
		if(refreshFlag){
			request(getRequestParams());
			refreshFlag=false;
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(arguments != null && arguments.getBoolean(ARGS_EVENT_BUS, false)){
			EventBus.getDefault().unregister(this);
		}
	}
	
	protected abstract View getContentView();
}
