/*
 * Shows the user's day-profit account: the balance, today's and total interest, the annual rate
 * and the minimum investment. initViewOrData sends request 179 with the user id, and onNetSuccess
 * parses the reply into a TreasureEntity, fills the labels and switches the layout between
 * borrower and investor modes. Taps open detail, record, transfer-out, transfer-in or check
 * screens, and the detail and transfer screens get the latest entity in a Bundle. A BusTreasure
 * event reloads the data silently.
 */
package com.quanotix.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.quanotix.R;
import com.quanotix.base.BaseEntity;
import com.quanotix.base.CommonActivity;
import com.quanotix.base.HP_ScrollFragment;
import com.quanotix.base.LabelTextRow;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.BusTreasure;
import com.quanotix.entity.User;
import com.quanotix.manager.JSONManager;
import com.quanotix.manager.StringManager;
import com.quanotix.manager.ToastManager;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Map;

import org.json.JSONObject;

public class DayProfitManagerFragment extends HP_ScrollFragment {
    /**
     * Sets the title before it returns the inflated layout.
     */
    public View getLayoutView() {
        setTitle(true, "日利宝管理");
        return View.inflate(mActivity, R.layout.ly_dayprofit, null);
    }


    @Bind(R.id.tvAmount)
    TextView tvAmount;
    @Bind(R.id.tvDayProfit)
    TextView tvDayProfit;
    @Bind(R.id.tvAccProfit)
    TextView tvAccProfit;
    @Bind(R.id.tvApr)
    TextView tvApr;

    @Bind(R.id.tvMinAmount)
    TextView tvMinAmount;
    @Bind(R.id.lyInOrOut)
    LinearLayout lyInOrOut;
    @Bind(R.id.rowZL)
    LabelTextRow rowZL;
    @Bind(R.id.tvSumLable)
    TextView tvSumLable;
    @Bind(R.id.tvTodayLabel)
    TextView tvTodayLabel;
    @Bind(R.id.tvAccLabel)
    TextView tvAccLabel;


    /**
     * Formats the annual rate to one decimal place, so 12.0 becomes "12.0" and is shown as
     * "12.0%".
     */
    private DecimalFormat df = new DecimalFormat("#0.0");

    @OnClick({R.id.btnOut, R.id.btnIn, R.id.rowZL, R.id.rowRecord, R.id
            .rowDetail})
    void onClick(View v) {
        // entity stays null until the first successful load, so a tap before then passes a null
        // "entity".
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);

        switch (v.getId()) {
            case R.id.rowDetail:
                CommonActivity.start(mActivity,
                        TreasureDetailFragment.class, bundle);
                break;
            case R.id.rowRecord:
                // The record and check screens get no Bundle.
                CommonActivity.start(mActivity, TreasureRecordFragment.class);
                break;
            case R.id.btnOut:
                CommonActivity.start(mActivity,
                        TreasureOutFragment.class, bundle);
                break;
            case R.id.btnIn:
                CommonActivity.start(mActivity,
                        TreasureInFragment.class, bundle);
                break;
            case R.id.rowZL:
                CommonActivity.start(mActivity, TreasureCheckFragment.class);
                break;
        }
    }

    public void onEventMainThread(BusTreasure event) {
        // Reuses the same parameters as the first load, but as a silent request.
        requestForSilent(getRequestParams());
    }


    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // Hides the vertical scroll bar of the pull-to-refresh content.
        mRefreshView.getRefreshableView()
                .setVerticalScrollBarEnabled(false);
        request(getRequestParams());
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Base parameters for request 179, with the current user's id added.
        Map<String, String> _map = DataHandler.getNewParameters(179);
        _map.put("userId", User.getUserId());
        return _map;
    }


    /**
     * Serializable so it can be passed in a Bundle to the detail and transfer screens. The
     * top-level fields come from the reply root, and the rate, rule, description and
     * minimum-amount fields come from its nested "dayInterest" object.
     */
    static class TreasureEntity extends BaseEntity implements Serializable {
        //账户余额
        public double balance;
        //总利息
        public double total_interest;
        //用户当天收益利息或还利息（元）
        public double interest;
        //是否是借款用户
        public boolean isBorrower;

        public double usablebalance;


        /**
         * 年利率
         */
        public double year_apr;


        /**
         * 投资规则
         */
        public String invest_rule;
        /**
         * 转让规则
         */
        public String transfer_rule;

        /**
         * 详情说明
         */
        public String description;

        /**
         * 最小投资金额。
         */
        public double min_invest_amount;

    }


    TreasureEntity entity;

    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        super.onNetSuccess(request, response);

        // fastjson maps the reply's root keys onto the public fields by name.
        entity = JSON.parseObject(response.toString(), TreasureEntity.class);

        JSONObject jobj = response.optJSONObject("dayInterest");

        // org.json's optDouble and optString give NaN and an empty string for absent keys.
        entity.year_apr = jobj.optDouble("year_apr");
        entity.min_invest_amount = jobj.optDouble("min_invest_amount");
        entity.description = jobj.optString("description");
        entity.invest_rule = jobj.optString("invest_rule");
        entity.transfer_rule = jobj.optString("transfer_rule");


        tvAmount.setText(StringManager.getDotDecimalFormat(entity.balance));
        tvDayProfit.setText(StringManager.parseDouble(entity.interest));
        tvAccProfit.setText(StringManager.parseDouble(entity.total_interest));
        tvApr.setText(df.format(entity.year_apr) + "%");
        tvMinAmount.setText(StringManager.parseDouble(entity
                .min_invest_amount));
        // Borrowers see rowZL instead of the in/out buttons, and the three labels switch to
        // payment wording.
        lyInOrOut.setVisibility(entity.isBorrower ? View.GONE : View.VISIBLE);
        rowZL.setVisibility(!entity.isBorrower ? View.GONE : View.VISIBLE);
        if (entity.isBorrower) {
            tvSumLable.setText("钱包支付总额（元）");
            tvTodayLabel.setText("今日付利息（元）");
            tvAccLabel.setText("总付利息（元）");
        }
    }

    /**
     * On an error reply the server message is shown and the content is hidden.
     */
    @Override
    public void onNetIllegal(Request request, JSONObject response) {
        super.onNetIllegal(request, response);
        ToastManager.showShort(mActivity, JSONManager.getMsg(response));
        mRefreshView.getRefreshableView().setVisibility(View.GONE);
    }


}
