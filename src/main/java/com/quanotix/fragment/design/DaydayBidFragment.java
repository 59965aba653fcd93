/*
 * Shows the user's daily-investment position and lets them pick an amount to buy, through a text
 * field and a scrolling ruler kept in step with each other. The first page selection fetches the
 * account data. onNetSuccess fills the labels, stores the minimum and the remaining investable
 * amount as bounds, builds the ruler and only then starts watching the text. Each edit recomputes
 * the day's interest and moves the ruler, and an out-of-range value schedules a delayed reset
 * through mHandler unless a later valid edit sets consumed first.
 */
package com.quanotix.fragment.design;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.quanotix.R;
import com.quanotix.base.HP_Fragment;
import com.quanotix.base.ParentEntity;
import com.quanotix.bus.BusBid;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.User;
import com.quanotix.manager.ToastManager;
import com.quanotix.manager.UIManager;
import com.quanotix.trusteeship.TrusteeshipMgr;
import com.quanotix.utils.Calculator;
import com.quanotix.utils.StringUtils;
import com.xk.sanjay.rulberview.RulerWheel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DaydayBidFragment extends HP_Fragment implements RulerWheel.OnWheelScrollListener, TextWatcher {
    @Bind(R.id.dayIncome)
    TextView dayIncome;
    @Bind(R.id.principal)
    TextView principal;
    @Bind(R.id.apr)
    TextView apr;
    @Bind(R.id.editAmount)
    EditText editAmount;
    @Bind(R.id.balance)
    TextView balance;
    @Bind(R.id.rulerWheel)
    RulerWheel rulerWheel;
    @Bind(R.id.leftInvest)
    TextView leftInvest;
    @Bind(R.id.arriveTime)
    TextView arriveTime;

    /**
     * Builds the fragment's arguments with enableEventBus applied, and the fragment subscribes to
     * BusBid below.
     */
    public static Bundle config() {
        final Bundle bundle = new Bundle();
        enableEventBus(bundle);
        return bundle;
    }

    /**
     * Holds the last parsed response and stays null until the first onNetSuccess. onTextChanged,
     * bid and userAllBid all read it.
     */
    private DayDayBid mBid;
    /**
     * These are the bounds for the typed amount: min_invest_amount and the remaining money
     * truncated to int. onTextChanged skips every check when minInt exceeds maxInt.
     */
    private int minInt, maxInt;



    @Override
    protected View getContentView() {
        return View.inflate(mActivity, R.layout.dayday_bid, null);
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        setTitle(true, "买入");
    }

    @Override
    public void onPageFirstSelected() {
        super.onPageFirstSelected();
        request(getRequestParams());
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> params = DataHandler.getNewParameters(191);
        params.put("userId", User.getUserId());
        return params;
    }

    @SuppressWarnings("unused")// called by EventBus
    public void onEventMainThread(BusBid event) {
        // This only marks the page for refresh and sends no request itself.
        refreshFlag = true;
    }

    @Override
    public void onNetSuccess(Request request, JSONObject json) {
        super.onNetSuccess(request, json);
        final DayDayBid result = JSON.parseObject(json.toString(), DayDayBid.class);

        principal.setText("已存入本金\t\t" + StringUtils.dividerAmount(result.balance3) + "元");
        apr.setText("年化收益\t\t" + StringUtils.formatDecimal2(result.year_apr) + "%");
        balance.setText(StringUtils.dividerAmount(result.balance) + "元");
        leftInvest.setText(StringUtils.dividerAmount(result.money) + "元");
        minInt = result.min_invest_amount;
        // The cast drops the fraction, so a remaining money of 1050.75 gives a maxInt of 1050.
        maxInt = (int) result.money;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        arriveTime.setText("预计收益到账时间："+ String.format("%tm-",calendar.getTime())+String.format("%td ",calendar.getTime())+(String.format("%tA",calendar.getTime())));

        /**
         * 初始化界面 滚轴
         */
        List<String> mList = new ArrayList<String>();
        // The ruler holds every multiple of 100 from 0 up to maxInt. For maxInt 1050 that is "0"
        // to "1000", eleven entries, and for maxInt below 100 it is only "0".
        for (int i = 0; i <=maxInt; i+=100) {
            mList.add(i + "");
        }
        rulerWheel.setData(mList);
        rulerWheel.setDataModel(1);
        rulerWheel.setScrollingListener(this);
        // The field is filled before the listener is attached, so this first value does not run
        // onTextChanged.
        editAmount.setText(String.valueOf(result.min_invest_amount));
        editAmount.setSelection(editAmount.length());
        dayIncome.setText(Calculator.getDayInterest(result.min_invest_amount,result.year_apr));
        // mBid must be set before the listener is added, because onTextChanged reads
        // mBid.year_apr.
        mBid = result;
        // From here on every change runs onTextChanged, including the "100" set just below, which
        // recomputes the interest and moves the ruler to 100.
        editAmount.addTextChangedListener(this);
        /*
        默认100
         */
        editAmount.setText("100");
        editAmount.setSelection(editAmount.length());
    }



    /**
     * A ruler move writes its value into the field, which runs onTextChanged, which in turn sets
     * the ruler to that same value.
     */
    @Override
    public void onChanged(RulerWheel wheel, Object oldValue, Object newValue) {
        editAmount.setText(newValue.toString());
        editAmount.setSelection(editAmount.length());
    }

    @Override
    public void onScrollingStarted(RulerWheel wheel) {
    }

    @Override
    public void onScrollingFinished(RulerWheel wheel) {
    }



    /**
     * Empty or non-numeric text parses as 0. Take min 100 and max 1000: "50" posts a reset to
     * "100" after 2000 ms, and "1500" posts a reset to "1000" after 400 ms. If the text becomes
     * "500" before either fires, consumed turns true and the pending reset does nothing.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (minInt > maxInt) {
            return;
        }
        int inputInt = 0;
        try {
            inputInt = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (inputInt < minInt || inputInt > maxInt) {

            // Only the latest out-of-range value stays pending, because each new one removes the
            // earlier message.
            mHandler.removeMessages(1);
            final Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = inputInt;
            consumed = false;
            // The longer wait for a low value gives time to keep typing, since "1" on the way to
            // "150" is below a minimum of 100.
            mHandler.sendMessageDelayed(msg, inputInt < minInt ? 2000 : 400);
        } else {
            consumed = true;
        }

        dayIncome.setText(Calculator.getDayInterest(inputInt,mBid.year_apr));
        rulerWheel.setSelectedValue(String.valueOf(inputInt));
        rulerWheel.invalidate();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * consumed is cleared when a reset is scheduled and set by any in-range edit. The handler acts
     * only while it is still false.
     */
    private boolean consumed = false;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (consumed) {
                return;
            }
            final int inputInt = (int) msg.obj;
            // Writing the bound back into the field runs onTextChanged again, which finds the
            // value in range and sets consumed.
            editAmount.setText(inputInt < minInt ? "" + minInt : "" + maxInt);
        }
    };

    @OnClick({R.id.btnBidAll, R.id.btnBid})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBidAll:
                userAllBid();
                break;
            case R.id.btnBid:
                bid();
                break;
            default:
                break;
        }
    }


    /**
     * Filled by field name from the response JSON. On screen, balance3 is labelled as principal
     * already deposited, and money as the amount left to invest. bid compares the amount with
     * balance and with money.
     */
    static class DayDayBid extends ParentEntity {
        public int min_invest_amount;
        public double balance, money, balance3, today_invest_amount, day_apr;
        public float year_apr;
    }

    /**
     * Checks run in order. Below min_invest_amount shows a toast, above balance opens recharge,
     * and above money shows a toast. Otherwise the amount is submitted through TrusteeshipMgr.
     * With balance 500 and money 1000, an amount of 800 goes to recharge, and non-numeric text
     * counts as 0.
     */
    void bid() {
        long amount = 0;
        try {
            amount = Long.parseLong(editAmount.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (amount < mBid.min_invest_amount) {
            ToastManager.show(mActivity, "最低投资" + mBid.min_invest_amount + "元");
        } else if (amount > mBid.balance) {
            UIManager.gotoRecharge(mActivity);
        } else if (amount > mBid.money) {
            ToastManager.show(mActivity, "输入投资金额大于今日最大可投金额" + mBid.money + "元");
        } else {
            Map<String, String> params = DataHandler.getNewParameters(192);
            params.put("userId", User.getUserId());
            params.put("amount", String.valueOf(amount));
            TrusteeshipMgr.bidDayInvest(
                    mActivity,
                    mRequestQueue,
                    params);
        }
    }

    /**
     * Opens recharge when the balance is not positive or is below the minimum. Otherwise it fills
     * the field with the smaller of balance and money, fraction dropped, so balance 2500.75 and
     * money 1000 give "1000". The new text runs onTextChanged just like a typed value.
     */
    private void userAllBid() {
        if (mBid.balance <= 0 || mBid.balance < mBid.min_invest_amount) {
            UIManager.gotoRecharge(mActivity);
        } else {
            if (mBid.balance <= mBid.money) {
                editAmount.setText("" + (int) mBid.balance);
            } else if (mBid.balance > mBid.money) {
                editAmount.setText("" + (int) mBid.money);
            }
            editAmount.setSelection(editAmount.length());
        }
    }

}
