/*
 * Hosts four HomeFinanceFragment pages in a ViewPager under a radio-button tab bar with a search
 * box. Tabs and pager are kept in step both ways: a checked tab scrolls the pager, and a page
 * change checks its tab. Each edit of the search text goes to every registered
 * SearchEditChangeListener, together with the index of the current page.
 */
package com.quanotix.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.quanotix.R;
import com.quanotix.base.HP_Fragment;
import com.quanotix.base.HP_FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeInvestVPFragment extends HP_Fragment {
	
	
	@Bind(R.id.viewPager) ViewPager viewPager;
	@Bind(R.id.edtSearch) EditText edtSearch;
	@Bind(R.id.rdgTab) RadioGroup rdgTab;
	private List<SearchEditChangeListener> _list = new ArrayList<SearchEditChangeListener>();
	
	public static HomeInvestVPFragment getInstance() {
		HomeInvestVPFragment instance = new HomeInvestVPFragment();
		instance.setArguments(configNoTitle());
		return instance;
	}
	
	@Override
	protected View getContentView() {
		return View.inflate(mActivity, R.layout.act_invest, null);
	}
	
	@Override
	protected void initViewOrData() {
		viewPager.setAdapter(new ViewAdapter(getChildFragmentManager()));
		// Four pages with an offscreen limit of 4 keep every page alive while switching tabs.
		viewPager.setOffscreenPageLimit(4);
		rdgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_all:
					// setCurrentItem triggers onPageSelected, which checks the same tab again.
					// Checking an already checked button does not fire this listener again, so the
					// loop ends there.
					viewPager.setCurrentItem(0,true);
					break;
				case R.id.rb_ying:
					viewPager.setCurrentItem(1,true);
					break;
				case R.id.rb_li:
					viewPager.setCurrentItem(2,true);
					break;
				case R.id.rb_newUser:
					viewPager.setCurrentItem(3,true);
					break;
				}
			}
		});
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				rdgTab.check(getCheckId(arg0));
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		
		edtSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every change to the text. Null entries in the list are skipped.
				for (SearchEditChangeListener _lis : _list) {
					if (_lis != null)	_lis.onChange(s,viewPager.getCurrentItem());
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	
	/**
	 * Any index outside 0 to 3 falls back to the first tab.
	 */
	private int getCheckId(int index) {
		int checkId;
		switch (index) {
		case 0: checkId = R.id.rb_all;break;
		case 1:checkId = R.id.rb_ying;break;
		case 2:checkId = R.id.rb_li;break;
		case 3:checkId = R.id.rb_newUser;break;
		default:
			checkId = R.id.rb_all;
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
			// The page index is passed on, so pages 0 to 3 line up with the tab order in
			// getCheckId.
			return HomeFinanceFragment.getInstance(position);
		}
		@Override
		public int getCount() {
			return 4;
		}
	}
	
	/**
	 * Listeners are appended without a duplicate check, so one added twice is called twice per
	 * edit.
	 */
	public void addSearchListener(SearchEditChangeListener listener){
		_list.add(listener);
	}
	
	public interface SearchEditChangeListener {
		public void onChange(CharSequence cs, int position);
	}


	
}
