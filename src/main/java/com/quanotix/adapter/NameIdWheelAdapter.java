/*
 * Adapts any list of NameId items to a text wheel, showing each item's name and reporting its id.
 * Subclasses such as the city wheel only narrow the item type.
 */
package com.quanotix.adapter;

import android.content.Context;

import com.quanotix.entity.NameId;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Options of a profile wheel; the item id is the option's id.
 */
public class NameIdWheelAdapter extends AbstractWheelTextAdapter {

	private List<? extends NameId> mData;

	public NameIdWheelAdapter(Context context, List<? extends NameId> data) {
		super(context);
		mData = data;
	}

	@Override
	public int getItemsCount() {
		return mData.size();
	}

	@Override
	public CharSequence getItemText(int index) {
		return mData.get(index).getName();
	}

	@Override
	public int getItemId(int index) {
		// Returns the item's own id, not its index in the list.
		return mData.get(index).getId();
	}
}
