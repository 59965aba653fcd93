/*
 * Shows the receivable details of one bill. onCreate binds the views, creates the screen's Volley
 * queue and calls initData(). initData() sends request code 37 with the bill id from the intent
 * and the current user's id. The reply reaches InitHand as a JSONObject, is parsed into
 * CurrentBillData and is written to the ten labels with their prefixes and units. onDestroy stops
 * the queue and unbinds the views.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.CurrentBillData;
import com.quanotix.manager.TitleManager;
import com.quanotix.utils.DateFormatUtils;

import java.util.Map;

import org.json.JSONObject;

public class CurrentBillActivity extends BaseActivity {
    /**
     * These fields are not private because the view binder assigns them directly.
     */
    @Bind(R.id.money_tv)
    TextView moneyTv;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.way_tv)
    TextView wayTv;
    @Bind(R.id.invest_money_tv)
    TextView investMoneyTv;
    @Bind(R.id.b_apr_tv)
    TextView bAprTv;
    @Bind(R.id.y_money_tv)
    TextView yMoneyTv;
    @Bind(R.id.b_y_money_tv)
    TextView bYMoneyTv;
    @Bind(R.id.y_perios_tv)
    TextView yPeriosTv;
    @Bind(R.id.s_perios_tv)
    TextView sPeriosTv;
    @Bind(R.id.s_money_tv)
    TextView sMoneyTv;
    RequestQueue requen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_detail);
        // Binding comes after setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);
        TitleManager.showTitle(this, null, R.string.financia_bill_detail_dueDate, true, 0, R.string.tv_back, 0);
        requen = Volley.newRequestQueue(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requen.stop();
        ButterKnife.unbind(this);
    }

    private void initData() {
        Map<String, String> paraMap = DataHandler.getNewParameters("37");
        // A missing billId extra becomes the string "null" through the empty-string prefix.
        paraMap.put("billId", "" + getIntent().getExtras().getString("billId"));
        // Assumes a logged-in user; getCurrentUser() returning null would throw here.
        paraMap.put("user_id", "" + ((BaseApplication) getApplication()).getCurrentUser().getId());
        DataHandler.sendTrueRequest(requen, paraMap, fa, InitHand, false);
    }

    /**
     * The handler is created while the activity is constructed on the main thread, so its messages
     * are handled there and may touch views.
     */
    private Handler InitHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                JSONObject job = (JSONObject) msg.obj;
                CurrentBillData bill = JSON.parseObject(job.toString(), CurrentBillData.class);
                moneyTv.setText("本期应收金额：" + bill.getRepayAmount() + "元");
                timeTv.setText("还款到期时间：" + DateFormatUtils.formatRuleTime(bill.getExpiryDate()));
                wayTv.setText("还款方式：" + bill.getRepayWay());
                investMoneyTv.setText("投标本金：" + bill.getRepayCapital() + "元");
                bAprTv.setText("年利率：" + bill.getAnnualRate() + "%");
                yMoneyTv.setText("本息合计应收金额：" + bill.getInterestSum() + "元");
                bYMoneyTv.setText("已收金额：" + bill.getReceivedAmount() + "元");
                yPeriosTv.setText("已收期数：" + bill.getReceivedNum() + "期");
                sPeriosTv.setText("剩余期数：" + bill.getRemainNum() + "期");
                sMoneyTv.setText("剩余应收款：" + bill.getRemainAmount() + "元");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


}
