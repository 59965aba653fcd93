/*
 * Withdrawal screen: it fetches the user's withdrawable balance, takes a whole amount and one of
 * three withdrawal methods, shows the matching fee whenever the amount or method changes, and
 * hands a validated request to PayManager. initViewOrData builds the title bar and styled button
 * labels, starts the balance request and then registers the radio and text listeners. wType and
 * accountBalance are the state shared by the network callback, the fee display and the submit
 * handler.
 */
package com.quanotix.fragment.design;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Request;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.base.CommonActivity;
import com.quanotix.base.HP_Fragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.manager.ToastManager;
import com.quanotix.trusteeship.PayManager;
import com.quanotix.utils.StringUtils;
import com.quanotix.utils.TextStyleUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 提现
 */
public class WithdrawFragment extends HP_Fragment implements RadioGroup.OnCheckedChangeListener, TextWatcher {

    @Bind(R.id.editAmount)
    EditText editAmount;
    @Bind(R.id.m_group)
    RadioGroup mGroup;
    @Bind(R.id.balance)
    TextView balance;
    @Bind(R.id.serviceFee)
    TextView serviceFee;
    @Bind(R.id.general)
    RadioButton general;
    @Bind(R.id.quick)
    RadioButton quick;
    @Bind(R.id.timeliness)
    RadioButton timeliness;

    /**
     * Method code sent as withdrawType: 2 for general, 1 for quick, 3 for timeliness; -1 until a
     * button is checked.
     */
    private int wType = -1;
    /**
     * Stays 0 until the balance reply arrives, so before then any positive amount is rejected as
     * above the balance.
     */
    private double accountBalance = 0;

    @Override
    protected View getContentView() {
        return View.inflate(mActivity, R.layout.withdraw, null);
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();

        mTitleBar.setTitleBar(true, "提现", 0, "提现记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonActivity.start(mActivity, WithdrawRecordFragment.class);
            }
        });

        TextStyleUtils.TextStyle ts = new TextStyleUtils.TextStyle(getResources().getColor(R.color.text_gray_light), 15);
        // Each label is a name followed by a fee note in the style ts defines (text_gray_light
        // color, size 15); the clear() calls below reset ts so the labels do not pile up.
        general.setText(ts.span("普通取现\t\t\t").spanColorAndSize("手续费2元").getText());
        quick.setText(ts.clear().span("快速取现\t\t\t").spanColorAndSize("手续费为取现总额*0.05%+2元").getText());
        timeliness.setText(ts.clear().span("即时提现\t\t\t").spanColorAndSize("手续费为取现总额*0.05%+2元").getText());

        // The reply lands in onNetSuccess, which fills the balance label and the input hint.
        request(getRequestParams());

        mGroup.setOnCheckedChangeListener(this);
        // Checked after the listener is registered so onCheckedChanged runs and sets wType to 2;
        // the field is still empty then, so no fee is shown yet.
        mGroup.check(R.id.general);
        editAmount.addTextChangedListener(this);
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> map = DataHandler.getNewParameters(145);
        map.put("user_id", BaseApplication.getInstance().getCurrentUser().getId()+"");
        return map;
    }

    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        super.onNetSuccess(request, response);
        try {
            if (!TextUtils.isEmpty(response.toString())) {
                accountBalance = response.optDouble("withdrawalAmount");   //可提现余额

                balance.setText(StringUtils.dividerAmount(accountBalance));
                editAmount.setHint("最高可提现"+StringUtils.dividerAmount(accountBalance)+"元");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.general:
                wType = 2;
                break;
            case R.id.quick:
                wType = 1;
                break;
            case R.id.timeliness:
                wType = 3;
                break;
        }

        // Recomputes the fee for the current text so switching method updates the label without
        // retyping.
        textChangeListen(editAmount.getText().toString());
    }

    @OnClick(R.id.btnWithdraw)
    public void onClick() {
        String inputMoney = editAmount.getText().toString().trim();
        // An empty field does nothing and shows no message.
        if (inputMoney == null || inputMoney.equals("") || inputMoney.length() <= 0) {
            return;
        }

        // The field takes digits only; a value beyond the int range is more than any balance.
        int money;
        try {
            money = Integer.parseInt(inputMoney);   //输入的提现金额
        } catch (NumberFormatException e) {
            ToastManager.showShort(mActivity, "提现金额大于账户余额");
            return;
        }
        // Checks run in order: positive, not above the balance, method chosen; e.g. with a balance
        // of 500.00, entering 600 shows the over-balance toast and sends nothing.
        if (money <= 0) {
            ToastManager.showShort(mActivity, "输入金额需大于0元");
        } else if (money > accountBalance) {
            ToastManager.showShort(mActivity, "提现金额大于账户余额");
        } else if (wType == -1) {   //未选择提现方式
            ToastManager.showShort(mActivity, "请选择提现方式");
        } else {
            // Request type 144 carries the user id, the whole amount and the method code, e.g.
            // amount 100 with withdrawType 2 for general.
            Map<String, String> mp = DataHandler.getNewParameters("144");
            mp.put("userId", BaseApplication.getInstance().getCurrentUser().getId());
            mp.put("amount", money + "");
            mp.put("withdrawType", wType + "");

            PayManager.sendProcessToPay(mActivity, mRequestQueue, mp, PayManager.TYPE_WITHDRAW, true);

        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        textChangeListen(s.toString());
    }

    private void textChangeListen(String s) {
        double inputAmount;
        try {
            // Text that is not a number, including an empty field, leaves the fee label as it was.
            inputAmount = Double.parseDouble(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }

        // No fee is shown while no method is chosen.
        if (wType != -1) {
            // 0.05% of the amount plus 2; for 1000 that is 1000 * 0.05 / 100 + 2 = 2.5.
            double fee = inputAmount * 0.05 / 100 + 2.0;

            switch (wType) {
                case 1:
                    serviceFee.setText("提现手续费：" + StringUtils.dividerAmount(fee) + "元");
                    break;
                case 2:
                    // General withdrawals show a flat 2.00 whatever the amount.
                    serviceFee.setText("提现手续费：2.00元");
                    break;
                case 3:
                    serviceFee.setText("提现手续费：" + StringUtils.dividerAmount(fee) + "元");
                    break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
