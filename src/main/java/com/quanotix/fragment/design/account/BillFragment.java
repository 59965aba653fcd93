/*
 * Builds a two-tab bill screen: position 0 is a finance bill list labelled "理财", and any other
 * position is a borrow bill list labelled "借款".
 */
package com.quanotix.fragment.design.account;

import android.support.v4.app.Fragment;

import com.quanotix.fragment.design.TabFragment;

/**
 * 账单页面
 */
public class BillFragment extends TabFragment {

    @Override protected String getTitle() {
        return "账单";
    }

    @Override protected int getTabCount() {
        return 2;
    }

    @Override protected Fragment getTabFragment(int pos) {

        // Any position but 0 maps to borrow, so a third tab would need its own branch here and in
        // getTabLabel.
        return pos == 0 ? BillListFragment.getInstance(BillListFragment.TYPE_FINANCE) :
               BillListFragment.getInstance(BillListFragment.TYPE_BORROW);
    }

    @Override protected String getTabLabel(int pos) {
        return pos == 0 ? "理财" : "借款";
    }

}
