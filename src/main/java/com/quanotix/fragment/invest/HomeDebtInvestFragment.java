/*
 * Shows a paged list of debt transfers on auction, built on HP_ListFragment. getRequestParams
 * supplies the query, onNetSuccess parses the returned list into DebtRight rows, and bindViews
 * fills each row, including a live countdown to the auction end. Tapping a row or its button opens
 * the detail screen with the debt's id. Reloads go through the pull-refresh view, either on the
 * next onResume after a BusTransfer event or when listSort changes orderType. A bid path also
 * exists: isOpenHF runs a custody check, then gotoDebtBid shows a bid dialog whose result reaches
 * handBid.
 */
package com.quanotix.fragment.invest;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.activity.HomeMainActivity;
import com.quanotix.activity.InvestDebtDetailsActivity;
import com.quanotix.base.BaseEntity;
import com.quanotix.base.BaseViewHolder;
import com.quanotix.base.HP_ListFragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.BusTransfer;
import com.quanotix.entity.DebtRight;
import com.quanotix.entity.User;
import com.quanotix.manager.Constant;
import com.quanotix.manager.ToastManager;
import com.quanotix.manager.UIManager;
import com.quanotix.utils.CountDownHelper;
import com.quanotix.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 债权转让投资
 */
public class HomeDebtInvestFragment extends HP_ListFragment {
    /** 当列表有更新时,刷新列表 */
    public boolean isUpdate;
    /** 排序类型 */
    private int orderType = 0;

    /**
     * The argument bundle asks the base class for no title and enables event-bus registration,
     * which onEventMainThread relies on to receive BusTransfer events.
     */
    public static HomeDebtInvestFragment getInstance() {

        HomeDebtInvestFragment myFragment = new HomeDebtInvestFragment();
        Bundle bd = configNoTitle();
        enableEventBus(bd);
        myFragment.setArguments(bd);

        return myFragment;
    }

    /**
     * Only marks the list stale. The reload waits for onResume and happens at most once, however
     * many events arrive in the meantime.
     */
    public void onEventMainThread(BusTransfer busTransfer) {
        isUpdate = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so a later resume without a new event does not
        // refresh again.
        if (isUpdate) {
            isUpdate = false;
            updateData();
        }
    }

    @Override
    public View getItemView() {
        return View.inflate(mActivity, R.layout.view_debt_item, null);
    }

    @Override
    public BaseViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     * Every filter is fixed at a neutral value except orderType, which listSort sets. type "2" is
     * the only value that differs from the metropolis list's otherwise identical query, which
     * sends "1".
     */
    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> map = DataHandler.getNewParameters(10);
        map.put("maxLevelStr", "-1");
        map.put("minLevelStr", "-1");
        map.put("amount", "0");
        map.put("apr", "0");
        map.put("loanSchedule", "0");
        map.put("orderType", orderType + "");
        map.put("endDate", "");
        map.put("keywords", "");
        map.put("startDate", "");
        map.put("type", "2");
        return map;
    }

    @Override
    public void onPageFirstSelected() {
        super.onPageFirstSelected();
        request(getRequestParams());
    }

    /**
     * The bound fields are filled by the generated ViewBinder when ButterKnife.bind runs in the
     * constructor, so they are set before bindViews uses them.
     */
    class ViewHolder extends BaseViewHolder {

        @Bind(R.id.d_title_tv)
        TextView dTitleTv;
        @Bind(R.id.d_amount_tv)
        TextView dAmountTv;
        @Bind(R.id.d_min_money_tv)
        TextView dMinMoneyTv;
        @Bind(R.id.d_high_money_tv)
        TextView dHighMoneyTv;
        @Bind(R.id.d_time_tv)
        TextView dTimeTv;
        @Bind(R.id.m_auction_btn)
        Button mAuctionBtn;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Amounts go through the two-decimal formatter. Status 1 gets the bid-now label and every
     * other status gets the view-details label, but either way a tap only opens the detail screen.
     */
    @Override
    public void bindViews(final int pos, BaseEntity data, BaseViewHolder holder) {
        final DebtRight child = (DebtRight) data;
        final ViewHolder vHolder = (ViewHolder) holder;
        vHolder.dTitleTv.setText(child.getTitle());
        vHolder.dAmountTv.setText(StringUtils.dividerDFTwoAmount(child
                .getDebt_amount()));
        vHolder.dMinMoneyTv.setText("拍卖底价："
                + StringUtils.dividerDFTwoAmount(child.getTransfer_price())
                + "元");
        vHolder.dHighMoneyTv.setText("当前最高价："
                + StringUtils.dividerDFTwoAmount(child.getMax_price()) + "元");
        vHolder.mAuctionBtn.setVisibility(View.VISIBLE);
        if (child.status == 1) {
            vHolder.mAuctionBtn.setText("立即竞拍");
        } else {
            vHolder.mAuctionBtn.setText("查看详情");
        }
        // 取消上次倒计时
        CountDownHelper cdh = (CountDownHelper) vHolder.dTimeTv.getTag();
        // This view may have been bound before. The countdown left in its tag is cancelled so an
        // old timer does not keep writing into this row.
        if (null != cdh) {
            cdh.cancel();
        }
        // Stays false when there is no end time, when the status is not 1, or when the end has
        // already passed; each of these shows the ended label.
        boolean isCountingDown = false;
        // 竞拍中的债权显示剩余时间倒计时
        if (child.getEnd_time() != null&&child.status==1) {
            // Milliseconds remaining. An end 90000 ms after now gives diff 90000 and a countdown
            // of that length, while an end in the past gives a negative diff and no countdown.
            long diff = child.getEnd_time().getTime()
                    - System.currentTimeMillis();
            if (diff > 0) {
                cdh = new CountDownHelper(diff, vHolder.dTimeTv, 17,
                        getResources().getColor(R.color.red_dark), true);
                vHolder.dTimeTv.setTag(cdh);
                cdh.start();
                isCountingDown = true;
            }
        }
        if (!isCountingDown) {
            vHolder.dTimeTv.setText("已结束");
        }
        vHolder.mAuctionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isFastClick(2000)) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("id", child.getId() + "");
                    UIManager.switcher(mActivity,
                            InvestDebtDetailsActivity.class, map);
                }

            }
        });
    }

    /**
     * A request tagged "refresh" replaces the adapter's rows, and any other tag appends. An empty
     * or missing "list" changes nothing, including the has-more flag. Paging stops on a page
     * shorter than Constant.SINGLEPAGE_LENGTH, or when the adapter count equals totalNum. For
     * example, with totalNum 25, a full page that brings the count to 25 still ends paging.
     */
    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        super.onNetSuccess(request, response);
        String jsonList = response.optString("list");
        int totalNum = response.optInt("totalNum");
        if (!TextUtils.isEmpty(jsonList)) {
            List<DebtRight> list = JSON.parseArray(jsonList, DebtRight.class);
            if ("refresh".equals(request.getTag())) {
                this.mAdapter.clear();
            }
            this.mAdapter.appendData(list);
            if (list.size() < Constant.SINGLEPAGE_LENGTH
                    || totalNum == this.mAdapter.getCount()) {
                mRefreshView.setHasMoreData(false);
            }
        }
    }

    @Override
    protected void initListView(ListView listview) {
        listview.setDivider(new ColorDrawable(mActivity.getResources().getColor(
                R.color.app_bg)));
        listview.setDividerHeight(14);
        listview.setVerticalScrollBarEnabled(false);
        listview.setPadding(14, 14, 14, 0);
        listview.setOnItemClickListener(this);
        listview.setScrollingCacheEnabled(false);
        listview.setAnimationCacheEnabled(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DebtRight entity = (DebtRight) mData.get(position);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", entity.getId() + "");
        UIManager.switcher(mActivity, InvestDebtDetailsActivity.class, map);
    }

    /**
     * 排序
     */
    public void listSort(int index) {
        // Index 1, 2 or 3 sets orderType 0, 3 or 7 and starts a pull refresh. Any other index
        // leaves orderType and the list untouched.
        switch (index) {
            case 1:
                orderType = 0;
                mRefreshView.doPullRefreshing(true, 500);
                break;
            case 2:
                orderType = 3;
                mRefreshView.doPullRefreshing(true, 500);
                break;
            case 3:
                orderType = 7;
                mRefreshView.doPullRefreshing(true, 500);
                break;

            default:
                break;
        }
    }

    /**
     * Holds the open bid dialog, so gotoDebtBid can dismiss it before showing another and the
     * confirm listener can find the amount field in it.
     */
    private Dialog mDialog;
    /**
     * Receives the reply to the bid request. msg is not inspected, so every message triggers the
     * success toast, a reload of this list and updateDebtData on the host. The host must be a
     * HomeMainActivity or the cast throws.
     */
    private Handler handBid = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            ToastManager.showShort(mActivity, "竞拍成功");
            updateData();
            ((HomeMainActivity) mActivity).updateDebtData();
        }
    };

    /**
     * Only a custody-check reply with what == 200 proceeds to the bid dialog; any other code stops
     * here. The id moves from the first to the last argument in that call.
     */
    private void isOpenHF(final String id, final double minMoney,
                          final double maxMoney) {
        final Map<String, String> map = DataHandler
                .getNewParameters(199);
        map.put("userId", User.getUserId());

        // 判断是否开通第三方托管
        DataHandler.sendTrusteeshipTrueRequest(mRequestQueue, map, mActivity,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 200) {
                            gotoDebtBid(minMoney, maxMoney, id);
                        }
                    }
                });
    }

    /**
     * 弹出债权竞拍对话框
     */
    private void gotoDebtBid(final double minMoney, final double maxMoney,
                             final String id) {

        // With no bid yet (maxMoney 0 or below) the suggested amount is the floor price, otherwise
        // one more than the current highest. For example, minMoney 1000 with maxMoney 1500
        // suggests 1501, and with maxMoney 0 it suggests 1000.
        String money = "";
        if (maxMoney <= 0) {
            money = StringUtils.dividerAmount(minMoney);
        } else {
            money = StringUtils.dividerAmount(maxMoney + 1);
        }
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = UIManager.DebtBidDialog(mActivity, money,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The amount is read from the dialog at tap time, trimmed and sent
                        // unchecked, with the debt id as creditorId and the current user's id. The
                        // reply goes to handBid.
                        EditText moneyEdt = (EditText) mDialog
                                .findViewById(R.id.d_money_edt);
                        Map<String, String> userMap = DataHandler
                                .getNewParameters("34");
                        userMap.put("creditorId", id);
                        userMap.put("id", BaseApplication.getInstance()
                                .getCurrentUser().getId());
                        userMap.put("amount", moneyEdt.getText().toString().trim());
                        DataHandler.sendTrueRequest(mRequestQueue, userMap,
                                mActivity, handBid, true);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        mDialog.show();
    }

    /**
     * 刷新数据
     */
    public void updateData() {
        // Shared reload entry for onResume and handBid. It uses a pull refresh rather than calling
        // request directly.
        mRefreshView.doPullRefreshing(true, 500);
    }
}
