/*
 * Fills a share grid from two parallel arrays, one icon resource and one label per target, using
 * share_dialog as the cell layout.
 */
package com.quanotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotix.R;
import com.quanotix.utils.ViewHolderUtil;

/**
 * Share targets of the CPS share sheet: an icon and a label each.
 */
public class CpsShareAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private int[] mImageRes;
	private String[] mLabels;

	public CpsShareAdapter(Context context, int[] imageRes, String[] labels) {
		mInflater = LayoutInflater.from(context);
		mImageRes = imageRes;
		mLabels = labels;
	}

	@Override
	public int getCount() {
		// The count comes from the labels, so imageRes must have at least as many entries as
		// labels.
		return mLabels.length;
	}

	@Override
	public String getItem(int position) {
		// Returns the label, so a click handler that reads getItem gets the target's text.
		return mLabels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.share_dialog, parent, false);
		}
		ImageView image = ViewHolderUtil.get(convertView, R.id.image);
		TextView platform = ViewHolderUtil.get(convertView, R.id.platform);
		image.setImageResource(mImageRes[position]);
		platform.setText(mLabels[position]);
		return convertView;
	}
}
