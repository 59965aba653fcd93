/*
 * Puts a pull-to-refresh ListView into the HP_Fragment frame and pages through server data.
 * mCurrentPage is sent as currPage. A pull-down resets it to 1 and sends a refresh, a pull-up
 * advances it and sends an append, and a failed append steps it back. Replies whose list field
 * parses into the subclass's item type go into mData, which is emptied first for a refresh. Rows
 * are drawn through getItemView, getViewHolder and bindViews.
 */
package com.quanotix.base;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.quanotix.manager.Constant;
import com.quanotix.pulltorefresh.PullToRefreshBase;
import com.quanotix.pulltorefresh.PullToRefreshListView;
import com.quanotix.utils.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 
 * 1.处理列表刷新加载逻辑，开放获取刷新列表控件，开放子控件处理权限，
 * 对于多个列表形式，可能会是瀑布流，所以通过指定getViewHolder和getItemView来获取模板，显示逻辑手动实现
 *
 */
public abstract class HP_ListFragment extends HP_Fragment implements PullToRefreshBase.OnRefreshListener,AdapterView.OnItemClickListener{
	
	private int mCurrentPage = 1;
	protected PullToRefreshListView mRefreshView;
	protected ListView mListView;
	protected MyListAdapter mAdapter;

	/**
	 * Backing list for the adapter; change it through the adapter methods, which notify the
	 * ListView, except clear.
	 */
	protected final List<BaseEntity> mData = new ArrayList<BaseEntity>();
	
	@Override
	@SuppressWarnings("deprecation")
	//构建出加载view，按需加入子view，一定要初始化这个adapter
	protected View getContentView() {
		
		mRefreshView = new PullToRefreshListView(mActivity);
		/**
		 * 设置相关监听
		 */
		mRefreshView.setOnRefreshListener(this);
		mRefreshView.setPullLoadEnabled(isLoadMoreEnable());
		/**
		 * 获取控件
		 */
		mListView = mRefreshView.getRefreshableView();
		/**
		 * 装载ListView
		 */
		initListView(mListView);
		addLIstViewHeadView();
		/**
		 * 创建Adapter
		 */
		mAdapter = new MyListAdapter();
		mListView.setAdapter(mAdapter);
		
		return mRefreshView;
	}
	
	protected void addLIstViewHeadView(){
		
	}
	
	@SuppressWarnings("deprecation")
	protected void initListView(ListView lv){
		lv.setSelector(new ColorDrawable());
		lv.setCacheColorHint(0);
		lv.setOnItemClickListener(this);
	}
	
	protected boolean isLoadMoreEnable(){
		return true;
	}

	@Override
	public void request(Map<String, String> params) {
		// Every initial load carries the current page, so a retry after paging asks for that page,
		// not page 1.
		params.put("currPage", String.valueOf(mCurrentPage));
		super.request(params);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Pull-down goes back to page 1, so paging is possible again.
		mCurrentPage = 1;
		mRefreshView.setHasMoreData(true);
		Map<String, String> params = getRequestParams();
		if(params != null){
			params.put("currPage", String.valueOf(mCurrentPage));
			requestForRefresh(params);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Advances now; a failed request steps back, so a retry asks for the same page.
		mCurrentPage++;
		Map<String, String> params = getRequestParams();
		if(params != null){
			params.put("currPage", String.valueOf(mCurrentPage));
			requestForAppend(params);
		}
	}
	
	/**
	 * 在父类处理之后（后台返回了正确的值），子类才处理。
	 */
	@Override
	public void onNetSuccess(Request request, JSONObject response) {
		Object tag = request.getTag();
		// Init and refresh loads both close the pull-down header and stamp the update time; append
		// loads close the footer.
		if(tag.equals(TAG_REFRESH)||tag.equals(TAG_INIT)){
			mRefreshView.onPullDownRefreshComplete();
			mRefreshView.setLastUpdatedLabel(DateFormatUtils.getCurrentTime());
		}else if(tag.equals(TAG_APPEND)){
			mRefreshView.onPullUpRefreshComplete();
		}
		Class<? extends BaseEntity> type = getItemType();
		// Subclasses that return no item type get no automatic binding and must read the reply in
		// their own onNetSuccess.
		if(type != null)
			commonBindItems(request, response, type);
	}
	
	private void commonBindItems(Request request, JSONObject response, Class<? extends BaseEntity> type){
		// optString and optInt give empty text and 0 for missing fields, so a reply without a list
		// adds nothing.
		String listJson = response.optString("list");
		int totalNum=response.optInt("totalNum");
		
		if(!TextUtils.isEmpty(listJson)){
			List<? extends BaseEntity> list = JSON.parseArray(listJson, type);
			// Only a refresh replaces the data; init and append both add to it.
			if(TAG_REFRESH.equals(request.getTag()))
				mAdapter.clear();
			mAdapter.appendData(list);
			// A short page, or an adapter count equal to totalNum, ends paging. For example, with
			// totalNum 30, reaching 30 rows stops pull-up loads even when the last page was full.
			if(list.size()<Constant.SINGLEPAGE_LENGTH||totalNum==mAdapter.getCount())
				mRefreshView.setHasMoreData(false);
		}
	}
	
	protected Class<? extends BaseEntity> getItemType(){
		return null;
	}
	
	@Override
	public void onNetFailed(Request request, VolleyError error) {
		Object tag = request.getTag();
		// A failed refresh only closes the header; the pull-down already set the page back to 1.
		if(tag.equals(TAG_REFRESH))
			mRefreshView.onPullDownRefreshComplete();
		else if(tag.equals(TAG_APPEND)){
			mRefreshView.onPullUpRefreshComplete();
			// Example: pulling up from page 2 requests page 3. If that fails, the counter returns
			// to 2 and the next pull asks for page 3 again.
			mCurrentPage--;
		}
	}

	@Override
	public void onNetIllegal(Request request, JSONObject response) {
		// An error reply fails the pull as a network failure does.
		onNetFailed(request, null);
	}
	
	/**
	 * 重写这个方法来绑定子view
	 */
	public void bindViews(int pos, BaseEntity entity, BaseViewHolder holder){
		
	}
	
	/**
	 * Called once for each newly built row view; the holder it returns is stored as the view's tag
	 * and reused when the row is recycled.
	 */
	public abstract BaseViewHolder getViewHolder(View parentView);
	
	public abstract View getItemView();
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	public class MyListAdapter extends BaseAdapter{

		protected MyListAdapter(){
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row IDs come from each entity's baseId, which the ListView passes to onItemClick as
			// id.
			return mData.get(position).getBaseId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BaseViewHolder holder;
			if(convertView == null){
				convertView =getItemView();
				holder = getViewHolder(convertView);
				convertView.setTag(holder);
			}else{
				holder = (BaseViewHolder) convertView.getTag();
			}
			bindViews(position, mData.get(position), holder);
			return convertView;
		}
		
		/**
		 *清除数据，由于暴露了data，所以在使用此Adapter的时候优先使用此方法
		 */
		public void clear(){
			// Does not notify the ListView; callers must notify or append afterwards, as
			// commonBindItems does.
			mData.clear();
		}
		
		/**
		 * 常用方法封装出来。
		 */
		public void clearAndNotify(){
			mData.clear();
			this.notifyDataSetChanged();
		}
		
		public void appendData(List<? extends BaseEntity> list){
			if(list != null){
				mData.addAll(list);
				this.notifyDataSetChanged();
			}
		}
		
		public void setData(List<? extends BaseEntity> list){
			if(list != null){
				mData.clear();
				mData.addAll(list);
				this.notifyDataSetChanged();
			}
		}
	}
}
