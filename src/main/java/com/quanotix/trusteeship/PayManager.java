/*
 * Runs requests for payment-platform operations and routes their replies. sendProcessToPay shows a
 * loading dialog and sends the parameter map as a Volley GET request. On a reply whose error
 * equals ParentEntity.OK it either toasts msg or hands htmlParam to toWebViewPay, which starts
 * WebViewPaymentActivity and can close the caller after a delay. Error replies lead to an
 * open-account prompt, the recharge screen or a message dialog. showOpenDialog and showAuthDialog
 * prompt for the missing account or authorization and close the calling activity when their dialog
 * closes, except on HomeMainActivity.
 */
package com.quanotix.trusteeship;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quanotix.BaseApplication;
import com.quanotix.activity.HomeMainActivity;
import com.quanotix.base.ParentEntity;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.User;
import com.quanotix.manager.L;
import com.quanotix.manager.ToastManager;
import com.quanotix.manager.UIManager;

import java.util.Map;

import org.json.JSONObject;

/**
 * 汇付宝管理类
 */
public class PayManager {

    private static final String TAG = PayManager.class.getName();
    /**
     * Request code for the payment page started by toWebViewPay.
     */
    public static final int THREE_PAY = 333;
    public static final int PROCESSED = 100;

    /**
     * The TYPE_ values are passed unchanged as the type extra of the payment page.
     */
    public static final String TYPE_REGISTER = "开户";
    public static final String TYPE_RECHARGE = "充值";
    public static final String TYPE_WITHDRAW = "提现";
    public static final String TYPE_AUTHORIZATION = "授权";
    public static final String TYPE_ADD_CARD = "绑定银行卡";
    public static final String TYPE_TRANSFER_IN = "转入";
    public static final String TYPE_TRANSFER_OUT = "转出";
    public static final String TYPE_REPAY = "还款";
    public static final String TYPE_INVEST = "投标";
    public static final String TYPE_DAYINVEST = "天天盈投标";
    public static final String TYPE_APPLY_VIP = "申请VIP";
    public static final String TYPE_DEBT_CONFIRM = "债权成交";
    public static final String TYPE_DEBT_AUCTION = "债权竞拍";

    /**
     * Server error codes.
     */
    public static final int ERROR_RECHAGE = -999;
    /**
     * Compared with the error field of a reply; ERROR_OPEN and ERROR_RECHAGE are handled in
     * sendProcessToPay, ERROR_BANDCARD by the recharge and withdraw screen.
     */
    public static final int ERROR_BANDCARD = -320;
    public static final int ERROR_OPEN = -31;
    public static final int ERROR_AUTHORIZATION = -32;

    /**
     * convert completely parameter map to HttpGet Method
     *
     * @param fa           activity
     * @param requen       RequestQueue
     * @param params       param map
     * @param operatorType operation type passed to the payment page
     * @param isFinish     is the activity finish after success
     */
    public static void sendProcessToPay(final Activity fa, final RequestQueue requen, Map<String, String> params, final String operatorType, final boolean isFinish) {

        // The loading dialog can be closed with back but not by touching outside; both listeners
        // below dismiss it before handling the reply.
        final   Dialog dg = UIManager.getLoadingDialog(fa, "加载中...");
        dg.setCancelable(true);
        dg.setCanceledOnTouchOutside(false);
        dg.show();

        Response.Listener<JSONObject> succeedRespon = new Response.Listener<JSONObject>() {

            public void onResponse(JSONObject jo) {

                L.d("open： " + jo.toString());
                dg.dismiss();
                try {
                    // isNull is also true when htmlParam is absent, so a success reply without it
                    // only shows its msg.
                    if (jo.optInt("error") == ParentEntity.OK) {
                        if (jo.isNull("htmlParam"))
                            ToastManager.show(fa, jo.optString("msg"));
                        else {
                            DataHandler.update = true;
                            //用户具体信息改变，需要刷新用户信息
                            toWebViewPay(fa, jo.getString("htmlParam"), operatorType, isFinish);
                        }
                    } else {
                        // An error reply with no msg field gets no dialog or navigation at all.
                        if (jo.has("msg")) {
                            final int errorCode = jo.optInt("error");
                            // Only ERROR_OPEN makes this button do anything: it sends request 176
                            // with just the user id as TYPE_REGISTER, without the phone and email
                            // that OpenPayActivity adds.
                            View.OnClickListener _listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    //未开通
                                    if (errorCode == ERROR_OPEN) {
                                        Map<String, String> _map = DataHandler.getNewParameters(176);
                                        _map.put("userId", BaseApplication.getInstance().getCurrentUser().getId());
                                        sendProcessToPay(fa, requen, _map, TYPE_REGISTER, true);
                                    }

                                }
                            };
                            if (errorCode == ERROR_OPEN) {
                                // Users with a businessLicense are told to open the account on the
                                // PC site and get no open button.
                                if (!TextUtils.isEmpty(User.getUser().businessLicense)) {
                                    DialogUtils.getCommonDialog(fa, "尚未未开通托管账户，请去PC端开户", null).show();
                                } else
                                    DialogUtils.getCommonDialog(fa, "您未开通资金托管账号", _listener, "马上开通")
                                            .show();
                            } else if (errorCode == ERROR_RECHAGE) {
                                // ERROR_RECHAGE skips the dialog and goes straight to the recharge
                                // screen.
                                UIManager.gotoRecharge(fa);
                            } else
                                DialogUtils.getCommonDialog(fa, jo.getString("msg"), _listener)
                                        .show();
                        }

                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dg.dismiss();
                L.e("ErrorListener() " + error.getMessage());
                error.printStackTrace();
                // Network and HTTP failures also dismiss the loading dialog, then show the text
                // DataHandler.getErrorMsg builds from the error.
                DialogUtils.getCommonDialog(fa, DataHandler.getErrorMsg(error), null).show();
            }
        };

        // With a null request body Volley's JsonObjectRequest uses GET, so every parameter travels
        // in the URL built by getBuildUrl.
        JsonObjectRequest request = new JsonObjectRequest(DataHandler.getBuildUrl(params), null, succeedRespon, error);
        requen.add(request);

    }

    /**
     * open the payment web page
     *
     * @param from     activity
     * @param html     html parameter
     * @param type     operation type
     * @param isFinish is the activity finish after opening
     */
    public static void toWebViewPay(Activity from, String html, String type, boolean isFinish) {

        Intent it = new Intent(from, WebViewPaymentActivity.class);
        it.putExtra("html", html);
        it.putExtra("type", type);
        // When isFinish is true the caller finishes 500 ms later, so its onActivityResult for
        // THREE_PAY will not run.
        from.startActivityForResult(it, THREE_PAY);

        if (isFinish)
            delayFinish(from);

    }

    /**
     * 转去授权页面
     */
    private static void toAuthorizationWeb(Activity act, RequestQueue requen) {
        Map<String, String> param = DataHandler.getParameters("168");
        param.put("userId", BaseApplication.getInstance().getCurrentUser().getId() + "");
        // Authorization passes isFinish false, so the calling screen stays open behind the payment
        // page.
        sendProcessToPay(act, requen, param, TYPE_AUTHORIZATION, false);
    }

    public static void delayFinish(final Activity from) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread; the caller is finished 500 ms after this call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                from.finish();
            }
        }, 500);
    }

    /**
     * 显示开通账户对话框
     */
    public static void showOpenDialog(final Activity act) {
        // Same businessLicense rule as in sendProcessToPay: those users get a notice without an
        // open button.
        if (!TextUtils.isEmpty(User.getUser().businessLicense)) {
            DialogUtils.getCommonDialog(act, "尚未未开通托管账户，请去PC端开户", null).show();
        } else {
            View.OnClickListener confirmlistener = new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    UIManager.switcher(act, OpenPayActivity.class);
                }
            };
            View.OnClickListener canceListener = new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    finishUnlessHome(act);
                }
            };
            // Both cancel and any dismissal finish the activity, so it closes even after going to
            // OpenPayActivity; the home screen, whose tabs ask too, stays.
            Dialog dialog = DialogUtils.getCommDialog(act, null, "您还未开通托管账户，是否开通？", canceListener, confirmlistener);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finishUnlessHome(act);
                }
            });
            dialog.show();
        }
    }

    /**
     * 授权
     */
    public static void showAuthDialog(final Activity act, final RequestQueue queue) {
        Dialog dialog = DialogUtils.getCommonDialog(act, "您尚未签约授权", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button starts request 168 through toAuthorizationWeb with the queue passed
                // in.
                toAuthorizationWeb(act, queue);
            }
        }, "马上授权");
        // The dismiss listener finishes the activity however the dialog closes, including after
        // starting authorization; the home screen stays.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finishUnlessHome(act);
            }
        });
        dialog.show();
    }

    /**
     * HomeMainActivity is never finished here; any other activity is.
     */
    private static void finishUnlessHome(Activity act) {
        if (!(act instanceof HomeMainActivity))
            act.finish();
    }

}
