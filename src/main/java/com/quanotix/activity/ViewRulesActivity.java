/*
 * Shows two rule pages in a ViewPager kept in step with a two-button RadioGroup. Checking a button
 * scrolls to its page, and swiping to a page checks its button.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.quanotix.R;
import com.quanotix.adapter.RulePageAdapter;
import com.quanotix.manager.TitleManager;

public class ViewRulesActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

	private RadioGroup radioGroup;
	private ViewPager vp;
	private int[] ids;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rank_rule);
		TitleManager.showTitle(this, null, R.string.ckgz, true, 0, R.string.tv_back, 0);

		// The index order must match the adapter's pages: index 0 is rank and index 1 is integral.
		// A page beyond index 1 would overrun this array.
		ids = new int[] { R.id.rank, R.id.integral };
		radioGroup = (RadioGroup) findViewById(R.id.rbutton);
		radioGroup.setOnCheckedChangeListener(this);
		RulePageAdapter rpp = new RulePageAdapter(this);
		vp = (ViewPager) findViewById(R.id.pager);
		vp.setAdapter(rpp);
		vp.setOnPageChangeListener(this);

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rank:
			vp.setCurrentItem(0, true);
			break;
		case R.id.integral:
			vp.setCurrentItem(1, true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int pos) {
		// check fires onCheckedChanged, which asks for the page already shown, so the two
		// listeners do not keep calling each other.
		radioGroup.check(ids[pos]);
	}
}
