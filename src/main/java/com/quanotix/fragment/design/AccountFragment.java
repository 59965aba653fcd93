/*
 * Account overview screen. It adds the user's avatar and name plus a message icon to the title
 * bar, and shows a grid of nine entries, each mapped to the screen it opens. Request 164 loads the
 * user's money summary. The reply fills four styled amount labels and is kept for the
 * income/expense details screen. Bus events about recharge, withdrawal, investment or transfer
 * only set refreshFlag, and onResume then reloads the summary once. A UserRefreshManager callback
 * reloads the avatar.
 */
package com.quanotix.fragment.design;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.activity.AccountInfoActivity;
import com.quanotix.activity.SafeSetActivity;
import com.quanotix.activity.SystemMessage;
import com.quanotix.base.CommonActivity;
import com.quanotix.base.ParentEntity;
import com.quanotix.base.HP_ScrollFragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.BusDayInvest;
import com.quanotix.entity.BusInvest;
import com.quanotix.entity.BusRechOrWith;
import com.quanotix.entity.BusTransfer;
import com.quanotix.entity.User;
import com.quanotix.entity.UserMoney;
import com.quanotix.fragment.design.account.BillFragment;
import com.quanotix.fragment.design.account.MyZhaiquanInvest;
import com.quanotix.fragment.invest.HomeDayInvestFragment;
import com.quanotix.fragment.set.CpsFragment;
import com.quanotix.manager.ImageManager;
import com.quanotix.manager.PersonUtils;
import com.quanotix.manager.UIManager;
import com.quanotix.manager.UserRefreshManager;
import com.quanotix.utils.StringUtils;
import com.quanotix.utils.TextStyleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AccountFragment extends HP_ScrollFragment implements AdapterView
    .OnItemClickListener, UserRefreshManager.Refresh {
    /**
     * Map keys for each grid item; the icon and label keys feed the SimpleAdapter, and the target
     * key is only read on click.
     */
    private static final String KEY_ICON = "icon";
    private static final String KEY_LABEL = "label";
    private static final String KEY_TARGET = "target";
    private ImageView imgHead;
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.amountSum)
    TextView amountSum;//账户总额
    @Bind(R.id.balance)
    TextView balance;//可用余额
    @Bind(R.id.freeze)
    TextView freeze;//冻结金额
    @Bind(R.id.totalIncome)
    TextView totalIncome;//累计收益
    /**
     * Latest money summary, handed to the income/expense details screen; it is null until the
     * first reply arrives.
     */
    private UserMoney mUserMoney;

    public static AccountFragment getInstance() {
        AccountFragment fragment = new AccountFragment();
        Bundle bundle = new Bundle();
        enableEventBus(bundle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getLayoutView() {
        return View.inflate(mActivity, R.layout.act_account_new, null);
    }

    /**
     * The handlers only mark the data stale, so no request is made while the fragment is hidden;
     * onResume does the reload.
     */
    public void onEventMainThread(BusRechOrWith busRechOrWith) {
        refreshFlag = true;
    }

    public void onEventMainThread(BusInvest busInvest) {
        refreshFlag = true;
    }

    public void onEventMainThread(BusTransfer busTransfer) {
        refreshFlag = true;
    }

    public void onEventMainThread(BusDayInvest busdayInvest) {
        refreshFlag = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (refreshFlag) {
            // Clearing the flag before requesting means one resume triggers one reload, however
            // many events arrived.
            refreshFlag = false;
            requestForRefresh(getRequestParams());
        }
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // Registers this fragment so refresh() is called when user data changes.
        UserRefreshManager.getInstance().addView(this);
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        data.add(getItemMap(R.drawable.i_my_dayday, "我的天天盈", HomeDayInvestFragment.class));
        data.add(getItemMap(R.drawable.i_creditor, "我的债权盈", MyZhaiquanInvest.class));
        data.add(getItemMap(R.drawable.i_duhui, "我的都汇盈", MyDuhuiInvest.class));
        data.add(getItemMap(R.drawable.i_recharge, "充值", RechargeFragment.class));
        data.add(getItemMap(R.drawable.i_withdraw, "提现", WithdrawFragment.class));
        data.add(getItemMap(R.drawable.i_in_out_details, "收支明细", InOutDetailsFragment.class));
        data.add(getItemMap(R.drawable.i_bills, "账单", BillFragment.class));
        data.add(getItemMap(R.drawable.i_promote, "推荐有礼", CpsFragment.class));
        data.add(getItemMap(R.drawable.i_setting, "设置", SafeSetActivity.class));
        // Only the icon and label are mapped to views; the target class stays in the map for
        // onItemClick.
        SimpleAdapter simpleAdapter = new SimpleAdapter(mActivity, data,
                R.layout.account_grid_item, new String[]{KEY_ICON, KEY_LABEL},
                new int[]{R.id.icon, R.id.label});
        gridView.setAdapter(simpleAdapter);
        gridView.setOnItemClickListener(this);
        bindTitleBar();
        request(getRequestParams());
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> _map = DataHandler.getNewParameters(164);
        _map.put("id", User.getUserId());
        return _map;
    }

    @Override
    public void onNetSuccess(Request request, JSONObject jsonObject) {
        super.onNetSuccess(request, jsonObject);
        // One TextStyle is reused for all four labels, and clear() resets it between them; the
        // balance label also switches to the dominant color and size 50.
        TextStyleUtils.TextStyle ts = new TextStyleUtils.TextStyle(getResources().getColor(R.color.jx_label_text_main), 24);
        UserMoney userMoney = JSON.parseObject(jsonObject.toString(), UserMoney.class);
        totalIncome.setText(ts.span("累计收益（元）\n").spanColorAndSize(StringUtils.dividerAmount(userMoney
                .getSum_income())).getText());
        amountSum.setText(ts.clear().span("账户总额（元）\n").spanColorAndSize(StringUtils.dividerAmount(userMoney
                .getAmount())).getText());
        // Frozen funds are the total minus the available balance, for example amount 1000 and
        // balance 800 show 200.
        freeze.setText(ts.clear().span("冻结金额（元）\n").spanColorAndSize(StringUtils.dividerAmount(userMoney
                .getAmount() - userMoney.getBalance())).getText());
        balance.setText(ts.clear().setColor(getResources().getColor(R.color.jx_dominate_text)).setSize(50)
                .span("账户余额（元）\n").spanColorAndSize(StringUtils.dividerAmount(userMoney.getBalance())).getText());
        mUserMoney=userMoney;
    }

    private void bindTitleBar() {
        View userInfo = View.inflate(mActivity, R.layout.account_title_bar_user, null);
        userInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIManager.switcher(mActivity, AccountInfoActivity.class);
            }
        });
        View titleLayout = mTitleBar.getTitleLayout();
        // The user view goes into the container that holds the left title text, so it sits beside
        // it in the title bar.
        ViewGroup parent = (ViewGroup) titleLayout.findViewById(R.id.top_left_tv).getParent();
        parent.addView(userInfo, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.MATCH_PARENT);
        imgHead = (ImageView) userInfo.findViewById(R.id.userIcon);
        // The avatar and name come from the stored user at bind time; later avatar changes arrive
        // through refresh().
        ImageManager.getInstance().displayImage(PersonUtils.getImgPath(User.getUser().getHeadImg()), imgHead,
                ImageManager.getNewsHeadOptions());
        TextView tvName = (TextView) userInfo.findViewById(R.id.userName);
        tvName.setText(User.getUser().getUsername());

        TextView titleRight = (TextView) titleLayout.findViewById(R.id.top_right_tv);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.i_mail, 0, 0, 0);
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIManager.switcher(mActivity, SystemMessage.class);
            }
        });
    }

    private Map<String, Object> getItemMap(int icon, String label, Class<?> target) {
        Map<String, Object> item = new HashMap<>();
        item.put(KEY_ICON, icon);
        item.put(KEY_LABEL, label);
        item.put(KEY_TARGET, target);
        return item;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, Object> item = ((Map<String, Object>) parent.getAdapter().getItem(position));
        Class<?> target = (Class<?>) item.get(KEY_TARGET);
        String targetName = target.getName();
        // The settings entry is an activity and is launched directly. The daily-investment entry
        // uses its own switch method. Every other target is hosted in CommonActivity.
        if (SafeSetActivity.class.getName().equals(targetName)) {
            UIManager.switcher(mActivity, target);
        } else if (HomeDayInvestFragment.class.getName().equals(targetName)) {
            HomeDayInvestFragment.switch2me(mActivity);
        } else if (target != null) {
            Bundle bundle=null;
            // Only the income/expense details screen gets a bundle, carrying the last money
            // summary under "UserMoney"; other screens get null.
            if(InOutDetailsFragment.class.getName().equals(targetName)){
                bundle=new Bundle();
                bundle.putSerializable("UserMoney",mUserMoney);
            }
            CommonActivity.start(mActivity, target,bundle);
        }
    }

    @Override
    public void refresh(int i, String s) {
        // The avatar reloads only on an OK result; any exception while reading the current user or
        // loading the image is printed and ignored.
        if (i == ParentEntity.OK) {
            try {
                User user = BaseApplication.getInstance().getCurrentUser();
                ImageManager.getInstance().displayImage
                        (PersonUtils.getImgPath(user.getHeadImg()), imgHead,
                                ImageManager.getUserImageOptions());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
