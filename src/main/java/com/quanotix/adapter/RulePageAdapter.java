/*
 * Builds a fixed set of pager pages, each an item_rule_page view whose text is one string resource
 * from TEXTS. Pages are inflated when the pager asks for them and removed when it drops them.
 */
package com.quanotix.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanotix.R;

/**
 * The two rule pages of 查看规则: rank rules, then points rules.
 */
public class RulePageAdapter extends PagerAdapter {

	/**
	 * The order of this array sets the page order, and getCount follows its length.
	 */
	private static final int[] TEXTS = { R.string.data_rule_rank, R.string.data_rule_integral };

	private Context mContext;

	public RulePageAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return TEXTS.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = View.inflate(mContext, R.layout.item_rule_page, null);
		((TextView) page.findViewById(R.id.rule_text)).setText(TEXTS[position]);
		// The page is added to the container before it is returned, and it is also its own key
		// object, which is what isViewFromObject expects.
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
