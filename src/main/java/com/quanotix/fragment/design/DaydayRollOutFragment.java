/*
 * Shows the daily-investment account figures and lets the user roll out an amount. The first page
 * selection requests the figures, and onNetSuccess writes them into three labels. The confirm
 * button is enabled only while the watched amount field is non-empty. Confirming sends the typed
 * amount, and the handler passed with the request shows the returned message in a dialog whose
 * dismissal posts BusDayInvest and closes the activity.
 */
package com.quanotix.fragment.design;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.quanotix.R;
import com.quanotix.base.HP_InputFragment;
import com.quanotix.base.ParentEntity;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.BusDayInvest;
import com.quanotix.entity.User;
import com.quanotix.manager.JSONManager;
import com.quanotix.trusteeship.DialogUtils;
import com.quanotix.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

public class DaydayRollOutFragment extends HP_InputFragment {


    @Bind(R.id.balance)
    TextView balance;
    @Bind(R.id.totalAmount)
    TextView totalAmount;
    @Bind(R.id.frozenAmount)
    TextView frozenAmount;
    @Bind(R.id.editAmount)
    EditText editAmount;
    @Bind(R.id.btnEnter)
    Button btnEnter;

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> params = DataHandler.getNewParameters(193);
        params.put("userId", User.getUserId());
        return params;

    }

    @Override
    public void onPageFirstSelected() {
        super.onPageFirstSelected();
        request(getRequestParams());
    }

    @Override
    protected View getContentView() {
        return View.inflate(mActivity, R.layout.dayday_roll_out, null);
    }

    @Override
    public void onNetSuccess(Request request, JSONObject json) {
        super.onNetSuccess(request, json);
        final DayOutEntity result = JSON.parseObject(json.toString(), DayOutEntity.class);
        balance.setText(StringUtils.dividerAmount(result.balance3));
        totalAmount.setText("账户总额\t\t" + StringUtils.dividerAmount(result.balance) + "元");
        frozenAmount.setText("冻结金额\t\t" + StringUtils.dividerAmount(result.freeze) + "元");
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        setTitle(true, "转出");
        // Registers the field with the input base class, which reports whether it is empty through
        // onInputEmptyChanged.
        watchEditText(editAmount);
    }

    @Override
    protected void onInputEmptyChanged(boolean allNotEmpty) {
        super.onInputEmptyChanged(allNotEmpty);
        // The button follows the watched fields, so an empty amount keeps it disabled.
        btnEnter.setEnabled(allNotEmpty);
    }

    @OnClick(R.id.btnEnter)
    void rollOut() {
        // The text is sent unparsed. The only guard before sending is the non-empty state that
        // enables the button.
        final String amount = editAmount.getText().toString();
        Map<String, String> params = DataHandler.getNewParameters(194);
        params.put("userId", User.getUserId());
        params.put("amount", amount);
        DataHandler.sendTrueRequest(mRequestQueue,
                params,
                mActivity,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // msg.obj is cast to JSONObject, so the handler relies on that object
                        // being the response, from which getMsg takes the text to show.
                        final JSONObject obj = (JSONObject) msg.obj;
                        final Dialog dialog = DialogUtils.getCommonDialog(mActivity,
                                JSONManager.getMsg(obj),
                                null);
                        // Dismissal, not the arrival of the response, triggers the event and the
                        // finish, so the message stays visible until the user closes it.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                EventBus.getDefault().post(new BusDayInvest());
                                mActivity.finish();

                            }
                        });
                        dialog.show();
                    }
                },
                true);
    }

    /**
     * Parsed by field name from the response: balance3 fills the main figure, balance the total
     * and freeze the frozen amount.
     */
    static class DayOutEntity extends ParentEntity {
        public double balance3, balance, freeze;
    }
}
