package com.quanotix.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.pulltorefresh.PullToRefreshListView;

/**
 * Base of the app's activities. onCreate registers the activity and runs findViews() then init();
 * a subclass that needs its views there sets its layout before super.onCreate.
 */
public class BaseActivity extends FragmentActivity {

	/**
	 * This activity as a FragmentActivity, for inner classes and helpers that need one.
	 */
	protected FragmentActivity fa = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering lets logout, login and exit finish every screen; onDestroy removes the entry
		// again.
		BaseApplication.getInstance().activitys.add(this);
		findViews();
		init();
	}

	protected void findViews() {
	}

	protected void init() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BaseApplication.getInstance().activitys.remove(this);
	}

	/**
	 * The list inside a pull-to-refresh view, with thin dividers and a row selector.
	 */
	public ListView getListView(PullToRefreshListView pv) {
		ListView mlv = pv.getRefreshableView();
		mlv.setDivider(new ColorDrawable(getResources().getColor(R.color.text_gray_light)));
		// The divider is 1 px high and uses the light gray text color.
		mlv.setDividerHeight(1);
		mlv.setCacheColorHint(Color.rgb(0, 0, 0));
		mlv.setSelector(R.drawable.selector_lv_item);
		mlv.setFocusable(false);
		return mlv;
	}
}
