package com.quanotix.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.quanotix.R;
import com.quanotix.manager.ShareManager;
import com.umeng.socialize.media.UMImage;

/**
 * An activity with its own title bar above the content: onCreate puts up the bar
 * (base_activity_title) and calls onPreActionBar(); setContentView then fills the area under the
 * bar.
 */
public class BaseActivity2 extends BaseActivity {

	/**
	 * Right button modes of setRightMenuMode.
	 */
	private static final int MENU_SHARE = 1;
	private static final int MENU_TEXT = 9;

	protected RequestQueue requen;
	protected ShareManager shareManager;

	private FrameLayout mContentLayout;
	private TextView mTitleView;
	private TextView mRightView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Created before super.onCreate, because BaseActivity.onCreate calls findViews() and
		// init(), and subclasses may send requests there.
		requen = Volley.newRequestQueue(this);
		super.onCreate(savedInstanceState);
		// Calls the superclass directly, because the override below would inflate into
		// mContentLayout, which is still null at this point.
		super.setContentView(R.layout.base_activity_title);
		mContentLayout = (FrameLayout) findViewById(R.id.base_content);
		mTitleView = (TextView) findViewById(R.id.top_title_tv);
		mRightView = (TextView) findViewById(R.id.top_right_tv);
		findViewById(R.id.top_left_ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Runs after the bar views are found, so setActivityTitle and setRightMenuMode can be
		// called from it.
		onPreActionBar();
	}

	/**
	 * Sets up the title bar (title, right button); runs in onCreate before the subclass's
	 * setContentView.
	 */
	protected void onPreActionBar() {
	}

	@Override
	public void setContentView(int layoutResID) {
		// Each call replaces the previous content; the title bar is never touched.
		mContentLayout.removeAllViews();
		getLayoutInflater().inflate(layoutResID, mContentLayout, true);
	}

	@Override
	public void setContentView(View view) {
		mContentLayout.removeAllViews();
		mContentLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	protected void setActivityTitle(int title) {
		mTitleView.setText(title);
	}

	protected void setActivityTitle(String title) {
		mTitleView.setText(title);
	}

	/**
	 * 1: a share button that shares through shareManager; 9: a text button whose text and click
	 * the subclass sets on getRightView(); other modes hide the right button.
	 */
	protected void setRightMenuMode(int mode) {
		mRightView.setVisibility(mode == MENU_SHARE || mode == MENU_TEXT ? View.VISIBLE : View.GONE);
		if (mode == MENU_SHARE) {
			mRightView.setText(R.string.title_share);
			mRightView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Until setShareManager is called, tapping share does nothing.
					if (shareManager != null)
						shareManager.share(BaseActivity2.this);
				}
			});
		}
	}

	protected TextView getRightView() {
		return mRightView;
	}

	/**
	 * Up to three strings: link, content, title; missing ones take the default share texts, a
	 * null image the default share picture.
	 */
	protected void setShareManager(UMImage umImage, String... strings) {
		// Index 0 (link) defaults to null. For example, setShareManager(null, url) gives that link
		// with the default content, title and picture.
		String[] strs = new String[] { null, getString(R.string.default_share_content),
				getString(R.string.default_share_title) };
		// At most three strings; a fourth would overrun strs and throw.
		for (int i = 0; i < strings.length; i++) {
			strs[i] = strings[i];
		}
		UMImage image = umImage == null ? new UMImage(this, R.drawable.share_default) : umImage;
		// ShareManager takes them in the reverse order: title, content, link.
		shareManager = new ShareManager(this, image, strs[2], strs[1], strs[0]);
	}
}
