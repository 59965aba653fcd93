/*
 * Shows the signed-in user's rebate records as a paged list without pull-to-refresh. The list base
 * class asks this class for the row layout, the holder and the request parameters. The first load
 * starts when the page is first selected. onNetSuccess parses each response into the shared
 * adapter and stops paging after a short page or once the total count is reached, and bindViews
 * fills each row from a CpsRebate.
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
import com.quanotix.entity.CpsRebate;
import com.quanotix.manager.Constant;
import com.quanotix.utils.DateFormatUtils;
import com.quanotix.utils.StringUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 红利界面
 * 
 */
public class CpsRebateFragment extends HP_ListFragment{
	
	public static CpsRebateFragment getInstance(){
		CpsRebateFragment fragment = new CpsRebateFragment();
		fragment.setArguments(configNoTitle());
		return fragment;
	}
	
	@Override
	public View getItemView() {
		return View.inflate(mActivity, R.layout.view_cps_rebate_item, null);
	}

	@Override
	public BaseViewHolder getViewHolder(View convertView) {
		return new ViewHolder(convertView);
	}

	@Override
	public Map<String, String> getRequestParams() {
		// The query is scoped by the current user's id taken from BaseApplication.
		Map<String, String> mp = DataHandler.getNewParameters(96);
		mp.put("id", BaseApplication.getInstance().getCurrentUser().getId());
		return mp;
	}
	
	@Override
	public void onPageFirstSelected(){
		super.onPageFirstSelected();
		// Loads lazily, so no request is sent until this page is first shown.
		request(getRequestParams());
	}

	@Override
	protected void initListView(ListView lv) {
		lv.setDivider(new ColorDrawable(mActivity.getResources().getColor(R.color.app_bg)));
		lv.setDividerHeight(1);
		//不支持下拉刷新
		mRefreshView.setPullRefreshEnabled(false);
	}

	@Override
	public void onNetSuccess(Request request, JSONObject result) {
		super.onNetSuccess(request, result);
		// Rows and total both sit under the "page" object. An empty row string leaves the adapter
		// and the paging state untouched.
		String listJson = result.optJSONObject("page").optString("page");
		int totalNum = result.optJSONObject("page").optInt("totalCount");
		if (!TextUtils.isEmpty(listJson)) {
			List<CpsRebate> list = JSON.parseArray(listJson, CpsRebate.class);
			// Only a request tagged "refresh" replaces the rows. Any other tag appends, which is
			// how later pages accumulate.
			if ("refresh".equals(request.getTag())) {
				mAdapter.clear();
			}
			mAdapter.appendData(list);
			// 每页18条
			if(list.size() < Constant.SINGLEPAGE_LENGTH || totalNum==mAdapter.getCount()){
				mRefreshView.setHasMoreData(false);
			}
		}
	}
	
	@Override
	public void bindViews(int position, BaseEntity data, BaseViewHolder viewHolder) {
		CpsRebate child = (CpsRebate) data;
		ViewHolder vh = (ViewHolder) viewHolder;
		vh.cInvestMoneyTv.setText(StringUtils.dividerAmount(child.getTotal_invest_amount()));
		vh.cRebateMoneyTv.setText(StringUtils.dividerAmount(child.getTotal_income()));
		if(child.getInvited_register_time()!=null){
			vh.cRebateTimeTv.setText(DateFormatUtils.formatStandardTime(child.getInvited_register_time().getTime()));
		}else{
			// A missing registration time shows a placeholder, so a recycled row never keeps the
			// previous item's date.
			vh.cRebateTimeTv.setText("--");
		}
	}
	
	class ViewHolder extends BaseViewHolder{
		
		@Bind(R.id.c_invest_money_tv)
		TextView cInvestMoneyTv;
		@Bind(R.id.c_rebate_money_tv)
		TextView cRebateMoneyTv;
		@Bind(R.id.c_rebate_time_tv)
		TextView cRebateTimeTv;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
