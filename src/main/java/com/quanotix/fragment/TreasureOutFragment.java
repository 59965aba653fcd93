/*
 * Lets the user request a transfer out. It shows the transfer rule and the transferable balance
 * from the entity in its arguments, and enables submit only while the amount field has text. On
 * submit, the amount is checked against that balance before the request is sent through
 * requestForSilent. Success shows a dialog whose button posts a BusTreasure event and closes the
 * activity; a rejected request shows the server's message as a toast.
 */
package com.quanotix.fragment;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Request;
import com.quanotix.R;
import com.quanotix.base.HP_InputFragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.BusTreasure;
import com.quanotix.entity.User;
import com.quanotix.manager.JSONManager;
import com.quanotix.manager.StringManager;
import com.quanotix.manager.ToastManager;
import com.quanotix.trusteeship.DialogUtils;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

public class TreasureOutFragment extends HP_InputFragment {

    @Bind(R.id.tvOutRule)
    TextView tvOutRule;
    @Bind(R.id.edtAmount)
    EditText edtAmount;
    @Bind(R.id.tvRemainCopus)
    TextView tvRemainCopus;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Set from the "entity" argument in initViewOrData. submit reads its balance, so that argument
     * must be present before the user can submit.
     */
    DayProfitManagerFragment.TreasureEntity entity;

    @Override
    protected View getContentView() {
        setTitle(true, "转出");
        return View.inflate(mActivity, R.layout.ly_treasure_out, null);
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        watchEditText(edtAmount);
        entity = (DayProfitManagerFragment.TreasureEntity) getArguments().getSerializable("entity");
        tvOutRule.setText(Html.fromHtml(entity.transfer_rule));
        tvRemainCopus.setText("您的可转出总金额是：" + StringManager.parseDouble(entity.balance) + "元");
    }

    @Override
    protected void onInputEmptyChanged(boolean allNotEmpty) {
        btnSubmit.setEnabled(allNotEmpty);
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> _map = DataHandler
                .getNewParameters(182);
        _map.put("userId", User.getUserId());
        // The raw field text is sent, so the request carries exactly what was typed, for example
        // "20.5".
        _map.put("tranferAmount", edtAmount.getText().toString());
        return _map;
    }

    @OnClick(R.id.btnSubmit)
    void submit() {
        double amount;
        try {
            amount = Double.valueOf(edtAmount.getText().toString());
        } catch (NumberFormatException e) {
            // Same rule as transfer-in, e.g. "."
            ToastManager.showShort(mActivity, getString(R.string.hint_amount));
            return;
        }
        // An amount equal to the balance passes.
        if (amount > entity.balance) {
            ToastManager.showShort(mActivity, "可转出金额不足，请重新输入");
        } else {
            // Example: with a balance of 50, entering 50 sends the request while 50.5 shows the
            // shortfall toast instead.
            requestForSilent(getRequestParams());
        }
    }

    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        // Does not call super and ignores both the request and the response, so any success
        // delivered here leads to the same dialog.
        View.OnClickListener _lis = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new BusTreasure());
                mActivity.finish();
            }
        };
        DialogUtils.getCommonDialog(mActivity, "转出申请成功", _lis).show();
    }

    @Override
    public void onNetIllegal(Request request, JSONObject response) {
        // Shows the message JSONManager takes from the response. The amount field keeps its text,
        // so the user can correct it and submit again.
        ToastManager.showShort(mActivity, JSONManager.getMsg(response));
    }
}
