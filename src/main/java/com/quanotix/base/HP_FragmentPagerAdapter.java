/*
 * Pager adapter base that holds fragments by position so HP_ViewPager can reach the selected
 * page's fragment; unfilled positions return null.
 */
package com.quanotix.base;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

public abstract class HP_FragmentPagerAdapter extends FragmentPagerAdapter {

	final protected SparseArray<HP_BaseFragment> mFragments = new SparseArray<HP_BaseFragment>();
	
	public HP_FragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public HP_BaseFragment getFragment(int i){
		return mFragments.get(i);
	}
}
