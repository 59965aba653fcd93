/*
 * Lets the user top up their account: it loads and shows the usable balance, keeps a ruler wheel
 * and a text field in step so either can pick the amount, and on the recharge button checks the
 * amount before handing it to PayManager. Scrolling the wheel writes its value into the field, and
 * each change to the field moves the wheel to the typed value. The fragment binds its views itself
 * in onCreateView and unbinds them in onDestroyView.
 */
package com.quanotix.fragment.design;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.base.HP_Fragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.manager.ToastManager;
import com.quanotix.trusteeship.PayManager;
import com.quanotix.utils.StringUtils;
import com.xk.sanjay.rulberview.RulerWheel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 充值
 */
public class RechargeFragment extends HP_Fragment implements RulerWheel.OnWheelScrollListener, TextWatcher {

    @Bind(R.id.balance)
    TextView balance;
    @Bind(R.id.editAmount)
    EditText editAmount;
    @Bind(R.id.rulerWheel)
    RulerWheel rulerWheel;
    /**
     * Filled from usable_amount after each successful load; it stays 0 until then.
     */
    private double accountBalance = 0;

    public static RechargeFragment newInstance() {
        Bundle args = new Bundle();
        RechargeFragment fragment = new RechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getContentView() {
        return View.inflate(mActivity, R.layout.recharge, null);
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        setTitle(true, "充值");
        request(getRequestParams());
        List<String> list = new ArrayList<String>();
        // Wheel values run from 0 to 500000 in steps of 100, giving 5001 entries stored as
        // strings.
        for (int i = 0; i <= 500000; i += 100) {
            list.add(i + "");
        }
        rulerWheel.setData(list);
        rulerWheel.setDataModel(1);
        rulerWheel.setScrollingListener(this);
        editAmount.addTextChangedListener(this);
        SpannableString ss = new SpannableString("请您输入充值金额");
        // The true flag makes 12 a size in dip, and the span covers the whole hint so it renders
        // at that size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editAmount.setHint(new SpannedString(ss));
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> map = DataHandler.getNewParameters(145);
        map.put("user_id", "" + BaseApplication.getInstance().getCurrentUser().getId());
        return map;
    }

    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        super.onNetSuccess(request, response);
        try {
            if (!TextUtils.isEmpty(response.toString())) {
                // optDouble gives NaN if usable_amount is missing, and that NaN is both stored and
                // formatted.
                accountBalance = response.optDouble("usable_amount");
                balance.setText(StringUtils.dividerAmount(accountBalance));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onScrollingStarted(RulerWheel wheel) {

    }

    @Override
    public void onScrollingFinished(RulerWheel wheel) {

    }

    @Override
    public void onChanged(RulerWheel wheel, Object oldValue, Object newValue) {
        // setText fires onTextChanged, which passes the same value back to the wheel; the cursor
        // is then moved to the end of the new text.
        editAmount.setText(newValue.toString());
        editAmount.setSelection(editAmount.length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String inputMoney = s.toString().trim();
        // Only non-empty text moves the wheel; clearing the field leaves the wheel where it was.
        if (inputMoney != null && !inputMoney.equals("") && inputMoney.length() > 0) {
            rulerWheel.setSelectedValue(inputMoney);
            rulerWheel.invalidate();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here attaches the generated binder's fields and click listener to the view
        // returned by the base class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the base class has torn down the view.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btnRecharge)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRecharge:
                checkInput();
                break;
        }
    }

    private void checkInput() {

        String inputMoney = editAmount.getText().toString().trim();
        // Empty input does nothing, not even a message.
        if (inputMoney != null && !inputMoney.equals("") && inputMoney.length() > 0) {
            // Non-digit input or a value beyond the int range asks for the amount again.
            int money;
            try {
                money = Integer.parseInt(inputMoney);
            } catch (NumberFormatException e) {
                ToastManager.showShort(mActivity, getString(R.string.hint_amount));
                return;
            }
            // For example "50" gets the minimum-amount toast, "250" is sent as amount 250, and
            // "12.5" fails parsing and shows the hint.
            if (money < 100) {
                ToastManager.showShort(mActivity, "最低充值金额为100元");
            } else {
                // The amount is sent from the parsed int, so leading zeros are dropped: "0150"
                // goes out as 150.
                Map<String, String> mp = DataHandler.getNewParameters("177");
                mp.put("userId", BaseApplication.getInstance().getCurrentUser().getId());
                mp.put("amount", "" + money);
                PayManager.sendProcessToPay(mActivity, mRequestQueue, mp, PayManager.TYPE_RECHARGE, true);
            }
        }
    }

}
