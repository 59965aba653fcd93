/*
 * Wraps a subclass's layout in a pull-to-refresh scroll view that becomes the fragment's content.
 * Pulling down sends the subclass's request parameters again. Every network outcome (success,
 * illegal response or failure) ends the pull animation and stamps the last-update time.
 */
package com.quanotix.base;

import android.view.View;
import android.widget.ScrollView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.quanotix.pulltorefresh.PullToRefreshBase;
import com.quanotix.pulltorefresh.PullToRefreshScrollView;
import com.quanotix.utils.DateFormatUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * A page whose layout (getLayoutView) scrolls inside a pull-down refresh view; pulling down
 * sends getRequestParams() again. No paging.
 */
public abstract class HP_ScrollFragment extends HP_Fragment {

	protected PullToRefreshScrollView mRefreshView;

	public abstract View getLayoutView();

	@Override
	protected View getContentView() {
		mRefreshView = new PullToRefreshScrollView(mActivity);
		// Pull-up loading is turned off, so the pull-up callback below is never needed.
		mRefreshView.setPullLoadEnabled(false);
		mRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				Map<String, String> params = getRequestParams();
				// When getRequestParams returns null, nothing is sent.
				if (params != null)
					requestForRefresh(params);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			}
		});
		// getLayoutView is called here once, when the content view is built.
		mRefreshView.getRefreshableView().addView(getLayoutView());
		return mRefreshView;
	}

	@Override
	public void onNetSuccess(Request req, JSONObject response) {
		// The base handling runs first and the refresh header is closed after it; all three
		// callbacks do this, so no outcome leaves the header open.
		super.onNetSuccess(req, response);
		refreshComplete();
	}

	@Override
	public void onNetIllegal(Request req, JSONObject response) {
		super.onNetIllegal(req, response);
		refreshComplete();
	}

	@Override
	public void onNetFailed(Request request, VolleyError error) {
		super.onNetFailed(request, error);
		refreshComplete();
	}

	private void refreshComplete() {
		mRefreshView.onPullDownRefreshComplete();
		mRefreshView.setLastUpdatedLabel(DateFormatUtils.getCurrentTime());
	}
}
