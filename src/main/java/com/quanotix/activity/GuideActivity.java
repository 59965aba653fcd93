package com.quanotix.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.manager.Constant;
import com.quanotix.manager.UIManager;

/**
 * 功能介绍页, shown on the first launch
 */
public class GuideActivity extends BaseActivity {

	private View[] pages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);

		String[] titles = getResources().getStringArray(R.array.guide_titles);
		String[] texts = getResources().getStringArray(R.array.guide_texts);
		// The page count follows the titles array. The texts array is indexed by the same
		// position, so it must be at least as long. The titles array must also be non-empty,
		// because the last page is looked up below.
		pages = new View[titles.length];
		for (int i = 0; i < pages.length; i++) {
			pages[i] = View.inflate(this, R.layout.guide_page, null);
			((TextView) pages[i].findViewById(R.id.guide_title_tv)).setText(titles[i]);
			((TextView) pages[i].findViewById(R.id.guide_text_tv)).setText(texts[i]);
		}
		// Only the last page has the button that leaves the guide.
		View enter = pages[pages.length - 1].findViewById(R.id.guide_enter_btn);
		enter.setVisibility(View.VISIBLE);
		enter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				enter();
			}
		});

		ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Each page view is built once and reused, so it is added here and removed in
				// destroyItem before it can be added again.
				container.addView(pages[position]);
				return pages[position];
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}

	/**
	 * Clears the first-launch flag SplashActivity reads, then goes where Splash would have gone.
	 */
	private void enter() {
		getSharedPreferences("first_pref", MODE_PRIVATE).edit().putBoolean("isFirst", false).commit();
		if (BaseApplication.getInstance().getCurrentUser().isLogged()) {
			// With no saved value this defaults to "0", which sends a logged-in user to the unlock
			// screen; any other value goes straight home.
			String isOpen = getSharedPreferences(Constant.IS_OPEN_GESTURE_PWD, Context.MODE_PRIVATE).getString("isOpen", "0");
			UIManager.switcher(this, isOpen.equals("0") ? UnlockGesturePasswordActivity.class : HomeMainActivity.class);
		} else {
			UIManager.switcher(this, LoginActivity.class);
		}
		finish();
	}
}
