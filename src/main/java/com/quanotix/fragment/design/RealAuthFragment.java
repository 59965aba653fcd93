/*
 * Shows the user's real-name verification and submits it when it is missing. On start, initData
 * requests the current verification state; initListen either asks the user to log in again, shows
 * the masked name and ID number read-only, or, for error -3, starts watching both fields so the
 * base input fragment can enable the commit button. onClick sends the trimmed name and ID number;
 * the reply's message is shown in a dialog, and closing it posts BusRealAuth and finishes the
 * activity.
 */
package com.quanotix.fragment.design;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quanotix.R;
import com.quanotix.base.HP_InputFragment;
import com.quanotix.base.ParentEntity;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.BusRealAuth;
import com.quanotix.entity.User;
import com.quanotix.manager.JSONManager;
import com.quanotix.manager.StringManager;
import com.quanotix.manager.UIManager;
import com.quanotix.trusteeship.DialogUtils;
import com.quanotix.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

public class RealAuthFragment extends HP_InputFragment {

    @Bind(R.id.realName)
    EditText realName;
    @Bind(R.id.IDNo)
    EditText IdNo;
    @Bind(R.id.btnCommit)
    Button btnCommit;

    @Override
    protected View getContentView() {
        return View.inflate(mActivity, R.layout.real_auth, null);
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        setTitle(true, "实名认证");
        initData();
    }

    private void initData() {
        Map<String, String> params = DataHandler.getNewParameters(197);
        params.put("userId", User.getUserId());
        // The reply goes to initListen; failures go to the shared error listener from DataHandler.
        JsonObjectRequest request = new JsonObjectRequest(DataHandler.getBuildUrl(params), null, initListen, DataHandler.getEor(mActivity));
        mRequestQueue.add(request);
    }

    @Override
    protected void onInputEmptyChanged(boolean allNotEmpty) {
        super.onInputEmptyChanged(allNotEmpty);
        // allNotEmpty comes from the base class for fields passed to watchEditText, which happens
        // only in the -3 branch of initListen.
        btnCommit.setEnabled(allNotEmpty);
    }

    @OnClick(R.id.btnCommit)
    public void onClick() {
        // Both values are trimmed before sending, so surrounding spaces never reach the request.
        String name = realName.getText().toString().trim();
        String idno = IdNo.getText().toString().trim();
        Map<String, String> params = DataHandler.getNewParameters(198);
        params.put("userId", User.getUserId());
        params.put("realName", name);
        params.put("idNo", idno);
        DataHandler.sendTrueRequest(mRequestQueue, params, mActivity, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.obj is cast straight to JSONObject, and JSONManager.getMsg supplies the
                // dialog text.
                JSONObject json = (JSONObject) msg.obj;
                Dialog dialog = DialogUtils.getCommonDialog(mActivity, JSONManager.getMsg(json), null);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The event is posted before finishing so listeners elsewhere can refresh
                        // as this screen closes; it is posted whatever the reply said.
                        EventBus.getDefault().post(new BusRealAuth());
                        mActivity.finish();
                    }
                });
                dialog.show();
            }
        }, true);
    }

    private Response.Listener<JSONObject> initListen = new Response.Listener<JSONObject>() {

        @Override
        public void onResponse(JSONObject jobj) {
            // Any error code other than LOGIN_EXPIRED, OK and -3 leaves the screen as it is.
            if (JSONManager.getError(jobj) == ParentEntity.LOGIN_EXPIRED) {
                UIManager.getLoginDialog(mActivity, R.string.please_login_expired);
            } else if (JSONManager.getError(jobj) == ParentEntity.OK) {
                // Name and ID number pass through getUserName and getIdentityStar before display,
                // and both fields are then disabled so they cannot be edited here.
                String name = StringUtils.getUserName(jobj.optString("realityName"));
                String idCard = StringManager.getIdentityStar(jobj.optString("idNumber"));
                realName.setText(name);
                IdNo.setText(idCard);
                realName.setEnabled(false);
                IdNo.setEnabled(false);
                btnCommit.setText("已认证");
            } else if (JSONManager.getError(jobj) == -3) {
                watchEditText(realName);
                watchEditText(IdNo);
                btnCommit.setText("提 交");
            }
        }
    };
}
