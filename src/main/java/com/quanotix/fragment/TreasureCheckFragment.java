/*
 * Hosts a two-page pager of list fragments under a radio-button tab bar and keeps the two in step.
 * initViewOrData first installs the adapter. It then adds one listener that moves the pager when a
 * radio is checked, and one that checks the matching radio when a page is selected. Tapping a tab
 * and swiping a page both leave tab and page agreeing. getCheckId maps page positions to radio
 * ids.
 */
package com.quanotix.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.quanotix.R;
import com.quanotix.base.HP_Fragment;
import com.quanotix.base.HP_FragmentPagerAdapter;

public class TreasureCheckFragment extends HP_Fragment {

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.rdgTab)
    RadioGroup rdgTab;

    @Override
    protected View getContentView() {
        setTitle(true, "日利宝还款");
        return View.inflate(mActivity, R.layout.ly_treasure_check, null);
    }

    @Override
    protected void initViewOrData() {
        // The child fragment manager is used because the two list pages are fragments nested
        // inside this one.
        viewPager.setAdapter(new ViewAdapter(getChildFragmentManager()));
        rdgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_check:
                        viewPager.setCurrentItem(0, true);
                        break;
                    case R.id.rb_repay:
                        viewPager.setCurrentItem(1, true);
                        break;
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs after a swipe or a programmatic page change. Checking the radio can
                // re-enter the tab listener, which then asks for the page that is already showing.
                rdgTab.check(getCheckId(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private int getCheckId(int index) {
        int checkId;
        switch (index) {
            case 0:
                checkId = R.id.rb_check;
                break;
            case 1:
                checkId = R.id.rb_repay;
                break;
            // Any position other than 0 or 1 falls back to the first tab. The two-page adapter
            // never produces such a position.
            default:
                checkId = R.id.rb_check;
                break;
        }
        return checkId;
    }

    class ViewAdapter extends HP_FragmentPagerAdapter {
        public ViewAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position becomes the list fragment's indexPos: 0 for the first tab and 1 for the
            // second.
            return TreasureCheckListFragment.getInstance(position);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
