/*
 * Shows finance bill entries in my_bill_item rows: the title, the repayment date, the income
 * amount and a colored status. The status text and color both come from one integer status, and
 * some codes add an overdue line. The caller's list is held by reference.
 */
package com.quanotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanotix.R;
import com.quanotix.entity.FinancialBilData;
import com.quanotix.manager.StringManager;
import com.quanotix.utils.DateFormatUtils;
import com.quanotix.utils.ViewHolderUtil;

import java.util.List;

/**
 * 理财账单 rows. The item id is the position in the list, which the screen uses as the index.
 */
public class FinancialBilAdapter extends BaseAdapter {

	/**
	 * Used only to get the resource colors for the status.
	 */
	private Context mContext;
	private LayoutInflater mInflater;
	private List<FinancialBilData> mData;

	/**
	 * The caller passes null as the third argument; nothing reads it.
	 */
	public FinancialBilAdapter(Context context, List<FinancialBilData> data, Object extra) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mData = data;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public FinancialBilData getItem(int position) {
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
			// The month header is hidden once, when the row is inflated.
			ViewHolderUtil.get(convertView, R.id.month).setVisibility(View.GONE);
		}
		FinancialBilData item = mData.get(position);
		TextView title = ViewHolderUtil.get(convertView, R.id.title);
		TextView time = ViewHolderUtil.get(convertView, R.id.time);
		TextView amount = ViewHolderUtil.get(convertView, R.id.amount);
		TextView status = ViewHolderUtil.get(convertView, R.id.status);
		title.setText(item.getTitle());
		time.setText(item.getRepayment_time() == null ? "--" : DateFormatUtils.formatTime("yyyy-MM-dd", item.getRepayment_time().getTime()));
		amount.setText(StringManager.parseAmount(item.getIncome_amounts()) + "元");
		// Same status texts as the finance bill list: -3/-4/0 received, -7 repaid, else not received;
		// -2/-3/-6 also overdue.
		int s = item.getStatus();
		// Color and text are set on every bind because rows are reused; without this, a recycled
		// row would keep the previous row's color.
		if (s == -3 || s == -4 || s == 0) {
			status.setTextColor(mContext.getResources().getColor(R.color.dark_red_text));
			status.setText("已收款");
		} else if (s == -7) {
			status.setTextColor(mContext.getResources().getColor(R.color.jx_label_text_desc));
			status.setText("已还款");
		} else {
			status.setTextColor(mContext.getResources().getColor(R.color.orange_text));
			status.setText("未收款");
		}
		if (s == -2 || s == -3 || s == -6) {
			// The overdue mark goes on a second line after the status: status -3 shows "已收款" then
			// "逾期", and -2 shows "未收款" then "逾期". The status text is set again before each append,
			// so the mark does not pile up on reused rows.
			status.append("\n逾期");
		}
		return convertView;
	}
}
