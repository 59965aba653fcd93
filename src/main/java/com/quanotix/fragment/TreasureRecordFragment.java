/*
 * Shows the user's investment-fund transfer history as a paged list grouped by day. Each reply to
 * request "180" for the current user is parsed into records. onNetSuccess puts a date header row
 * before the first record of each new calendar day and keeps the last day across pages. The
 * request tag decides the outcome: "refresh" or "init" builds a fresh TreasureRecordAdapter, and
 * any other tag appends the rows to the existing one.
 */
package com.quanotix.fragment;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.quanotix.R;
import com.quanotix.adapter.BaseListAdapter;
import com.quanotix.base.BaseViewHolder;
import com.quanotix.base.HP_ListFragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.TreasureRecordEntity;
import com.quanotix.entity.User;
import com.quanotix.manager.StringManager;
import com.quanotix.manager.ToastManager;
import com.quanotix.manager.Utils;
import com.quanotix.utils.ViewHolderUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TreasureRecordFragment extends HP_ListFragment {

	/**
	 * Holds only the rows built from the latest reply, headers included, because it is cleared
	 * before each page is rebuilt; a "refresh" or "init" reply passes it to the new adapter.
	 */
	private List<TreasureRecordEntity> recordData = new ArrayList<TreasureRecordEntity>();
	/**
	 * Formats the day text that header rows show.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private TreasureRecordAdapter mAdapter;

	@Override
	protected void initViewOrData() {
		super.initViewOrData();
		setTitle(true, "交易记录");
		mRefreshView.setPullLoadEnabled(true);
		mRefreshView.setHasMoreData(true);
		mListView.setDivider(null);
		request(getRequestParams());
	}

	@Override
	public Map<String, String> getRequestParams() {
		Map<String, String> _map = DataHandler.getNewParameters("180");
		_map.put("userId", User.getUserId());
		return _map;
	}

	@Override
	public void onNetSuccess(Request request, JSONObject response) {
		super.onNetSuccess(request, response);
		Object tag = request.getTag();
		List<TreasureRecordEntity> list = JSON.parseArray(
				response.optJSONObject("records").optString("page"),
				TreasureRecordEntity.class);
		// A refresh drops the old rows first, so the date check below starts with no previous day
		// and the first record always gets a header.
		if (tag.equals("refresh")) {
			recordData.clear();
		}
		if (list.size() > 0) {
			Calendar cal = Calendar.getInstance();
			int lastYear, lastMonth, lastDay;
			// With no earlier row, -1 matches no real date, so the first record always opens a
			// group.
			if (recordData.size() == 0) {
				lastYear = -1;
				lastMonth = -1;
				lastDay = -1;
			} else {
				// The last kept row's day is carried into this page, so a page that continues the
				// same day adds no second header for it; the list is then cleared so only this
				// page's rows are appended.
				cal.setTimeInMillis(recordData.get(recordData.size() - 1)
						.getTransfer_time().getTime());
				lastYear = cal.get(Calendar.YEAR);
				lastMonth = cal.get(Calendar.MONTH) + 1;
				lastDay = cal.get(Calendar.DATE);
				recordData.clear();
			}
			// Two records on one day and one on the next give header, record, record, header,
			// record; the month is made 1-based but only feeds the equality test.
			for (int i = 0; i < list.size(); i++) {
				cal.setTimeInMillis(list.get(i).getTransfer_time().getTime());
				int curYear = cal.get(Calendar.YEAR);
				int curMonth = cal.get(Calendar.MONTH) + 1;
				int curDay = cal.get(Calendar.DATE);
				if (curYear != lastYear || curMonth != lastMonth
						|| curDay != lastDay) {
					TreasureRecordEntity entity = new TreasureRecordEntity();
					entity.setIsGroup(true);
					entity.setCurTime(sdf.format(new Date(list.get(i)
							.getTransfer_time().getTime())));
					recordData.add(entity);
					lastYear = curYear;
					lastMonth = curMonth;
					lastDay = curDay;
				}
				recordData.add(list.get(i));
			}
		} else {
			recordData.clear();
		}
		if (tag.equals("refresh") || tag.equals("init")) {
			mAdapter = new TreasureRecordAdapter(mActivity, recordData);
			mListView.setAdapter(mAdapter);
		} else {
			mAdapter.addData(recordData);
		}
		if (mAdapter.getCount() == 0) {
			ToastManager.showShort(mActivity, "暂无数据");
		}
		// Paging stays enabled; a reply with no records ends it until a refresh brings rows.
		mRefreshView.setPullLoadEnabled(true);
		mRefreshView.setHasMoreData(list.size() > 0);
	}

	@Override
	public View getItemView() {
		return null;
	}

	@Override
	public BaseViewHolder getViewHolder(View itemView) {
		return null;
	}

	class TreasureRecordAdapter extends BaseListAdapter<TreasureRecordEntity> {

		public TreasureRecordAdapter(Context context,
				List<TreasureRecordEntity> list) {
			super(context, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TreasureRecordEntity entity = list.get(position);
			// Header rows are built new on every call; they carry no tag, so the check below never
			// reuses one as a record row.
			if (entity.isGroup()) {
				LinearLayout line = new LinearLayout(mActivity);
				line.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT));
				line.setPadding(Utils.dpToPx(mActivity, 15),
						Utils.dpToPx(mActivity, 15), 0,
						Utils.dpToPx(mActivity, 15));
				TextView text = new TextView(mActivity);
				text.setText(entity.getCurTime());
				text.setTextColor(0xff666666);
				text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				line.addView(text);
				convertView = line;
			} else {
				// A view is inflated when there is nothing to recycle or when the recycled view is
				// an untagged header row.
				if (convertView == null || convertView.getTag() == null) {
					convertView = mInflater.inflate(
							R.layout.item_treasure_record, parent, false);
				}
				TextView tvAmount = ViewHolderUtil.get(convertView,
						R.id.tvAmount);
				TextView tvSummary = ViewHolderUtil.get(convertView,
						R.id.tvSummary);
				TextView tvIndex = ViewHolderUtil.get(convertView, R.id.tvIndex);

				// Type 1 is a transfer in: green text, a "+" sign and the transfer-in summary; any
				// other type gets red text, a "-" sign and the transfer-out summary.
				boolean isTransferIn = entity.getType_id() == 1;
				tvAmount.setText((isTransferIn ? "+" : "-")
						+ StringManager.getDotDecimalFormat(entity
								.getTransfer_amount()));
				tvIndex.setText("序号：" + entity.getId());
				tvSummary.setText(isTransferIn ? "转入投资资金" : "转出投资资金");
				tvAmount.setTextColor(isTransferIn ? 0xff11CD6E : 0xffEF5A50);
			}
			return convertView;
		}
	}
}
