/*
 * Reuses TabFragment to show the withdrawal records as one page: the tab strip is hidden, a header
 * view is added above the pager, and the single page is a WithdrawRecordTabFragment.
 */
package com.quanotix.fragment.design;

import android.support.v4.app.Fragment;
import android.view.View;

import com.quanotix.R;

/**
 * 提现记录
 */

public class WithdrawRecordFragment extends TabFragment {

    @Override
    protected void initViewOrData() {
        super.initViewOrData();

        nRgroup.setVisibility(View.GONE);
        View header = View.inflate(mActivity, R.layout.view_with_record_head, null);
        headerContainer.addView(header);
    }

    @Override
    protected String getTitle() {
        return "提现记录";
    }

    @Override
    protected int getTabCount() {
        return 1;
    }

    @Override
    protected Fragment getTabFragment(int position) {
        return WithdrawRecordTabFragment.newInstance();
    }

    @Override
    protected String getTabLabel(int position) {
        return "";
    }
}
