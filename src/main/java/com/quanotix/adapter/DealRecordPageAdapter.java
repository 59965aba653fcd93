/*
 * Builds a two-page pager of transaction records. Each page is a ListView made in instantiateItem
 * and backed by a RecordPage, which loads fund records for its purpose code. A RecordPage fetches
 * one page when it is created and another each time the list is scrolled to its last row. It
 * appends the results and stops once a short page arrives or the total count is reached. No state
 * survives destroyItem, so a page the pager rebuilds starts again from its first page.
 */
package com.quanotix.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.quanotix.R;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.FundsRecords;
import com.quanotix.entity.User;
import com.quanotix.manager.Constant;
import com.quanotix.utils.DateFormatUtils;
import com.quanotix.utils.ViewHolderUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 交易 pages: fund records (op 97) of one kind each, income and pay-off. Each page loads 18 records
 * at a time and asks for the next page when its end comes into view.
 */
public class DealRecordPageAdapter extends PagerAdapter {

	/** op 97 purpose of each page */
	private static final String[] PURPOSES = { "6", "7" };
	/**
	 * Titles by position, parallel to PURPOSES; the two arrays must stay the same length because
	 * getCount reads only PURPOSES.
	 */
	private static final int[] TITLES = { R.string.data_deal_income, R.string.data_deal_pay };

	private Activity mActivity;
	private RequestQueue mQueue;

	public DealRecordPageAdapter(Activity activity, RequestQueue queue) {
		mActivity = activity;
		mQueue = queue;
	}

	@Override
	public int getCount() {
		return PURPOSES.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mActivity.getString(TITLES[position]);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is the ListView itself, so an identity comparison is enough.
		return view == object;
	}

	/**
	 * The RecordPage is not stored anywhere: the ListView holds it as both adapter and scroll
	 * listener, which keeps it alive as long as the view.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ListView lv = new ListView(mActivity);
		new RecordPage(lv, PURPOSES[position]);
		container.addView(lv);
		return lv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * Adapter and scroll listener for one page. mLoading blocks a second request while one is
	 * pending, and mHasMore stops requests after the last page.
	 */
	private class RecordPage extends BaseAdapter implements AbsListView.OnScrollListener {

		private List<FundsRecords> mData = new ArrayList<FundsRecords>();
		private String mPurpose;
		/** pages loaded so far */
		private int mPage;
		private boolean mLoading;
		private boolean mHasMore = true;

		RecordPage(ListView lv, String purpose) {
			mPurpose = purpose;
			lv.setAdapter(this);
			lv.setOnScrollListener(this);
			load();
		}

		/**
		 * Asks for page mPage + 1, so the first call sends currPage 1. mPage only advances when a
		 * response is handled.
		 */
		private void load() {
			mLoading = true;
			Map<String, String> params = DataHandler.getNewParameters(97);
			params.put("purpose", mPurpose);
			params.put("id", User.getUserId());
			params.put("currPage", String.valueOf(mPage + 1));
			DataHandler.sendTrueRequest(mQueue, params, mActivity, new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// The response's "page" object holds the records as a JSON string, also under
					// the key "page", together with totalCount.
					JSONObject page = ((JSONObject) msg.obj).optJSONObject("page");
					String listJson = page.optString("page");
					// An empty or absent record string gives an empty list without calling the
					// parser.
					List<FundsRecords> list = TextUtils.isEmpty(listJson) ? new ArrayList<FundsRecords>()
							: JSON.parseArray(listJson, FundsRecords.class);
					mPage++;
					mData.addAll(list);
					// More pages are assumed only when this page was full and fewer records are
					// held than the total. With a page length of 18 and a total of 40, pages of
					// 18, 18 and 4 records arrive: after the first two, 18 and 36 are below 40,
					// and the third page of 4 is short, so loading ends there.
					mHasMore = list.size() >= Constant.SINGLEPAGE_LENGTH && mData.size() < page.optInt("totalCount");
					mLoading = false;
					notifyDataSetChanged();
				}
			}, false);
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Loads when the last row is visible. totalItemCount > 0 keeps an empty list from
			// firing before the first response, and mLoading stops repeat calls from the many
			// scroll events that come in between.
			if (!mLoading && mHasMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
				load();
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public FundsRecords getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are inflated without a parent, and the month header is hidden once when the
				// row is made.
				convertView = View.inflate(mActivity, R.layout.income_item, null);
				ViewHolderUtil.get(convertView, R.id.month).setVisibility(View.GONE);
			}
			FundsRecords item = mData.get(position);
			TextView title = ViewHolderUtil.get(convertView, R.id.title);
			TextView time = ViewHolderUtil.get(convertView, R.id.time);
			TextView amount = ViewHolderUtil.get(convertView, R.id.amount);
			title.setText(item.getName());
			time.setText(item.getTime() == null ? "--" : DateFormatUtils.formatTime("MM-dd HH:mm:ss", item.getTime().getTime()));
			// Type 1 gets a "+" prefix; any other type gets "-" before the amount and 元.
			amount.setText((item.getType() == 1 ? "+" : "-") + item.getAmount() + "元");
			return convertView;
		}
	}
}
