/*
 * Lists repayment instalments in my_bill_item rows, one Borrowdeslist each, with the title and
 * instalment number, the due date, the amount and a paid or unpaid label. The caller's list is
 * held by reference.
 */
package com.quanotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanotix.R;
import com.quanotix.entity.Borrowdeslist;
import com.quanotix.manager.StringManager;
import com.quanotix.utils.DateFormatUtils;
import com.quanotix.utils.ViewHolderUtil;

import java.util.List;

/**
 * 历史还款情况 rows, one per instalment.
 */
public class BorrowdeslistAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Borrowdeslist> mData;

	public BorrowdeslistAdapter(Context context, List<Borrowdeslist> data) {
		mInflater = LayoutInflater.from(context);
		mData = data;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Borrowdeslist getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.my_bill_item, parent, false);
			// The month header is hidden once, when the row is inflated; recycled rows keep that
			// state, so later binds need not reset it.
			ViewHolderUtil.get(convertView, R.id.month).setVisibility(View.GONE);
		}
		Borrowdeslist bill = mData.get(position);
		TextView title = ViewHolderUtil.get(convertView, R.id.title);
		TextView time = ViewHolderUtil.get(convertView, R.id.time);
		TextView amount = ViewHolderUtil.get(convertView, R.id.amount);
		TextView status = ViewHolderUtil.get(convertView, R.id.status);
		// The instalment number comes from the position, not from the data: the third row
		// (position 2) reads "(第3期)", so the list must be in instalment order.
		title.setText(bill.getTitle() + " (第" + (position + 1) + "期)");
		// A null repayment time shows "--" instead of a date.
		time.setText(bill.getRepayment_time() == null ? "--" : DateFormatUtils.formatTime("yyyy-MM-dd", bill.getRepayment_time().getTime()));
		amount.setText(StringManager.parseAmount(bill.getCurrent_pay_amount()) + "元");
		// Only status "-1" or "-2" counts as unpaid; any other value, null included, shows as
		// repaid.
		status.setText("-1".equals(bill.getStatus()) || "-2".equals(bill.getStatus()) ? "未还款" : "已还款");
		return convertView;
	}
}
