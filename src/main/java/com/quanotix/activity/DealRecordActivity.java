/*
 * Shows transaction records as tabbed pages. The ViewPager gets a DealRecordPageAdapter built with
 * this activity and the queue inherited from BaseActivity2, and the TabPageIndicator is attached
 * after the adapter is set.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.quanotix.R;
import com.quanotix.adapter.DealRecordPageAdapter;
import com.quanotix.pagerindicator.TabPageIndicator;

public class DealRecordActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.underline_tab_vpi);
        ViewPager mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(new DealRecordPageAdapter(this, requen));
        TabPageIndicator tab = (TabPageIndicator) findViewById(R.id.indicator);
        tab.setViewPager(mPager);

    }

    @Override
    protected void onPreActionBar() {
        setActivityTitle("交易");
    }
}
