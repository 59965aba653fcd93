/*
 * Shows a summary of one borrowing bill. onCreate binds the eight labels and calls initData(),
 * which creates the Volley queue and sends request code 38. The request carries the intent's
 * billId and the current user's id under the key "id". InitHand parses the JSON reply into
 * CurrentBorrowDetailData and fills the labels, passing amounts through StringUtils before adding
 * the unit. onDestroy stops that queue and unbinds the views.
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
import com.quanotix.entity.CurrentBorrowDetailData;
import com.quanotix.manager.TitleManager;
import com.quanotix.utils.StringUtils;

import java.util.Map;

import org.json.JSONObject;

public class CurrentBorrowDetail extends BaseActivity {
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.money_tv)
    TextView moneyTv;
    @Bind(R.id.b_money_tv)
    TextView bMoneyTv;
    @Bind(R.id.b_periods_tv)
    TextView bPeriodsTv;
    @Bind(R.id.b_apr_tv)
    TextView bAprTv;
    @Bind(R.id.rep_money_tv)
    TextView repMoneyTv;
    @Bind(R.id.b_y_rep_tv)
    TextView bYRepTv;
    @Bind(R.id.b_s_rep_tv)
    TextView bSRepTv;
    private RequestQueue requen;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue exists only after initData() has run from onCreate, so this relies on onCreate
        // having reached that call.
        requen.stop();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_borrow_d);
        ButterKnife.bind(this);
        TitleManager.showTitle(this, null, R.string.financia_bill_detail_cur_bill_detail, true, 0, R.string.tv_back, 0);
        initData();

    }

    private void initData() {
        requen = Volley.newRequestQueue(this);
        Map<String, String> paraMap = DataHandler.getNewParameters("38");
        paraMap.put("billId", "" + getIntent().getExtras().getString("billId"));
        // Requires a logged-in user: a null current user throws before any request is sent.
        paraMap.put("id", "" + ((BaseApplication) getApplication()).getCurrentUser().getId());
        DataHandler.sendTrueRequest(requen, paraMap, fa, InitHand, false);
    }

    private Handler InitHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                JSONObject job = (JSONObject) msg.obj;
                CurrentBorrowDetailData bill = JSON.parseObject(job.toString(), CurrentBorrowDetailData.class);
                titleTv.setText("借款标标题：" + bill.getBorrowTitle());
                moneyTv.setText("借款总额：" + StringUtils.dividerAmount(bill.getBorrowAmount()) + "元");
                bMoneyTv.setText("本息合计：" + StringUtils.dividerAmount(bill.getInterestSum()) + "元");
                bPeriodsTv.setText("借款期数：" + bill.getBorrowNum() + "期");
                // The annual rate goes through a different StringUtils formatter than the money
                // amounts.
                bAprTv.setText("年利率：" + StringUtils.dividerOneAmount(bill.getAnnualRate()) + "%");
                repMoneyTv.setText("每期还款：" + StringUtils.dividerAmount(bill.getEachPayment()) + "元");
                bYRepTv.setText("已还期数：" + bill.getPaidPeriods() + "期");
                bSRepTv.setText("剩余期数：" + bill.getRemainPeriods() + "期");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
}
