/*
 * Supplies menu grid cells from GridEntity items, plus one final add cell. Each data cell's label
 * is looked up in DataService.titles by the item's group and class ids, and the extra cell gets
 * its own icon and text.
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
import com.quanotix.engine.DataService;
import com.quanotix.entity.GridEntity;
import com.quanotix.utils.ViewHolderUtil;

import java.util.List;

/**
 * Shortcut grid of the menu; one cell more than the data, the last being the add slot.
 */
public class GridAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<GridEntity> mData;

	public GridAdapter(Context context, List<GridEntity> data) {
		mInflater = LayoutInflater.from(context);
		mData = data;
	}

	@Override
	public int getCount() {
		// With three items the grid shows four cells, positions 0 to 2 for data and 3 for the add
		// cell; an empty list still shows the add cell.
		return mData.size() + 1;
	}

	@Override
	public GridEntity getItem(int position) {
		// Null marks the add cell, so a click handler can test getItem for null.
		return position < mData.size() ? mData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.account_grid_item, parent, false);
		}
		ImageView icon = ViewHolderUtil.get(convertView, R.id.icon);
		TextView label = ViewHolderUtil.get(convertView, R.id.label);
		if (position < mData.size()) {
			GridEntity item = mData.get(position);
			icon.setImageResource(R.drawable.data_grid_icon);
			// group_id and cls_id must be valid indexes into DataService.titles.
			label.setText(DataService.titles[item.group_id][item.cls_id]);
		} else {
			// Both the icon and the label are set in each branch because a recycled cell can move
			// between a data position and the add position.
			icon.setImageResource(R.drawable.data_grid_add);
			label.setText(R.string.data_grid_add);
		}
		return convertView;
	}
}
