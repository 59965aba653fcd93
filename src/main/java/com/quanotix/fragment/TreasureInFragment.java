/*
 * Lets the user move an amount in. It shows the investment rule and the usable balance from the
 * entity in its arguments. The submit button stays enabled only while the amount field has text.
 * On submit, the amount is checked against that balance before the request goes to PayManager.
 */
package com.quanotix.fragment;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.quanotix.R;
import com.quanotix.base.HP_InputFragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.User;
import com.quanotix.manager.StringManager;
import com.quanotix.manager.ToastManager;
import com.quanotix.trusteeship.PayManager;

import java.util.Map;

public class TreasureInFragment extends HP_InputFragment {

    @Bind(R.id.tvInvestRule)
    TextView tvInvestRule;
    @Bind(R.id.edtAmount)
    EditText edtAmount;
    @Bind(R.id.tvRemainCopus)
    TextView tvRemainCopus;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    DayProfitManagerFragment.TreasureEntity entity;

    @Override
    protected View getContentView() {
        setTitle(true, "转入");
        return View.inflate(mActivity, R.layout.ly_treasure_in, null);
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // Registers the field so the base class can report its emptiness through
        // onInputEmptyChanged.
        watchEditText(edtAmount);
        entity = (DayProfitManagerFragment.TreasureEntity) getArguments().getSerializable("entity");
        tvInvestRule.setText(Html.fromHtml(entity.invest_rule));
        tvRemainCopus.setText("可用余额：" + StringManager.parseDouble(entity.usablebalance) + "元");
    }

    @Override
    protected void onInputEmptyChanged(boolean allNotEmpty) {
        btnSubmit.setEnabled(allNotEmpty);
    }

    @OnClick(R.id.btnSubmit)
    void submit() {
        double amount;
        try {
            // The button is disabled while the field is empty, so text reaching here is normally
            // non-empty. Text that still fails to parse falls into the catch below.
            amount = Double.valueOf(edtAmount.getText().toString());
        } catch (NumberFormatException e) {
            // Text that is not a number, e.g. "."
            ToastManager.showShort(mActivity, getString(R.string.hint_amount));
            return;
        }
        // An amount equal to the balance is allowed.
        if (amount > entity.usablebalance) {
            ToastManager.showShort(mActivity, "可用余额不足，请重新输入");
        } else {
            // Example: with a usable balance of 100, entering 100 reaches this branch while 100.01
            // gets the shortfall toast above.
            RequestQueue reque = Volley.newRequestQueue(mActivity);
            PayManager.sendProcessToPay(mActivity, reque, getRequestParams(), "转入", true);
        }
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> _map = DataHandler
                .getNewParameters(181);
        // The field's text is sent exactly as typed, not the parsed double, so "1.50" goes out as
        // "1.50".
        _map.put("incomeAmount", edtAmount.getText().toString());
        _map.put("userId", User.getUserId());
        return _map;
    }
}
