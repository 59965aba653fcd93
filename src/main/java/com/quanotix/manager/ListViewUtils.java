/*
 * Applies one shared look to a pull-to-refresh wrapper and its inner list, then returns the inner
 * list for the caller to fill. Both methods turn off load-on-scroll and turn on pull-up loading.
 * They paint the wrapper app_bg and the list white, with the common item selector. They differ
 * only in the list type and in the divider applied when isShowTopEdge is true.
 */
package com.quanotix.manager;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ListView;

import com.quanotix.R;
import com.quanotix.pulltorefresh.PullToRefreshExListView;
import com.quanotix.pulltorefresh.PullToRefreshListView;
import com.quanotix.slidingexpand.library.ActionSlideExpandableListView;

/***
 * ListView 常用属性 统一设置
 * 
 *
 */
public class ListViewUtils {

	/***
	 * 统一设置下拉刷新列表的样式并返回其中的ListView
	 *
	 * @param isShowTopEdge
	 *            是否设置分隔线
	 * @return
	 */
	public static ListView getListView(PullToRefreshListView mLvMessage,
                                       boolean isShowTopEdge, Context mContext) {
		Resources myResources = mContext.getResources();
		ListView listView = mLvMessage.getRefreshableView();

		mLvMessage.setBackgroundColor(myResources.getColor(R.color.app_bg));
		mLvMessage.setScrollLoadEnabled(false);
		mLvMessage.setPullLoadEnabled(true);
		
		listView.setBackgroundColor(myResources.getColor(android.R.color.white));
		listView.setSelector(R.drawable.selector_lv_item);
		
		// When the flag is false, the list keeps whatever divider it already had; only a true flag
		// sets the divider colour and the thin height.
		if (isShowTopEdge) {
			listView.setDivider(myResources.getDrawable(R.color.divider));
			listView.setDividerHeight(myResources.getDimensionPixelSize(R.dimen.thinDivider));
		}
		return listView;

	}
	
	public static ActionSlideExpandableListView getExListView(PullToRefreshExListView mLvMessage,
                                                              boolean isShowTopEdge, Context mContext) {
		Resources myResources = mContext.getResources();
		ActionSlideExpandableListView listView = mLvMessage.getRefreshableView();
		
		mLvMessage.setBackgroundColor(myResources.getColor(R.color.app_bg));
		mLvMessage.setScrollLoadEnabled(false);
		mLvMessage.setPullLoadEnabled(true);
		
		listView.setBackgroundColor(myResources.getColor(android.R.color.white));
		listView.setSelector(R.drawable.selector_lv_item);
		
		// Here the divider uses the app background colour and divi_height, giving a gap in the
		// page colour rather than a thin line.
		if (isShowTopEdge) {
			listView.setDivider(myResources.getDrawable(R.color.app_bg));
			listView.setDividerHeight(myResources.getDimensionPixelSize(R.dimen.divi_height));
		}
		return listView;
		
	}

}
