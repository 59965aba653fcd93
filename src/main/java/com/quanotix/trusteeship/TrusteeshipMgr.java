/*
 * Fixed settings and thin entry points for custody payments. isEnable returns the constant true,
 * and getPlatformName maps the platform field to a display name. The five operation methods
 * forward their parameter maps to PayManager.sendProcessToPay with a fixed operation type and
 * finish flag.
 */
package com.quanotix.trusteeship;

import android.app.Activity;

import com.android.volley.RequestQueue;

import java.util.Map;

public class TrusteeshipMgr {

    private static final boolean ENABLE = true;

    public static boolean isEnable() {
        return ENABLE;
    }

    public static enum PayPlatform {
        CHINA_PNR, YEE_PAY
    }

    /**
     * Public and mutable; getPlatformName reads it on each call.
     */
    public static PayPlatform platform = PayPlatform.CHINA_PNR;

    /**
     * 获取支付平台名称
     */
    public static String getPlatformName() {
        // The generic name is returned only when platform is null, since both enum values are
        // matched.
        String name = "资金托管";
        if (platform == PayPlatform.CHINA_PNR) name = "汇付资金";
        else if (platform == PayPlatform.YEE_PAY) name = "易宝支付";

        return name;
    }

    /**
     * 还款
     */
    public static void repayment(Activity activity, RequestQueue queue, Map<String, String> params) {
        // Repayment and both debt trades pass false and keep the caller open; the two bids pass
        // true and close it.
        PayManager.sendProcessToPay(activity, queue, params, PayManager.TYPE_REPAY, false);
    }

    /**
     * 投标
     */
    public static void bidInvest(Activity activity, RequestQueue queue, Map<String, String> params) {
        PayManager.sendProcessToPay(activity, queue, params, PayManager.TYPE_INVEST, true);
    }

    /**
     * 天天盈投标
     */
    public static void bidDayInvest(Activity activity, RequestQueue queue, Map<String, String> params) {
        PayManager.sendProcessToPay(activity, queue, params, PayManager.TYPE_DAYINVEST, true);
    }

    /**
     * 债权竞拍
     */
    public static void debtTradeForAuction(Activity activity, RequestQueue queue, Map<String, String> params) {
        PayManager.sendProcessToPay(activity, queue, params, PayManager.TYPE_DEBT_AUCTION, false);
    }

    /**
     * 债权成交
     */
    public static void debtTradeForDirect(Activity activity, RequestQueue queue, Map<String, String> params) {
        PayManager.sendProcessToPay(activity, queue, params, PayManager.TYPE_DEBT_CONFIRM, false);
    }
}
