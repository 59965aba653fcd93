/*
 * Shows the signed-in user's account summary and sends taps on it to other screens. The first load
 * uses request with the parameters from getRequestParams; later loads go through requestForSilent,
 * on resume and whenever the fragment is shown again. onNetSuccess parses the reply as a UserMoney
 * to fill the three amount fields, and takes the name and head image from the cached User instead.
 * The two click handlers are wired by the generated binder and branch on view id.
 */
package com.quanotix.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.quanotix.R;
import com.quanotix.activity.AccountInfoActivity;
import com.quanotix.activity.AccountSecurityActivity;
import com.quanotix.fragment.design.account.BillFragment;
import com.quanotix.activity.CreditSetActivity;
import com.quanotix.fragment.design.account.MyZhaiquanInvest;
import com.quanotix.activity.DealRecordActivity;
import com.quanotix.activity.InnerMessage;
import com.quanotix.activity.MoreActivity;
import com.quanotix.fragment.set.CpsFragment;
import com.quanotix.base.CommonActivity;
import com.quanotix.base.HP_ScrollFragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.User;
import com.quanotix.entity.UserMoney;
import com.quanotix.manager.ImageManager;
import com.quanotix.manager.PersonUtils;
import com.quanotix.manager.StringManager;
import com.quanotix.manager.UIManager;
import com.quanotix.trusteeship.RechargeWithdrawActivity;
import com.quanotix.view.CircleImageView;

import java.util.Map;

import org.json.JSONObject;

public class HomeAccountFragment extends HP_ScrollFragment {

    /**
     * Arguments come from configNoTitle, so an instance built without this factory lacks them.
     */
    public static HomeAccountFragment getInstance() {
        HomeAccountFragment fragment = new HomeAccountFragment();
        fragment.setArguments(configNoTitle());
        return fragment;
    }

    /**
     * These fields are filled by the generated binder and nulled again on unbind, so they can only
     * be touched while the view is bound.
     */
    @Bind(R.id.imgHead)
    CircleImageView imgHead;

    @Bind(R.id.tvName)
    TextView tvName;

    @Bind(R.id.tvAmount)
    TextView tvAmount;

    @Bind(R.id.tvAccProfit)
    TextView tvAccProfit;

    @Bind(R.id.tvUsable)
    TextView tvUsable;


    @Override
    protected void initViewOrData() {
        mRefreshView.getRefreshableView().setVerticalScrollBarEnabled(false);
        // Uses request, not requestForSilent, so only the first load goes through the plain
        // request path.
        request(getRequestParams());
    }

    @Override
    public View getLayoutView() {
        return View.inflate(mActivity, R.layout.act_account, null);
    }


    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> _map = DataHandler
                .getNewParameters(164);
        // The user id is read on every call, so each refresh asks for whoever is signed in at that
        // moment.
        _map.put("id", User.getUserId());
        return _map;
    }


    @Override
    public void onResume() {
        // The isHidden check skips the reload while the fragment is hidden behind another one.
        super.onResume();
        //未被隐藏时静默刷新
        if (!isHidden())
            requestForSilent(getRequestParams());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads only when the fragment becomes visible; a change to hidden does nothing.
        super.onHiddenChanged(hidden);
        //未被隐藏时静默刷新
        if (!isHidden())
            requestForSilent(getRequestParams());
    }

    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        super.onNetSuccess(request, response);
        // The whole reply is mapped onto UserMoney; its income, amount and balance each pass
        // through getDotDecimalFormat before display.
        UserMoney entity = JSON.parseObject(response.toString(), UserMoney.class);
        tvAccProfit.setText(StringManager.getDotDecimalFormat(entity.getSum_income()));
        tvAmount.setText(StringManager.getDotDecimalFormat(entity.getAmount()));
        tvUsable.setText(StringManager.getDotDecimalFormat(entity.getBalance()));
        // Name and head image come from User.getUser(), not from this response, so they show the
        // cached profile.
        ImageManager.getInstance().displayImage(
                PersonUtils.getImgPath(User.getUser().getHeadImg()), imgHead, ImageManager.getNewsHeadOptions());
        tvName.setText(User.getUser().getUsername());
    }


    /**
     * An id that matches no case falls through the switch and nothing happens.
     */
    @OnClick({R.id.innerMsg, R.id.tvRecharge,
            R.id.tvWithdraw, R.id.tvDetail, R.id.imgHead})
    void capitalOperate(View v) {
        switch (v.getId()) {
            case R.id.innerMsg:
                UIManager.switcher(mActivity, InnerMessage.class);
                break;
            case R.id.imgHead:
                UIManager.switcher(mActivity, AccountInfoActivity.class);
                break;
            //充值
            case R.id.tvRecharge:
                UIManager.switch2Recharge(mActivity);
                break;
            //提现
            case R.id.tvWithdraw:
                UIManager.switcher(mActivity, RechargeWithdrawActivity.class);
                break;

            //资金明细
            case R.id.tvDetail:
                UIManager.switcher(mActivity, DealRecordActivity.class);
                break;
        }
    }

    /**
     * Some rows start a fragment at once through CommonActivity; the others only set cla, which
     * the check after the switch launches.
     */
    @OnClick({R.id.rowRLB, R.id.rowBill, R.id.rowBank,
            R.id.rowTransfer, R.id.rowCPS, R.id.rowSecurity,
            R.id.rowAbout})
    void labelRowClick(View v) {

        Class cla = null;
        switch (v.getId()) {
            //日理财
            case R.id.rowRLB:
                // Only this row passes a bundle, wrapped by enableEventBus; the other fragment
                // launches carry no arguments.
                CommonActivity.start(mActivity, DayProfitManagerFragment.class, enableEventBus(new Bundle()));
                break;
            //我的账单
            case R.id.rowBill:
                CommonActivity.start(mActivity, BillFragment.class);
                break;
            //银行卡
            case R.id.rowBank:
                cla = CreditSetActivity.class;
                break;
            //债权转让
            case R.id.rowTransfer:
                CommonActivity.start(mActivity, MyZhaiquanInvest.class);
                break;
            //我要推广
            case R.id.rowCPS:
                CommonActivity.start(mActivity, CpsFragment.class);
                break;

            //账户安全
            case R.id.rowSecurity:
                cla = AccountSecurityActivity.class;
                break;
            //更多
            case R.id.rowAbout:
                cla = MoreActivity.class;
                break;
        }
        // cla stays null for the rows that started themselves and for any unmatched id; this check
        // prevents launching a null class.
        if (cla != null)
            UIManager.switcher(mActivity, cla);
    }


}
