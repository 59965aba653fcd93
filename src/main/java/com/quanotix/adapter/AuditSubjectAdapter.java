/*
 * Adapts a loan's audit subject rows from op 11's list of maps, showing each row's name and status
 * text. A view marker appears only for rows whose image_filename is non-empty, and callers can ask
 * the same through isVisible. Rows are recycled from convertView, and item ids are positions.
 */
package com.quanotix.adapter;

import android.content.Context;
import android.text.TextUtils;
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
 * 审核科目 of a loan (op 11 "list"): keys name, status (text), image_filename (the certificate,
 * empty when investors may not view it).
 */
public class AuditSubjectAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Map<String, Object>> mData;

	public AuditSubjectAdapter(Context context, List<Map<String, Object>> data) {
		mInflater = LayoutInflater.from(context);
		mData = data;
	}

	/**
	 * Whether the item has a certificate to preview.
	 */
	public boolean isVisible(int position) {
		// A null or empty image_filename both mean nothing to preview.
		Object image = mData.get(position).get("image_filename");
		return image != null && !TextUtils.isEmpty(image.toString());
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
			convertView = mInflater.inflate(R.layout.item_audit_subject, parent, false);
		}
		Map<String, Object> m = mData.get(position);
		TextView name = ViewHolderUtil.get(convertView, R.id.as_name);
		TextView status = ViewHolderUtil.get(convertView, R.id.as_status);
		name.setText(String.valueOf(m.get("name")));
		status.setText(String.valueOf(m.get("status")));
		// INVISIBLE rather than GONE keeps every row's layout the same whether or not it has a
		// certificate.
		ViewHolderUtil.get(convertView, R.id.as_view).setVisibility(isVisible(position) ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
