/*
 * One screen serves both recharge and withdrawal, chosen by the KEY_IS_RECHANGE intent extra,
 * which sets the title, the visible views and the request used. onCreate binds views, then
 * initInfo posts request 145. initalHand shows the balances, keeps the withdrawable limit and
 * reacts to missing-bank-card or unopened-account codes. The commit button runs doCommit, which
 * checks the amount and sends request 144, or 177 for recharge, through
 * PayManager.sendProcessToPay; on success that opens the payment page and closes this screen. The
 * radio group sets the withdrawType sent with each commit.
 */
package com.quanotix.trusteeship;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.utils.L;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.activity.BaseActivity;
import com.quanotix.base.CommonActivity;
import com.quanotix.engine.DataHandler;
import com.quanotix.manager.Constant;
import com.quanotix.manager.JSONManager;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.ToastManager;
import com.quanotix.manager.UIManager;
import com.quanotix.utils.T;

import java.util.Map;

import org.json.JSONObject;

/**
 * 充值提现（汇付宝）
 *
 */
public class RechargeWithdrawActivity extends BaseActivity implements View.OnClickListener {


    private EditText amount;
    private Button button;

    private boolean isReChange;
    /**
     * Withdrawable limit from the balance reply; until it arrives it stays 0.0, so any positive
     * withdrawal amount is refused, e.g. 10 > 0.0.
     */
    double withDrawals;
    private RequestQueue requen;
    @Bind(R.id.rgpType)
    RadioGroup rgpType;
    /**
     * Defaults to 2, the value rbOne maps to; it is sent on recharge too, where the radio group is
     * hidden.
     */
    private int withdrawType = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_withdraw);
        // Must follow setContentView so rgpType can be found, and precede initView, which uses it.
        ButterKnife.bind(this);

        isReChange = getIntent().getBooleanExtra(Constant.KEY_IS_RECHANGE, false);
        L.d("isRechage = " + isReChange);
        if (isReChange) {
            TitleManager.showTitle(this, null, R.string.recharge, true,
                    0, R.string.tv_back, 0);
        } else
            TitleManager.showTitle(this, null, R.string.withdraw_cash, true,
                    0, R.string.tv_back, R.string.withraw_record);
        initView();

        // The queue is created before initInfo sends the balance request on it.
        requen = Volley.newRequestQueue(this);
        initInfo();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue ends its dispatch threads when the screen goes away.
        requen.stop();
    }

    @SuppressLint("NewApi")
    private void initView() {

        if (isReChange) {
            ((TextView) findViewById(R.id.tv_txOrCj)).setText("充值金额");
            ((TextView) findViewById(R.id.title_usableAmount)).setText("其中可用余额为");
            findViewById(R.id.available_amount).setVisibility(View.GONE);
            rgpType.setVisibility(View.GONE);
        }
        amount = (EditText) findViewById(R.id.withdraw_amount);

        LinearLayout right = (LinearLayout) findViewById(R.id.top_right_ll);
        right.setOnClickListener(this);
        button = (Button) findViewById(R.id.withdraw_ok);
        button.setOnClickListener(this);

        rgpType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rbOne maps to 2, rbTwo to 1 and rbThree to 3; any other id keeps the current
                // value.
                switch (checkedId) {
                    case R.id.rbOne:
                        withdrawType = 2;
                        break;
                    case R.id.rbTwo:
                        withdrawType = 1;
                        break;
                    case R.id.rbThree:
                        withdrawType = 3;
                        break;
                }
            }
        });
    }

    //处理账户余额信息
    private Handler initalHand = new Handler() {

        @Override
        public void handleMessage(Message m) {
            JSONObject job = (JSONObject) m.obj;
            try {

                System.out.println("msg.what=" + m.what + " ,obj = " + m.obj);
                TextView total = (TextView) findViewById(R.id.totalAmount);
                TextView rest = (TextView) findViewById(R.id.restAmount);
                TextView maxAmount = (TextView) findViewById(R.id.available_amount);
                // After either error dialog the code still goes on to read the balances; if the
                // reply lacks them, getDouble throws into the catch and the amounts stay
                // unchanged.
                int code = JSONManager.getError(job);
                if (code == PayManager.ERROR_BANDCARD) {
                    View.OnClickListener cancelListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            finish();
                        }
                    };
                    View.OnClickListener confirmListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // Request 172 binds a bank card; it opens the payment page as
                            // TYPE_ADD_CARD and closes this screen.
                            Map<String, String> param = DataHandler.getParameters("172");
                            param.put("userId", BaseApplication.getInstance().getCurrentUser().getId());
                            param.put("user_id", BaseApplication.getInstance().getCurrentUser().getId());
                            PayManager.sendProcessToPay(fa, requen, param, PayManager.TYPE_ADD_CARD, true);
                        }
                    };
                    Dialog dialog = UIManager.getCommonDialog(fa, job.optString("msg"), confirmListener, cancelListener);
                    dialog.show();
                }
                else if (code == PayManager.ERROR_OPEN) {
                    // showOpenDialog finishes this screen when its dialog closes.
                    PayManager.showOpenDialog(fa);
                }

                if (isReChange) {
                    total.setText(T.parseDouble(job.getDouble("userBalance")));
                    // Shows usable_amount when present, otherwise withdrawalAmount; with neither,
                    // optDouble gives NaN.
                    rest.setText(T.parseDouble(job.optDouble(job.isNull("usable_amount") ? "withdrawalAmount" : "usable_amount")));
                } else {
                    // Stored for the limit check in doCommit.
                    withDrawals = job.getDouble("withdrawalAmount");
                    total.setText(T.parseDouble(job.getDouble("userBalance")));
                    rest.setText(T.parseDouble(job.getDouble("withdrawalAmount")));
                    // bczgtxje is a format string taking the formatted amount; the result is
                    // rendered as HTML.
                    maxAmount.setText(Html.fromHtml(String.format(getString(R.string.bczgtxje), T.parseDouble(job.getDouble("withdrawalAmount")))));
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    };


    private void initInfo() {
        Map<String, String> mp = DataHandler.getNewParameters("145");
        BaseApplication ba = BaseApplication.getInstance();
        mp.put("userId", "" + ba.getCurrentUser().getId());
        mp.put("user_id", "" + ba.getCurrentUser().getId());
        DataHandler.sendPostRequest(requen, mp, this, initalHand, true, false);
    }

    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.withdraw_ok:
                doCommit();
                break;
            case R.id.top_right_ll:
                // Top-right opens the withdrawal record list.
                CommonActivity.start(this, com.quanotix.fragment.design.WithdrawRecordFragment.class);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        System.out.println("WithdrawCashActivity.onActivityResult()" + "resultCode =" + resultCode);
        // Only request code 2056 with RESULT_OK re-enables the commit button; other results are
        // just logged.
        if (requestCode == 2056 && resultCode == RESULT_OK) {
            button.setEnabled(true);
        }

    }

    private void doCommit() {
        Map<String, String> mp = DataHandler.getNewParameters("144");
        // For recharge the OPT entry becomes 177, replacing any OPT value the map was built with.
        if (isReChange)
            mp.put("OPT", "177");
        mp.put("user_id", "" + ((BaseApplication) getApplication()).getCurrentUser().getId());
        mp.put("userId", "" + ((BaseApplication) getApplication()).getCurrentUser().getId());
        EditText[] ets = {amount};
        String[] ss = {"提现金额", "交易密码"};
        if (isReChange)
            ss[0] = "充值金额";
        String[] par = {"amount",};
        // An empty amount toasts a prompt from ss, focuses the field and stops; text with only
        // spaces passes this check.
        for (int i = 0; i < ets.length; i++) {

            String str = ets[i].getText().toString();
            if (i == 1)
                str = DataHandler.encrypt3DES(str);
            if (str.equals("")) {
                ets[i].requestFocus();
                ToastManager.showShort(this, "请输入" + ss[i]);
                return;
            }
            mp.put(par[i], str);
        }
        if (!isReChange) {
            // A value that is not a number, such as ".", asks for the amount again.
            double money;
            try {
                money = Double.valueOf(amount.getText().toString());
            } catch (NumberFormatException e) {
                ToastManager.showShort(this, "请输入" + ss[0]);
                return;
            }
            // Equal amounts pass: with withDrawals 500.0, 500 is sent and 500.01 is refused.
            if (money > withDrawals) {
                ToastManager.showShort(this, "提现金额超出可提金额，请重新输入");
                return;
            }
        }
        // Only withdrawals carry type 1.
        if (!isReChange)
            mp.put("type", "1");
        mp.put("withdrawType", "" + withdrawType);
        // amount is put again with the same text as the loop above.
        mp.put("amount", amount.getText().toString());
        // isFinish is true, so this screen closes 500 ms after the payment page starts.
        PayManager.sendProcessToPay(this, requen, mp, isReChange ? PayManager.TYPE_RECHARGE : PayManager.TYPE_WITHDRAW, true);
    }

}
