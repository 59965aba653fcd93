/*
 * Shows a loan's bid records as new_user_bid_record rows with the bidder name, the time and an
 * amount. The public constructor reads the amount from invest_amount, and the protected one lets a
 * subclass read it from another key.
 */
package com.quanotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanotix.R;
import com.quanotix.utils.ViewHolderUtil;

import java.util.List;
import java.util.Map;

/**
 * 投标记录 of a loan (op 12 "list"): keys name, invest_amount, time.
 */
public class BorrowerRecordBidAdpter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Map<String, Object>> mData;
	/** The key of the amount a row shows */
	private String amountKey;

	public BorrowerRecordBidAdpter(Context context, List<Map<String, Object>> data) {
		this(context, data, "invest_amount");
	}

	/**
	 * A key that is missing from a row map makes that row's amount read "￥null".
	 */
	protected BorrowerRecordBidAdpter(Context context, List<Map<String, Object>> data, String amountKey) {
		mInflater = LayoutInflater.from(context);
		mData = data;
		this.amountKey = amountKey;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Map<String, Object> getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.new_user_bid_record, parent, false);
		}
		Map<String, Object> m = mData.get(position);
		TextView name = ViewHolderUtil.get(convertView, R.id.name);
		TextView time = ViewHolderUtil.get(convertView, R.id.time);
		TextView amount = ViewHolderUtil.get(convertView, R.id.amount);
		// String.valueOf turns a missing name or time into the text "null" instead of throwing.
		name.setText(String.valueOf(m.get("name")));
		time.setText(String.valueOf(m.get("time")));
		// The currency sign is put in front of the raw value with no formatting, so 5000.0 shows
		// as "￥5000.0".
		amount.setText("￥" + m.get(amountKey));
		return convertView;
	}
}
