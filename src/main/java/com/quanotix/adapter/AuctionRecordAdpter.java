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
 * 竞拍记录 (op 32 "list"): keys name, offer_price, time.
 */
public class AuctionRecordAdpter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Map<String, Object>> mData;

	public AuctionRecordAdpter(Context context, List<Map<String, Object>> data) {
		mInflater = LayoutInflater.from(context);
		mData = data;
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
			convertView = mInflater.inflate(R.layout.item_auction_record, parent, false);
		}
		Map<String, Object> m = mData.get(position);
		TextView name = ViewHolderUtil.get(convertView, R.id.ar_name);
		TextView price = ViewHolderUtil.get(convertView, R.id.ar_price);
		TextView time = ViewHolderUtil.get(convertView, R.id.ar_time);
		name.setText(String.valueOf(m.get("name")));
		price.setText("￥" + m.get("offer_price"));
		time.setText(String.valueOf(m.get("time")));
		return convertView;
	}
}
