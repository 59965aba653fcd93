/*
 * Shows a searchable, paged list of debt transfers with pull-down refresh, pull-up append and a
 * detail screen on item click. Every request takes its parameters from getRequestParams, which
 * reads the current search text and the shared page counter mCurrPage. onNetSuccess builds a new
 * adapter when the page is 1 and appends otherwise, so a refresh must reset the counter before
 * requesting. Typing, a BusTransfer event and pull-down all lead to onPullDownToRefresh. Each row
 * runs a countdown kept as the tag of its time view, cancelled when the row is reused and in
 * onDestroyView.
 */
package com.quanotix.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.quanotix.R;
import com.quanotix.activity.InvestDebtDetailsActivity;
import com.quanotix.adapter.BaseListAdapter;
import com.quanotix.base.HP_Fragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.BusTransfer;
import com.quanotix.entity.DebtRight;
import com.quanotix.manager.StringManager;
import com.quanotix.manager.ToastManager;
import com.quanotix.pulltorefresh.PullToRefreshBase;
import com.quanotix.pulltorefresh.PullToRefreshListView;
import com.quanotix.utils.CountDownHelper;
import com.quanotix.utils.ViewHolderUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomeTransferFragment extends HP_Fragment implements PullToRefreshBase.OnRefreshListener, AdapterView.OnItemClickListener{
	@Bind(R.id.edtSearch)
	EditText edtSearch;
	@Bind(R.id.pullLv)
	PullToRefreshListView pullLv;
	private ListView lv;
	private TransferListAdater mAdapter;
	/**记录请求页码*/
	private int mCurrPage = 1;
	private static final int MSG_SEARCH = 0;
	private static final long SEARCH_DELAY = 2000;
	
	/**初始化方法*/
	public static HomeTransferFragment getInstance() {
		HomeTransferFragment ins = new HomeTransferFragment();
		ins.setArguments(enableEventBus(configNoTitle()));
		return ins;
	}
	
	@Override
	protected View getContentView() {
		return View.inflate(mActivity, R.layout.act_transfer, null);
	}

	@Override
	protected void initViewOrData() {
		lv = pullLv.getRefreshableView();
		// An empty ColorDrawable as selector hides the press highlight, and the transparent cache
		// hint avoids a colored background while scrolling.
		lv.setSelector(new ColorDrawable());
		lv.setCacheColorHint(0x00000000);
		lv.setDivider(null);
		lv.setVerticalScrollBarEnabled(false);
		lv.setOnItemClickListener(this);
		pullLv.setOnRefreshListener(this);
		// Typing does not search at once: each change drops the pending MSG_SEARCH and posts a new
		// one, so the search runs once, 2000 ms after the last keystroke.
		edtSearch.addTextChangedListener(new TextWatcher() {
			
			/**每次输入后重新计时，延迟搜索*/
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mHandler.removeMessages(MSG_SEARCH);
				mHandler.sendEmptyMessageDelayed(MSG_SEARCH, SEARCH_DELAY);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		// The first load runs with mCurrPage at 1, so onNetSuccess creates the adapter that later
		// appends rely on.
		request(getRequestParams());
	}
	
	/**
	 * A BusTransfer event reloads the list from page one with the current keyword.
	 */
	public void onEventMainThread(BusTransfer event) {
		onPullDownToRefresh(pullLv);
	}
	
	@Override
	public Map<String, String> getRequestParams() {
		Map<String, String> _map = DataHandler.getNewParameters(30);
		// The keyword is read on every call, so refreshes and appends always use the current
		// search text.
		_map.put("keywords", edtSearch.getText().toString());
		_map.put("orderType", "0");
		_map.put("apr", "0");
		_map.put("debtAmount", "0");
		_map.put("loanType", "");
		_map.put("currPage", mCurrPage + "");
		return _map;
	}

	@Override
	public void onNetSuccess(Request request, JSONObject response) {
		// optInt gives 0 when totalNum is missing, which disables pull-up loading below.
		int totalNum = response.optInt("totalNum");
		List<DebtRight> _list = JSON.parseArray(response.optString("list"), DebtRight.class);
		// Page 1 replaces the whole adapter, dropping older rows; later pages extend the existing
		// one, so an append needs an earlier page-1 success.
		if(mCurrPage == 1) {
			mAdapter = new TransferListAdater(mActivity, _list);
			lv.setAdapter(mAdapter);
		} else {
			mAdapter.addData(_list);
			mAdapter.notifyDataSetChanged();
		}
		if(mAdapter.getCount() == 0)
			ToastManager.show(mActivity, "暂无数据");
		// For example, with totalNum 25 and 20 rows loaded, 20 < 25 keeps pull-up enabled; once 25
		// rows are loaded, both flags turn off.
		pullLv.setHasMoreData(mAdapter.getCount()  < totalNum);
		pullLv.setPullLoadEnabled(mAdapter.getCount() < totalNum?true:false);
		pullLv.setPullCompletedAndDate(true);
	}

	@Override
	public void onNetFailed(Request request, VolleyError error) {
		Object tag = request.getTag();
		// Refresh and append failures are told apart by the request tag, and each branch ends its
		// own pull animation.
		if(tag.equals("refresh")){
			pullLv.onPullDownRefreshComplete();
		}else if(tag.equals("append")){
			// The page raised for this append was not loaded, so the next pull-up asks for it again.
			--mCurrPage;
			pullLv.onPullUpRefreshComplete();
		}
	}

	/**下拉刷新*/
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		mCurrPage = 1;
		requestForRefresh(getRequestParams());
	}
	/**上拉加载*/
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The page is raised before the request is sent; onNetFailed lowers it again.
		++mCurrPage;
		requestForAppend(getRequestParams());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked position is used as a direct index into the adapter's data.
		DebtRight entity = mAdapter.getData().get(position);
		Intent intent = new Intent(getActivity(), InvestDebtDetailsActivity.class);
		intent.putExtra("id", entity.getId());
		// max_price is sent as a String, built by concatenation.
		intent.putExtra("max_price", entity.getMax_price() + "");
		startActivity(intent);
	}

	@Override
	public void onDestroyView() {
		// Rows cancel their countdown only when reused, so the shown and recycled rows' countdowns
		// are stopped here.
		List<View> rows = new ArrayList<View>();
		// reclaimViews collects both the visible rows and the recycled ones, so no running
		// countdown is missed.
		lv.reclaimViews(rows);
		for (View row : rows) {
			CountDownHelper countDownHelper = (CountDownHelper) ViewHolderUtil.get(row, R.id.tvRemainTime).getTag();
			if(countDownHelper != null)
				countDownHelper.cancel();
		}
		super.onDestroyView();
	}
	
	class TransferListAdater extends BaseListAdapter<DebtRight>{

		public TransferListAdater(Context context, List<DebtRight> list) {
			super(context, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused when possible; ViewHolderUtil looks up their child views.
			if(convertView == null) {
				convertView = mInflater.inflate(R.layout.item_list_transfer, parent, false);
			}
			DebtRight entity = list.get(position);
			TextView tvTitle = ViewHolderUtil.get(convertView, R.id.tvTitle);
			TextView tvRemainCopus = ViewHolderUtil.get(convertView, R.id.tvRemainCopus);
			TextView tvRemainTime = ViewHolderUtil.get(convertView, R.id.tvRemainTime);
			TextView tvBasePrice = ViewHolderUtil.get(convertView, R.id.tvBasePrice);
			TextView tvMaxPrice = ViewHolderUtil.get(convertView, R.id.tvMaxPrice);
			
			tvTitle.setText(entity.getTitle());
			tvRemainCopus.setText(StringManager.parseAmount(entity.getDebt_amount()));
			tvBasePrice.setText("拍卖底价：" + StringManager.parseAmount(entity.getTransfer_price()));
			tvMaxPrice.setText("当前最高价：" + StringManager.parseAmount(entity.getMax_price()));
			
			// A reused row may still have a countdown running for its earlier item, so it is
			// cancelled first. Otherwise it would keep writing into this row's text.
			CountDownHelper countDownHelper = (CountDownHelper) tvRemainTime.getTag();
			if(countDownHelper != null)
				countDownHelper.cancel();
			boolean canCountDown = false;
			// Only status 1 with an end time in the future counts down. For example, an end time
			// 90000 ms away starts a helper with 90000.
			if(entity.status == 1) {
				if(entity.getEnd_time() != null) {
					long mills = entity.getEnd_time().getTime() - System.currentTimeMillis();
					if(mills > 0) {
						CountDownHelper newCountDownHelper = new CountDownHelper(mills, tvRemainTime, true);
						// Storing the helper as the tag lets row reuse and onDestroyView find it
						// and cancel it.
						tvRemainTime.setTag(newCountDownHelper);
						newCountDownHelper.start();
						canCountDown = true;
					}
				}
			}
			if(!canCountDown) {
				// In every other case, an unstarted helper is ticked once at 0 to show the zero
				// state.
				new CountDownHelper(0, tvRemainTime, true).onTick(0);
			}
			
			return convertView;
		}
		
	}
	
	/**
	 * Runs the delayed search message posted by the text watcher.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Any other message is ignored; the search itself is a refresh from page one.
			if(msg.what == MSG_SEARCH)
				onPullDownToRefresh(pullLv);
		}
	};
}
