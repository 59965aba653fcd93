package com.quanotix.adapter;

import android.content.Context;

import com.quanotix.entity.City;

import java.util.List;

/**
 * Cities of one province for the location wheel; the item id is the city id.
 */
public class CityWheelAdapter extends NameIdWheelAdapter {

	/**
	 * City is a NameId, so the wheel shows its name and reports its id.
	 */
	public CityWheelAdapter(Context context, List<City> data) {
		super(context, data);
	}
}
