/*
 * Shows investments waiting for a loan to fill, one item_wait_full_bid row each, with the title,
 * the time, the invested amount and the loan's progress. The amount and the progress are written
 * through format strings, so their wording lives in resources. The caller's list is held by
 * reference.
 */
package com.quanotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanotix.R;
import com.quanotix.entity.WaitFullBidData;
import com.quanotix.utils.DateFormatUtils;
import com.quanotix.utils.StringUtils;
import com.quanotix.utils.ViewHolderUtil;

import java.util.List;

/**
 * 待满标 rows. The item id is the position in the list, which the screen uses as the index.
 */
public class WaitFullBidAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<WaitFullBidData> mData;

	public WaitFullBidAdapter(Context context, List<WaitFullBidData> data) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mData = data;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public WaitFullBidData getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_wait_full_bid, parent, false);
		}
		WaitFullBidData item = mData.get(position);
		TextView title = ViewHolderUtil.get(convertView, R.id.wf_title);
		TextView time = ViewHolderUtil.get(convertView, R.id.wf_time);
		TextView amount = ViewHolderUtil.get(convertView, R.id.wf_amount);
		TextView schedule = ViewHolderUtil.get(convertView, R.id.wf_schedule);
		title.setText(item.getTitle());
		// A null time shows "--"; otherwise the time in milliseconds is formatted by
		// formatStandardDate.
		time.setText(item.getTime() == null ? "--" : DateFormatUtils.formatStandardDate(item.getTime().getTime()));
		// The amount is given dividers by StringUtils.dividerAmount and then placed into the
		// data_invest_amount string.
		amount.setText(mContext.getString(R.string.data_invest_amount, StringUtils.dividerAmount(item.getInvest_amount())));
		// The schedule is cast to float and formatted to two decimals by formatDecimal2 before it
		// fills data_schedule.
		schedule.setText(mContext.getString(R.string.data_schedule, StringUtils.formatDecimal2((float) item.getLoan_schedule())));
		return convertView;
	}
}
