package com.quanotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over its own copy of the list it is given; subclasses write getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected List<T> list;
	protected LayoutInflater mInflater;

	public BaseListAdapter(Context context, List<T> list) {
		// Copies the given list, so later changes to the caller's list do not reach this adapter;
		// a null list gives an empty one.
		this.list = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Appends and refreshes the list.
	 */
	public void addData(List<T> more) {
		if (more != null)
			list.addAll(more);
		// Notifies even when more is null or empty.
		notifyDataSetChanged();
	}

	public List<T> getData() {
		// Returns the adapter's own copy, not the list passed to the constructor.
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
