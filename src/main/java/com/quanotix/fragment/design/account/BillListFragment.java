/*
 * Shows one bill list, finance or borrow, chosen by the type that getInstance puts in the
 * arguments and onCreate reads into mType. When the page is first selected it sends
 * getRequestParams through request. onNetSuccess parses the reply into BorrowBill or
 * FinancialBilData items and appends them to the adapter. bindViews, the month checks and
 * onItemClick later read those items from mData by position, so the item class must match mType.
 * Only the borrow type enables the event bus; its repayment event sets isUpdate and reshInt, which
 * onResume and getRequestParams consume.
 */
package com.quanotix.fragment.design.account;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.quanotix.R;
import com.quanotix.activity.BorrowBillDetailActivity;
import com.quanotix.activity.FinancialBillDetailActivity;
import com.quanotix.base.BaseEntity;
import com.quanotix.base.BaseViewHolder;
import com.quanotix.base.HP_ListFragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.BorrowBill;
import com.quanotix.entity.BusRePay;
import com.quanotix.entity.FinancialBilData;
import com.quanotix.entity.Time;
import com.quanotix.entity.User;
import com.quanotix.manager.Constant;
import com.quanotix.manager.StringManager;
import com.quanotix.manager.ToastManager;
import com.quanotix.manager.UIManager;
import com.quanotix.utils.DateFormatUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 账单列表，共用
 */
public class BillListFragment extends HP_ListFragment {

    /**
     * Holds TYPE_FINANCE or TYPE_BORROW; each branch below tests one constant and sends every
     * other value down the other path.
     */
    private int mType;
    private static final String ARGS_TYPE = "type";
    public static final int TYPE_FINANCE = 0;
    public static final int TYPE_BORROW = 1;
    /**
     * Set by a repayment event and cleared by the next onResume, so any number of events while the
     * page is away yield one pull refresh when it comes back.
     */
    public boolean isUpdate;

    /**
     * Either 0 or -1. A value of -1 makes the next getRequestParams use parameter set 87, the
     * borrow set, whatever mType is, and that call puts it back to 0.
     */
    private int reshInt = 0;

    /**
     * configNoTitle supplies the base arguments and the type goes under ARGS_TYPE. For example,
     * getInstance(TYPE_BORROW) stores 1 and enables the event bus, while getInstance(TYPE_FINANCE)
     * stores 0 without it.
     */
    public static BillListFragment getInstance(int type) {
        BillListFragment frag = new BillListFragment();
        Bundle args = configNoTitle();
        if(type == TYPE_BORROW){
            enableEventBus(args);
        }
        args.putInt(ARGS_TYPE, type);
        frag.setArguments(args);
        return frag;
    }


    /**
     * 还款以后，回调。
     * */
    public void onEventMainThread(BusRePay busRePay) {
        // Only sets flags; no request is made until onResume sees isUpdate.
        isUpdate = true;
        reshInt = -1;

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUpdate) {
            isUpdate = false;
            // The flag is cleared before the refresh starts, so this branch runs once per batch of
            // events.
            mRefreshView.doPullRefreshing(true, 500);
        }
    }


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 when the key is missing, so arguments without ARGS_TYPE give
        // TYPE_FINANCE.
        mType = getArguments().getInt(ARGS_TYPE);
    }



    @Override public void onPageFirstSelected() {
        super.onPageFirstSelected();
        // The first load is issued here, on first selection of this tab, rather than in onCreate.
        request(getRequestParams());
    }

    @Override public Map<String, String> getRequestParams() {
        Map<String, String> params;
        // Finance starts from parameter set 35 and borrow from 87.
        if (mType == TYPE_FINANCE) {
            params = DataHandler.getNewParameters(35);
        } else {
            params = DataHandler.getNewParameters(87);
        }

        // After a repayment event the set is forced to 87 even for a finance list; resetting
        // reshInt first limits this to a single request.
        if(reshInt == -1){
            reshInt = 0;
            params = DataHandler.getNewParameters(87);
        }

        // For both types the three filter keys are always "0" and id is the current user.
        params.put("payType", "0");
        params.put("isOverType", "0");
        params.put("keyType", "0");
        params.put("id", User.getUserId());
        return params;
    }

    @Override protected void initListView(ListView lv) {
        super.initListView(lv);
        // A null divider drawable and a height of 0 together remove the row separators.
        lv.setDivider(null);
        lv.setDividerHeight(0);
    }

    @Override public View getItemView() {
        return View.inflate(mActivity, R.layout.my_bill_item, null);
    }

    @Override public BaseViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Borrow replies nest the rows under page.page and the total under page.totalCount; finance
     * replies carry the rows in list and the total in totalNum. Both paths then clear, append and
     * check for more pages in the same way.
     */
    @Override public void onNetSuccess(Request request, JSONObject data) {
        super.onNetSuccess(request, data);

        if (mType == TYPE_BORROW) {
            JSONObject json = data.optJSONObject("page");
            String js = json.optString("page");
            int totalNum = json.optInt("totalCount");// 获取总条数

            List<BorrowBill> list = null;
            // When the row string is empty or absent nothing changes: the adapter keeps its rows
            // even on a refresh, and the more-data flag stays as it was.
            if (!TextUtils.isEmpty(js)) {
                list = JSON.parseArray(js, BorrowBill.class);


                // Only a request tagged "refresh" replaces the rows; any other tag appends the new
                // page after the rows already shown.
                if ("refresh".equals(request.getTag())) {
                    mAdapter.clear();
                }
                mAdapter.appendData(list);
                // Paging ends on a short page or when the adapter holds the total. For example,
                // with a page length of 10, a page of 7 rows ends it, and a full page of 10 ends
                // it only if the adapter count now equals totalCount.
                if (list.size() < Constant.SINGLEPAGE_LENGTH || totalNum == mAdapter.getCount()) {
                    mRefreshView.setHasMoreData(false);
                }
            }
        } else {
            String js = data.optString("list");
            int totalNum = data.optInt("totalNum");// 获取总条数

            List<FinancialBilData> list = null;
            if (!TextUtils.isEmpty(js)) {
                list = JSON.parseArray(js, FinancialBilData.class);


                if ("refresh".equals(request.getTag())) {
                    mAdapter.clear();
                }
                mAdapter.appendData(list);
                if (list.size() < Constant.SINGLEPAGE_LENGTH || totalNum == mAdapter.getCount()) {
                    mRefreshView.setHasMoreData(false);
                }
            }
        }
    }

    @Override public void bindViews(int pos, BaseEntity entity, BaseViewHolder viewHolder) {
        super.bindViews(pos, entity, viewHolder);
        final ViewHolder holder = (ViewHolder) viewHolder;
        // The circle drawable is recolored on every bind, so each status branch must set a color;
        // mutate() keeps the color to this row instead of the state all rings share.
        Drawable d = holder.statusCircle.getDrawable().mutate();

        if (mType == TYPE_BORROW) {
            BorrowBill item = (BorrowBill) entity;
            Time time = item.getRepayment_time();

            // The header appears on the first row of each year-month group.
            if (isBorrowShowMonth(pos)) {
                holder.month.setVisibility(View.VISIBLE);
                // A missing repayment time shows "--" in both the header and the day column.
                holder.month.setText(time == null ? "--" :
                                     DateFormatUtils.formatTime("yyyy年MM月", time.getTime()));
            } else {
                holder.month.setVisibility(View.GONE);
            }

            holder.title.setText(item.getTitle());

            holder.time.setText(time == null ? "--" :
                                DateFormatUtils.formatTime("MM-dd", time.getTime()));

            String money =
                    StringManager.parseAmount(item.getRepayment_amount().doubleValue()) + "元";
            holder.amount.setText(money);

            // Status "-1" or "-2" shows unpaid in orange; every other string, unknown ones
            // included, shows paid in the description color.
            if (item.getStatus().equals("-1") || item.getStatus().equals("-2")) {
                setCircleColor(d, getResources().getColor(R.color.orange_text));
                holder.status.setTextColor(getResources().getColor(R.color.orange_text));
                holder.status.setText("未还款");
            } else {
                setCircleColor(d, getResources().getColor(R.color.jx_label_text_desc));
                holder.status.setTextColor((getResources().getColor(R.color.jx_label_text_desc)));
                holder.status.setText("已还款");
            }


        } else {
            FinancialBilData item = (FinancialBilData) entity;
            Time time = item.getRepayment_time();

            if (isFianceShowMonth(pos)) {
                holder.month.setVisibility(View.VISIBLE);
                holder.month.setText(time == null ? "--" :
                                     DateFormatUtils.formatTime("yyyy年MM月", time.getTime()));
            } else {
                holder.month.setVisibility(View.GONE);
            }

            holder.title.setText(item.getTitle());


            holder.time.setText(time == null ? "--" :
                                DateFormatUtils.formatTime("MM-dd", time.getTime()));

            String money = StringManager.parseAmount(item.getIncome_amounts()) + "元";
            holder.amount.setText(money);

            int status = item.getStatus();
            // Finance statuses -3, -4 and 0 show received in dark red, and -7 shows repaid in the
            // description color. Anything else shows not received in orange.
            if (status == -3 || status == -4 || status == 0) {
                setCircleColor(d, getResources().getColor(R.color.dark_red_text));
                holder.status.setTextColor((getResources().getColor(R.color.dark_red_text)));
                holder.status.setText("已收款");
            } else if (status == -7) {
                setCircleColor(d, getResources().getColor(R.color.jx_label_text_desc));
                holder.status.setTextColor((getResources().getColor(R.color.jx_label_text_desc)));
                holder.status.setText("已还款");
            } else {
                setCircleColor(d, getResources().getColor(R.color.orange_text));
                holder.status.setTextColor(getResources().getColor(R.color.orange_text));
                holder.status.setText("未收款");
            }
            // This check is separate from the one above, so -3 shows received plus an overdue
            // line, while -2 and -6 show not received plus overdue. setText ran first, so the
            // extra line does not pile up when a row is rebound.
            if (status == -2 || status == -3 || status == -6) {
                holder.status.append("\n" + "逾期");
            }
        }

    }

    /**
     * The first row, or a missing time on either row, shows the header. Otherwise the header shows
     * only when the year or month differs from the row before: months 3 and 3 of one year hide it,
     * months 3 and 4 show it. Both rows are cast to BorrowBill, so mData must hold borrow items.
     */
    private boolean isBorrowShowMonth(int pos) {
        if (pos == 0) return true;
        Time lastTime = ((BorrowBill) mData.get(pos - 1)).getRepayment_time();
        Time time = ((BorrowBill) mData.get(pos)).getRepayment_time();
        if (lastTime == null || time == null) return true;
        return lastTime.getYear() != time.getYear() || lastTime.getMonth() != time.getMonth();
    }

    /**
     * Applies the same rule as isBorrowShowMonth to FinancialBilData rows.
     */
    private boolean isFianceShowMonth(int pos) {
        if (pos == 0) return true;
        Time lastTime = ((FinancialBilData) mData.get(pos - 1)).getRepayment_time();
        Time time = ((FinancialBilData) mData.get(pos)).getRepayment_time();
        if (lastTime == null || time == null) return true;
        return lastTime.getYear() != time.getYear() || lastTime.getMonth() != time.getMonth();
    }

    /**
     * Both types put the row's sign into billId; borrow rows also pass status and chechPeriod.
     */
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Intent intent = new Intent();
        Bundle data = new Bundle();

        if (mType == TYPE_FINANCE) {
            int status = ((FinancialBilData) mData.get(position)).getStatus();
            // A finance row with status -7 only shows a toast and opens no screen.
            if (status == -7) {
                ToastManager.showShort(mActivity, "已转出");
                return;
            }
            intent.setClass(mActivity, FinancialBillDetailActivity.class);
            data.putString("billId", ((FinancialBilData) mData.get(position)).getSign());

        } else {
            intent.setClass(mActivity, BorrowBillDetailActivity.class);
            BorrowBill item = (BorrowBill)mData.get(position);
            data.putString("billId", item.getSign());

            data.putString("status", item.getStatus());
            data.putString("chechPeriod", item.getChechPeriod());


        }
        intent.putExtras(data);
        // The detail screen starts for a result under request code Constant.ReqRepay.
        UIManager.startActivityForResult(mActivity, intent, Constant.ReqRepay);
    }

    /**
     * Only a GradientDrawable changes: its stroke becomes 1 dp wide in the given color, and any
     * other drawable is left as is. bindViews passes in an already mutated drawable.
     */
    private void setCircleColor(Drawable circle, int bgColor) {
        if (circle instanceof GradientDrawable) {
            GradientDrawable gd = (GradientDrawable) circle;
            gd.setStroke(UIManager.dpToPx(mActivity, 1), bgColor);
        }
    }

    /**
     * These fields are assigned through the generated ViewBinder when ButterKnife.bind runs in the
     * constructor, so each id must exist in my_bill_item.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.month) TextView month;
        @Bind(R.id.title) TextView title;
        @Bind(R.id.time) TextView time;
        @Bind(R.id.amount) TextView amount;
        @Bind(R.id.status) TextView status;
        @Bind(R.id.statusCircle) ImageView statusCircle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
