/*
 * Makes one banner page per NewsAds item from news_gallery_page, with its info area hidden. It
 * loads the ad image by file name, and a tap on the image opens the ad's url in a WebFragment.
 * Pages are built when the pager asks for them and removed when it drops them.
 */
package com.quanotix.adapter.design;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanotix.R;
import com.quanotix.base.CommonActivity;
import com.quanotix.base.WebFragment;
import com.quanotix.entity.NewsAds;
import com.quanotix.manager.ImageManager;
import com.quanotix.manager.Utils;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

/**
 * Banner pages of NewsAds; tapping an ad with a url opens it in WebFragment.
 */
public class ImagePagerAdapter extends PagerAdapter {

	private Context mContext;
	private List<NewsAds> mData;

	public ImagePagerAdapter(Context context, List<NewsAds> data) {
		mContext = context;
		mData = data;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Final so that the click listener can reach this page's ad.
		final NewsAds ad = mData.get(position);
		View page = View.inflate(mContext, R.layout.news_gallery_page, null);
		page.findViewById(R.id.news_info).setVisibility(View.GONE);
		ImageView iv = (ImageView) page.findViewById(R.id.mage);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ads with a null or empty url do nothing on tap; the commons-lang isEmpty treats
				// null as empty.
				if (!StringUtils.isEmpty(ad.getUrl())) {
					Bundle args = WebFragment.configArgs(ad.getTitle(), ad.getUrl(), null);
					// CommonActivity.start adds the new-task flag when the context is not an
					// activity, so this adapter may hold an application context.
					CommonActivity.start(mContext, WebFragment.class, args);
				}
			}
		});
		// The file name becomes a url through Utils.getImageUrl, and ImageManager then loads that
		// url into the page's image view.
		ImageManager.getInstance().displayImage(Utils.getImageUrl(ad.getImage_filename()), iv, ImageManager.getViewsHeadOptions());
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
