/*
 * Fragment base that captures the host activity and a shared Volley request queue. It calls
 * onPageFirstSelected once, the first time the page is both created and visible to the user. The
 * check runs in two places because either event can come last. onActivityCreated handles a hint
 * that is already set, and setUserVisibleHint handles a view that already exists. initPageSelected
 * blocks a second call.
 */
package com.quanotix.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.volley.RequestQueue;
import com.quanotix.activity.BaseActivity;

public class HP_BaseFragment extends Fragment implements HP_OnPageSelected{

	protected OnDataLoadedListener mLoadedListener;
	protected BaseActivity mActivity;
	protected RequestQueue mRequestQueue;
	
	//onPageFirstSelected是否已经执行过
	protected boolean initPageSelected;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException unless the host activity extends BaseActivity.
		mActivity = (BaseActivity) activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Relies on onAttach having set mActivity first.
		mRequestQueue=MySingleton.getInstance(mActivity).getRequestQueue();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		//当前可见且还没有执行过时，在这里触发第一次选中
		if(!initPageSelected && getUserVisibleHint()){
			onPageFirstSelected();
			initPageSelected = true;
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if(!initPageSelected && isVisibleToUser && isVisible()){
			onPageFirstSelected();
			initPageSelected = true;
		}
	}

	@Deprecated
	@Override
	public final void onPageSelected(int pagePosition) {
		
	}
	
	/**
	 * 第一次选中的时候，上一个可能以前有，可能没有
	 */
	public void onPageFirstSelected(){
		
	}

	public void setOnDataLoadedListener(OnDataLoadedListener l){
		mLoadedListener = l;
	}
	
	public static interface OnDataLoadedListener{
		public void onDataLoaded(BaseEntity entity);
	}
}
