/*
 * ViewPager that keeps its own page-change listener installed. Selecting a page also reaches the
 * adapter's fragment and the attached tab widget before any client listener runs. A client
 * listener is stored and forwarded to rather than replacing the internal one, and only one is
 * kept. setTabWidget wires the reverse path, from a tab tap to setCurrentItem.
 */
package com.quanotix.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.quanotix.widget.tabhost.ShoveIndieTabWidget;

/**
 * 拓展{@link ViewPager}能力的{@link ViewPager}，使得Pager可以各种互动
 * 
 *
 */
public class HP_ViewPager extends ViewPager{
	
	private OnPageChangeListener mOnPageChangeListener;
	private ShoveIndieTabWidget mTabWidget;
	
	public HP_ViewPager(Context context) {
		this(context, null);
	}
	
	public HP_ViewPager(Context context,  AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init(){
		// Calls super so the overriding setter below does not store this internal listener as the
		// client one.
		super.setOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				PagerAdapter adapter=getAdapter();
				// Only HP_FragmentPagerAdapter exposes fragments by position; other adapters skip
				// this step.
				if(adapter instanceof HP_FragmentPagerAdapter){
					((HP_FragmentPagerAdapter)adapter).getFragment(position).onPageSelected(position);
				}
				if(mTabWidget!=null)
					mTabWidget.setCurrentTab(position);
				if(mOnPageChangeListener!=null)
					mOnPageChangeListener.onPageSelected(position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if(mOnPageChangeListener!=null)
					mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				if(mOnPageChangeListener!=null)
					mOnPageChangeListener.onPageScrollStateChanged(state);
			}
		});
	}
	
	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		mOnPageChangeListener=listener;
	}
	
	public void setTabWidget(ShoveIndieTabWidget tabWidget){
		tabWidget.setOnTabSelectedListener(new ShoveIndieTabWidget.OnTabSelectedListener() {
			@Override
			public void onTabSelectionChanged(int tabIndex) {
				// A tab tap selects the page, which in turn calls setCurrentTab on the widget.
				setCurrentItem(tabIndex);
			}
		});
		mTabWidget=tabWidget;
	}
}
