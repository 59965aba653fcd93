/*
 * Shows a paged list of the current user's funds records, either income or repayment depending on
 * the type given to newInstance. newInstance stores the type in the arguments, initViewOrData
 * copies it into mType, and getRequestParams turns mType into the "purpose" parameter, so the type
 * must be read before the first request is sent on first page selection. Responses are routed by
 * request tag: "refresh" replaces the adapter rows, any other tag appends, and the pull-to-refresh
 * view is told which gesture finished and whether more pages remain.
 */
package com.quanotix.fragment.design;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.quanotix.R;
import com.quanotix.base.BaseEntity;
import com.quanotix.base.BaseViewHolder;
import com.quanotix.base.HP_ListFragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.FundsRecords;
import com.quanotix.entity.Time;
import com.quanotix.entity.User;
import com.quanotix.manager.Constant;
import com.quanotix.utils.DateFormatUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 收入/还款—收益明细
 */
public class IncomeFragment extends HP_ListFragment {
    /**
     * Argument key shared by newInstance, which writes the type, and initViewOrData, which reads
     * it.
     */
    private static final String ARGS_TYPE = "type";

    /**
     * Values for newInstance; getRequestParams sends purpose "6" for TYPE_INCOME and "7" for any
     * other value.
     */
    public static final int TYPE_INCOME = 0;
    public static final int TYPE_PAY_OFF = 1;

    /**
     * Holds the type from the arguments; it stays 0, which is TYPE_INCOME, until initViewOrData
     * runs.
     */
    private int mType;


    public static IncomeFragment newInstance(int type) {
        Bundle args = configNoTitle();
        args.putInt(ARGS_TYPE, type);

        IncomeFragment fragment = new IncomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViewOrData() {
        super.initViewOrData();

        mType = getArguments().getInt(ARGS_TYPE);
    }

    @Override
    protected void initListView(ListView lv) {
        super.initListView(lv);
        lv.setDivider(null);
        lv.setDividerHeight(0);
    }

    @Override
    public void onPageFirstSelected() {
        super.onPageFirstSelected();
        // The first load is sent from here rather than from initViewOrData, so no data is
        // requested until this callback fires.
        request(getRequestParams());
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> params = DataHandler.getNewParameters(97);
        // For example, newInstance(TYPE_PAY_OFF) leads to purpose "7".
        params.put("purpose", mType == TYPE_INCOME ? "6" : "7");
        params.put("id", User.getUserId());
        return params;
    }

    @Override
    public View getItemView() {
        return View.inflate(mActivity, R.layout.income_item, null);
    }


    @Override
    public void onNetSuccess(Request request, JSONObject jsonObject) {
        Object tag = request.getTag();
        // "init" and "refresh" both end the pull-down state and stamp the update time; "append"
        // only ends the pull-up state.
        if (tag.equals("refresh") || tag.equals("init")) {
            mRefreshView.onPullDownRefreshComplete();
            mRefreshView.setLastUpdatedLabel(DateFormatUtils.getCurrentTime());
        } else if (tag.equals("append")) {
            mRefreshView.onPullUpRefreshComplete();
        }

        // The response nests the list JSON under a "page" key inside the "page" object, next to
        // the total count.
        JSONObject page = jsonObject.optJSONObject("page");
        String listJson = page.optString("page");
        int totalNum = page.optInt("totalCount");

        // An empty list string leaves the rows and the has-more flag unchanged. Otherwise loading
        // stops when a page is shorter than Constant.SINGLEPAGE_LENGTH, or when the adapter holds
        // totalCount rows, e.g. 25 of 25.
        if (!TextUtils.isEmpty(listJson)) {
            List<FundsRecords> list = JSON.parseArray(listJson, FundsRecords.class);

            // Only "refresh" clears first; "init" and "append" results are added after the
            // existing rows.
            if ("refresh".equals(request.getTag())) {
                mAdapter.clear();
                mAdapter.appendData(list);
            } else {
                mAdapter.appendData(list);
            }

            // 判断是否还有更多数据
            if (list.size() < Constant.SINGLEPAGE_LENGTH || totalNum == mAdapter.getCount())
                mRefreshView.setHasMoreData(false);

        }
    }

    @Override
    public void bindViews(int pos, BaseEntity t, BaseViewHolder holder) {
        super.bindViews(pos, t, holder);

        // These casts hold because getViewHolder builds this ViewHolder and the rows are parsed as
        // FundsRecords.
        ViewHolder viewHolder = (ViewHolder) holder;
        FundsRecords item = (FundsRecords) t;

        Time time = item.getTime();

        if (isShowMonth(pos)) {
            viewHolder.month.setVisibility(View.VISIBLE);
            // A missing time shows "--" in both the month header and the time label.
            viewHolder.month.setText(time == null ? "--" : DateFormatUtils.formatTime("yyyy年MM月", time.getTime()));
        } else {
            viewHolder.month.setVisibility(View.GONE);
        }

        viewHolder.title.setText(item.getName());
        viewHolder.time.setText(time == null ? "--" : DateFormatUtils.formatTime("MM-dd HH:mm:ss", time.getTime()));
        // Type 1 is shown as a credit and every other type as a debit; e.g. type 1 with amount 100
        // shows "+100元".
        viewHolder.amount.setText(new StringBuilder()
                .append(item.getType() == 1 ? "+" : "-")
                .append(item.getAmount())
                .append("元")
        .toString());

    }

    /**
     * 是否显示月份
     */
    private boolean isShowMonth(int pos) {
        // The first row always starts a month group.
        if (pos == 0) {
            return true;
        } else {
            Time lastTime = ((FundsRecords) mData.get(pos - 1)).getTime();
            Time time = ((FundsRecords) mData.get(pos)).getTime();

            // A row with no time, or one after a row with no time, always gets a header.
            if (lastTime == null || time == null) {
                return true;
            } else {
                // Rows from March then March hide the second header; March then April shows it, as
                // does the same month in another year.
                return lastTime.getYear() != time.getYear() || lastTime.getMonth() != time.getMonth();
            }
        }
    }

    @Override
    public BaseViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Fields are filled by the generated binder when the constructor calls ButterKnife.bind.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.month)
        TextView month;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.amount)
        TextView amount;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
