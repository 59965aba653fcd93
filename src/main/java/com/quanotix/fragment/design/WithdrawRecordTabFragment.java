/*
 * Lists the current user's withdrawal records page by page. The first time its page is selected it
 * requests type 146 records; onNetSuccess parses the page JSON into WithdrawRecord items, replaces
 * or extends the adapter data depending on the request tag, and stops further loading once the
 * last page is reached. bindViews fills each row's holder with amount, formatted time and a status
 * label mapped from its code.
 */
package com.quanotix.fragment.design;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.quanotix.entity.WithdrawRecord;
import com.quanotix.manager.ActivityUtils;
import com.quanotix.manager.Constant;
import com.quanotix.utils.StringUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 提现记录
 */

public class WithdrawRecordTabFragment extends HP_ListFragment {

    public static WithdrawRecordTabFragment newInstance() {
        Bundle args = configNoTitle();

        WithdrawRecordTabFragment f = new WithdrawRecordTabFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        setTitle(true, "提现记录");
    }

    @Override
    public View getItemView() {
        return View.inflate(mActivity, R.layout.view_with_record_item, null);
    }

    @Override
    public BaseViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> map = DataHandler.getNewParameters(146);
        map.put("user_id", BaseApplication.getInstance().getCurrentUser().getId());
        // Empty begin and end times and type 0 are sent as fixed filters.
        map.put("beginTime","");
        map.put("endTime","");
        map.put("type", "0");
        return map;
    }

    @Override
    public void onPageFirstSelected() {
        super.onPageFirstSelected();
        // Loading waits until this page is first shown rather than starting when the fragment is
        // created.
        request(getRequestParams());
    }

    @Override
    protected void initListView(ListView lv) {
        lv.setDivider(new ColorDrawable(mActivity.getResources().getColor(R.color.app_bg)));
        lv.setDividerHeight(1);

        // With pull-to-refresh off, the list is filled by the first-selection load and later
        // pages.
        mRefreshView.setPullRefreshEnabled(false);
    }

    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        super.onNetSuccess(request, response);

        // Both values are read from the records object, which the reply is expected to contain.
        String listJson = response.optJSONObject("records").optString("page");
        int totalNum = response.optJSONObject("records").optInt("totalCount");    //总数

        // An empty page string leaves the list and the has-more flag unchanged.
        if (!TextUtils.isEmpty(listJson)) {
            List<WithdrawRecord> list = JSON.parseArray(listJson, WithdrawRecord.class);
            // A request tagged refresh replaces the list; any other tag appends the page.
            if ("refresh".equals(request.getTag())) {
                mAdapter.clear();
            }

            mAdapter.appendData(list);

            // Paging ends on a short page or once the adapter holds totalCount items; e.g. with
            // pages of 10 and totalCount 23, the third page brings 3 items and ends loading.
            if (list.size() < Constant.SINGLEPAGE_LENGTH || totalNum == mAdapter.getCount()) {
                mRefreshView.setHasMoreData(false);   //表示数据到底了，不需要加载更多
            }
        }
    }

    @Override
    public void bindViews(int pos, BaseEntity entity, BaseViewHolder viewHolder) {
        WithdrawRecord child = (WithdrawRecord) entity;
        ViewHolder vh = (ViewHolder) viewHolder;

        vh.wMoneyTv.setText(StringUtils.dividerAmount(child.getAmount()));   //提现金额
        // A missing or unreadable time shows a placeholder instead of breaking the row.
        try {
            vh.wTimeTv.setText(ActivityUtils.getSimpleDateTime(child.getTime().getTime()));   //提现时间
        } catch (Exception e) {
            e.printStackTrace();
            vh.wTimeTv.setText("- -");
        }

        vh.wStatusTv.setText(getStatus(child.getStatus()));
    }

    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.w_money_tv)
        TextView wMoneyTv;
        @Bind(R.id.w_time_tv)
        TextView wTimeTv;
        @Bind(R.id.w_status_tv)
        TextView wStatusTv;

        /**
         * Binds the row's three text views once, so bindViews only has to set their text.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 获得提现状态
     *
     * @param type 提现状态  0-审核中，1-付款中，2-已成功，3-失败，4-审核中，-2-提现回退，-3-提现失败
     */
    private String getStatus(int type) {
        String status = "";

        // Codes 0 and 4 both read as under review; any code not listed gives an empty label.
        switch (type) {
            case -3:
                status = "提现失败";
                break;
            case -2:
                status = "提现回退";
                break;
            case 0:
                status = "审核中";
                break;
            case 1:
                status = "付款中";
                break;
            case 2:
                status = "已成功";
                break;
            case 3:
                status = "失败";
                break;
            case 4:
                status = "审核中";
                break;
        }

        return status;
    }
}
