/*
 * Builds a two-tab screen on the shared TabFragment base with a fixed title and fixed tab labels.
 * Tab 0 holds a CreditorListFragment of transfer type, and every other position holds one of
 * assignee type.
 */
package com.quanotix.fragment.design.account;

import android.support.v4.app.Fragment;

import com.quanotix.fragment.design.TabFragment;

public class MyZhaiquanInvest extends TabFragment{

    @Override
    protected String getTitle(){
        return "债权盈管理";
    }

    @Override
    protected int getTabCount(){
        return 2;
    }

    @Override
    protected Fragment getTabFragment(int position){
        return position==0? CreditorListFragment.newInstance(CreditorListFragment.TYPE_TRANSFER):
                CreditorListFragment.newInstance(CreditorListFragment.TYPE_ASSIGNEE);
    }

    @Override
    protected String getTabLabel(int position) {
        return position==0?"转让":"受让";
    }

}
