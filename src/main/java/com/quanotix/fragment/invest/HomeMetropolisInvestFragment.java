/*
 * Shows the paged list of metropolis loans on the same HP_ListFragment flow as the debt list.
 * getRequestParams builds the query with type "1", onNetSuccess parses the list field into Invest
 * rows, and bindViews fills each row with rate, term, progress and amount. A row tap or its button
 * opens the loan's detail screen keyed by borrowId. A BusInvest event marks the list stale for the
 * next onResume, and listSort changes orderType and reloads.
 */
package com.quanotix.fragment.invest;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.quanotix.R;
import com.quanotix.activity.InvestMetropolisDetailsActivity;
import com.quanotix.base.BaseEntity;
import com.quanotix.base.BaseViewHolder;
import com.quanotix.base.CommonActivity;
import com.quanotix.base.HP_ListFragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.BusInvest;
import com.quanotix.entity.Invest;
import com.quanotix.entity.User;
import com.quanotix.manager.Constant;
import com.quanotix.manager.PersonUtils;
import com.quanotix.manager.UIManager;
import com.quanotix.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 首页都市圈标列表
 */
public class HomeMetropolisInvestFragment extends HP_ListFragment {
    /**
     * 当列表有更新时,刷新列表
     */
    public boolean isUpdate;
    /**
     * 排序类型
     */
    private int orderType=0;
    public static HomeMetropolisInvestFragment getInstance() {

        HomeMetropolisInvestFragment myFragment = new HomeMetropolisInvestFragment();
        Bundle bd = configNoTitle();
        enableEventBus(bd);
        myFragment.setArguments(bd);

        return myFragment;
    }

    /**
     * Only sets a flag. onResume performs at most one reload, however many events arrived.
     */
    public void onEventMainThread(BusInvest busInvest) {
        isUpdate = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before the refresh, so later resumes without a new event skip it.
        if (isUpdate) {
            isUpdate = false;
            mRefreshView.doPullRefreshing(true, 500);
        }
    }

    @Override
    public View getItemView() {
        return View.inflate(mActivity, R.layout.view_metropolis_item, null);
    }

    @Override
    public BaseViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * Uses the same keys and neutral values as the debt list. type "1" is the distinguishing
     * value, and orderType comes from listSort.
     */
    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> param = DataHandler.getNewParameters(10);
        param.put("amount", "0");
        param.put("apr", "0");
        param.put("endDate", "");
        param.put("startDate", "");
        param.put("keywords", "");
        param.put("loanSchedule", "0");
        param.put("maxLevelStr", "-1");
        param.put("minLevelStr", "-1");
        param.put("orderType", orderType + "");
        param.put("type", "1");
        return param;
    }

    @Override
    public void onPageFirstSelected() {
        super.onPageFirstSelected();
        request(getRequestParams());
    }

    /**
     * ButterKnife.bind in the constructor fills the eight fields through the generated ViewBinder
     * before bindViews reads them.
     */
    class ViewHolder extends BaseViewHolder {


        @Bind(R.id.m_title_tv)
        TextView mTitleTv;
        @Bind(R.id.m_apr_tv)
        TextView mAprTv;
        @Bind(R.id.m_deadline_tv)
        TextView mDeadlineTv;
        @Bind(R.id.m_deadline_month_tv)
        TextView mDeadlineMonthTv;
        @Bind(R.id.m_proBar)
        ProgressBar mProBar;
        @Bind(R.id.m_amount_tv)
        TextView mAmountTv;
        @Bind(R.id.m_schedule_tv)
        TextView mScheduleTv;
        @Bind(R.id.m_invest_btn)
        Button mInvestBtn;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Uses the same divider and 14-pixel padding as the debt list, but leaves the scrolling and
     * animation caches at their defaults.
     */
    @Override
    protected void initListView(ListView listview) {
        listview.setDivider(new ColorDrawable(mActivity.getResources().getColor(
                R.color.app_bg)));
        listview.setDividerHeight(14);
        listview.setVerticalScrollBarEnabled(false);
        listview.setPadding(14, 14, 14, 0);
        listview.setOnItemClickListener(this);
    }

    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        super.onNetSuccess(request, response);
        String jsonList = response.optString("list");
        int totalNum = response.optInt("totalNum");
        if (!TextUtils.isEmpty(jsonList)) {
            List<Invest> list = JSON.parseArray(jsonList, Invest.class);
            if ("refresh".equals(request.getTag())) {
                this.mAdapter.clear();
            }
            this.mAdapter.appendData(list);
            if (list.size() < Constant.SINGLEPAGE_LENGTH
                    || totalNum == this.mAdapter.getCount()) {
                mRefreshView.setHasMoreData(false);
            }
        }
    }

    @Override
    public void bindViews(int pos, BaseEntity data, BaseViewHolder holder) {

        final Invest child = (Invest) data;
        ViewHolder vHolder = (ViewHolder) holder;
        vHolder.mInvestBtn.setVisibility(View.VISIBLE);
        vHolder.mTitleTv.setText(child.getTitle());
        // getApr must hold a numeric string. Double.parseDouble throws on null or other text, and
        // the row is then left unfilled.
        vHolder.mAprTv.setText(StringUtils.dividerOneAmount(Double.parseDouble(child.getApr())));
        vHolder.mDeadlineTv.setText(child.getPeriod()+"");
        vHolder.mDeadlineMonthTv.setText(PersonUtils.getTimeUnit(child.getPeriod_unit(),mActivity));
        // Truncated, not rounded. A schedule of 99.9 puts 99 on the bar, while the percentage text
        // is formatted from the full value.
        int pro = (int) child.getLoan_schedule();
        vHolder.mProBar.setProgress(pro);
        vHolder.mAmountTv.setText("融资金额：" + StringUtils.dividerDFTwoAmount(child.getAmount())+"元");
        vHolder.mScheduleTv.setText(StringUtils.dividerDFAmount(child.getLoan_schedule())+"%");
        // Status "2" with progress 100 shows view details, status "2" below 100 shows invest now,
        // and any other status shows view details. getStatus must not be null. Because of the
        // truncation, 99.9 with status "2" still offers investing. Either label only opens the
        // detail screen.
        if (pro == 100 && child.getStatus().equals("2")) {
            vHolder.mInvestBtn.setText("查看详情");
        } else if (child.getStatus().equals("2")) {
            vHolder.mInvestBtn.setText("立即投标");
        } else {
            vHolder.mInvestBtn.setText("查看详情");
        }
        vHolder.mInvestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isFastClick(2000)) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        // Passes the same borrowId entry as onItemClick, with the id not converted
                        // to a string.
                        map.put("borrowId", child.getId() );
                        UIManager.switcher(mActivity, InvestMetropolisDetailsActivity.class, map);
                }
            }
        });
    }


    /**
     * Opens the detail screen for the tapped row without the fast-click check the button applies.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Invest entity = (Invest) mData.get(position);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("borrowId", entity.getId() );
        UIManager.switcher(mActivity, InvestMetropolisDetailsActivity.class, map);
    }
    /**
     * 排序
     */
    public void listSort(int index) {
        // Index 1, 2 or 3 selects orderType 0, 3 or 7 and starts a pull refresh. Any other index
        // does nothing.
        switch (index) {
            case 1:
                orderType = 0;
                mRefreshView.doPullRefreshing(true, 500);
                break;
            case 2:
                orderType = 3;
                mRefreshView.doPullRefreshing(true, 500);
                break;
            case 3:
                orderType = 7;
                mRefreshView.doPullRefreshing(true, 500);
                break;

            default:
                break;
        }
    }
    /**
     * 是否开通第三方托管
     */
    private void isOpenHF(final String id) {
        // Sends the custody check with the current user's id. Only a reply whose what is 200 opens
        // MetropolisBidFrament through CommonActivity with this loan id; any other reply leaves
        // the screen as it is.
        final Map<String, String> map = DataHandler
                .getNewParameters(199);
        map.put("userId", User.getUserId());
        // 判断是否开通第三方托管
        DataHandler.sendTrusteeshipTrueRequest(mRequestQueue, map, mActivity,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 200) {
                            CommonActivity.startWithId(mActivity, MetropolisBidFrament.class, id);
                        }
                    }
                });
    }
}
