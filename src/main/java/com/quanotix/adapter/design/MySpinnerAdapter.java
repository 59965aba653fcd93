package com.quanotix.adapter.design;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Plain text spinner; the selected position is what callers send.
 */
public class MySpinnerAdapter extends ArrayAdapter<String> {

	public MySpinnerAdapter(Context context, List<String> data) {
		// Platform layouts for the closed spinner and for its drop-down list.
		super(context, android.R.layout.simple_spinner_item, data);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
}
