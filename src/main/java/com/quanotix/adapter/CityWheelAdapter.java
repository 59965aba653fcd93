package com.quanotix.adapter;

import android.content.Context;

import com.quanotix.entity.City;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Cities of one province for the location wheel; the item id is the city id.
 */
public class CityWheelAdapter extends AbstractWheelTextAdapter {

	private List<City> mData;

	public CityWheelAdapter(Context context, List<City> data) {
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
		return mData.get(index).getId();
	}
}
