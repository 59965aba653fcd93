/*
 * Lists the users the current user invited, as the second page of CpsFragment's pager. The first
 * request goes out only when the page is first selected. onNetSuccess parses the page array into
 * CpsInvite rows, appends them to mAdapter and stops paging at the last page. bindViews then
 * writes each row into a ViewHolder.
 */
package com.quanotix.fragment.set;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.base.BaseEntity;
import com.quanotix.base.BaseViewHolder;
import com.quanotix.base.HP_ListFragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.CpsInvite;
import com.quanotix.manager.ActivityUtils;
import com.quanotix.manager.Constant;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 邀请注册
 * 
 */
public class CpsInviteFragment extends HP_ListFragment {

	public static CpsInviteFragment getInstance() {
		CpsInviteFragment fragment = new CpsInviteFragment();
		fragment.setArguments(configNoTitle());
		return fragment;
	}

	@Override
	public View getItemView() {
		return View.inflate(mActivity, R.layout.view_cps_invite_item, null);
	}

	@Override
	public BaseViewHolder getViewHolder(View itemView) {
		return new ViewHolder(itemView);
	}

	@Override
	public Map<String, String> getRequestParams() {
		Map<String, String> map = DataHandler.getNewParameters(29);
		map.put("id",BaseApplication.getInstance().getCurrentUser().getId());
		return map;
	}

	@Override
	public void onPageFirstSelected() {
		super.onPageFirstSelected();
		request(getRequestParams());
	}

	// 设置listview的分割线
	@Override
	protected void initListView(ListView lv) {
		lv.setDivider(new ColorDrawable(mActivity.getResources().getColor(R.color.app_bg)));
		lv.setDividerHeight(1);
		// Pull-to-refresh is off, so rows come only from the first request and later pages.
		mRefreshView.setPullRefreshEnabled(false);
	}

	//数据解析
	@Override
	public void onNetSuccess(Request request, JSONObject response) {
		super.onNetSuccess(request, response);
		// The list JSON and the total both sit under the response's page object; an empty list
		// string ends handling before the adapter is touched.
		String listJson = response.optJSONObject("page").optString("page");
		int totalNum = response.optJSONObject("page").optInt("totalCount");
		if (TextUtils.isEmpty(listJson)) {
			return;
		}
		List<CpsInvite> list = JSON.parseArray(listJson, CpsInvite.class);
		// Rows replace the current ones only for a request tagged refresh; otherwise they are
		// appended as the next page.
		if ("refresh".equals(request.getTag())) {
			mAdapter.clear();
		}
		mAdapter.appendData(list);
		// Paging stops on a short page or when the adapter holds every row; with 10-row pages, for
		// example, a totalCount of 25 stops after the third page returns 5.
		if (list.size() < Constant.SINGLEPAGE_LENGTH || totalNum == mAdapter.getCount()) {
			mRefreshView.setHasMoreData(false);
		}
	}

	@Override
	public void bindViews(int pos, BaseEntity entity, BaseViewHolder viewHolder) {
		CpsInvite child = (CpsInvite) entity;
		ViewHolder vh = (ViewHolder) viewHolder;
		vh.cNameTv.setText(child.getName());
		vh.cRealNameTv.setText("" + child.getReality_name());
		vh.cPhoneTv.setText("" + child.getMobile());
		// The registration time is formatted from its millisecond value.
		String register_time = ActivityUtils.getSimpleDate(child.getRegister_time().getTime());
		vh.cTimeTv.setText(register_time);
	}

	class ViewHolder extends BaseViewHolder {

		@Bind(R.id.c_name_tv)TextView cNameTv;
		@Bind(R.id.c_real_name_tv)TextView cRealNameTv;
		@Bind(R.id.c_phone_tv)TextView cPhoneTv;
		@Bind(R.id.c_time_tv)TextView cTimeTv;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
