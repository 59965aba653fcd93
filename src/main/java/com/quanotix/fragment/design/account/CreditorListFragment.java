/*
 * Shows creditor transfer records in transfer or assignee mode, chosen by the type that
 * newInstance stores and initViewOrData reads into mType. It sends getRequestParams through
 * request when the page is first selected and declares CreditorTransferEntity as the row type.
 * bindViews hands each row to bind4Transfer or bind4Assignee, which differ in which timestamps
 * they show and how status codes map to labels and colors. Only assignee mode enables the event
 * bus; either of its two debt events sets isUpdate and reshInt, which onResume and
 * getRequestParams consume.
 */
package com.quanotix.fragment.design.account;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanotix.R;
import com.quanotix.activity.InvestDebtDetailsActivity;
import com.quanotix.base.BaseEntity;
import com.quanotix.base.BaseViewHolder;
import com.quanotix.base.HP_ListFragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.BusDebt;
import com.quanotix.entity.BusNoDebtTrans;
import com.quanotix.entity.CreditorTransferEntity;
import com.quanotix.entity.Time;
import com.quanotix.entity.User;
import com.quanotix.manager.L;
import com.quanotix.manager.UIManager;
import com.quanotix.utils.DateFormatUtils;
import com.quanotix.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class CreditorListFragment extends HP_ListFragment {

    /**
     * Read from the arguments in initViewOrData; each branch compares it with one of the two type
     * constants and sends every other value down the other path.
     */
    private int mType;
    private static final String ARGS_TYPE = "type";
    public static final int TYPE_TRANSFER = 0;
    public static final int TYPE_ASSIGNEE = 1;

    public boolean isUpdate;//回到页面时，要更新一下列表。


    /**
     * For example, newInstance(TYPE_ASSIGNEE) stores 1 under ARGS_TYPE and enables the event bus,
     * while newInstance(TYPE_TRANSFER) stores 0 without it.
     */
    public static CreditorListFragment newInstance(int type) {
        CreditorListFragment frag = new CreditorListFragment();
        Bundle args = configNoTitle();
        if(type == TYPE_ASSIGNEE){
            enableEventBus(args);
        }
        args.putInt(ARGS_TYPE, type);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Both event handlers do the same thing: they mark the list for a refresh on the next onResume
     * and force the next request onto the assignee parameter set.
     */
    public void onEventMainThread(BusDebt busDebt) {
        isUpdate = true;
        reshInt = -1;
    }

    /**
     * Normally 0. A value of -1 makes the next getRequestParams use set 53 regardless of mode, and
     * that call resets it to 0.
     */
    private int reshInt = 0;

    public void onEventMainThread(BusNoDebtTrans busNoDebtTrans) {
        isUpdate = true;
        reshInt = -1;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isUpdate){
            isUpdate = false;
            // Clearing isUpdate first means several events while the page is away lead to a single
            // refresh.
            mRefreshView.doPullRefreshing(true, 500);
        }
    }



    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // Bundle.getInt yields 0 for a missing key, so arguments without ARGS_TYPE mean
        // TYPE_TRANSFER.
        mType = getArguments().getInt(ARGS_TYPE);
    }

    @Override
    public void onPageFirstSelected() {
        super.onPageFirstSelected();
        // The first load is issued here, on first selection of this page.
        request(getRequestParams());
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> params;
        // Transfer mode starts from parameter set 45 and assignee mode from 53.
        if (mType == TYPE_TRANSFER) {
            params = DataHandler.getNewParameters(45);
        } else {
            params = DataHandler.getNewParameters(53);
        }

        if(reshInt == -1){
            reshInt = 0;
            params = DataHandler.getNewParameters(53);
        }
        // Only the user id is added to the set.
        params.put("id", User.getUserId());
        return params;
    }

    @Override public View getItemView() {
        return View.inflate(mActivity, R.layout.my_creditor_item, null);
    }

    /**
     * CreditorTransferEntity is the class every row is cast to in bindViews, isShowMonth and
     * onItemClick.
     */
    @Override protected Class<? extends BaseEntity> getItemType() {
        return CreditorTransferEntity.class;
    }

    @Override public void bindViews(int pos, BaseEntity entity, BaseViewHolder viewHolder) {
        super.bindViews(pos, entity, viewHolder);
        CreditorTransferEntity item = (CreditorTransferEntity) entity;
        ViewHolder holder = (ViewHolder) viewHolder;

        if (mType == TYPE_TRANSFER) {
            bind4Transfer(item, holder, pos);
        } else {
            bind4Assignee(item, holder, pos);
        }

    }

    /**
     * Transfer rows use the end time for both the month header and the day column.
     */
    private void bind4Transfer(CreditorTransferEntity item, ViewHolder holder, int pos) {
        Time time = item.getEnd_time();
        if (isShowMonth(pos)) {
            holder.month.setVisibility(View.VISIBLE);
            holder.month.setText(
                    time == null ? "--" : DateFormatUtils.formatTime("yyyy年MM月", time.getTime()));
        } else {
            holder.month.setVisibility(View.GONE);
        }

        holder.title.setText(item.getTitle());
        holder.time.setText(
                time == null ? "--" : DateFormatUtils.formatTime("MM-dd", time.getTime()));

        // Double.parseDouble throws on a null or non-numeric transfer price.
        double amount = Double.parseDouble(item.getTransfer_price());
        holder.amount.setText(StringUtils.dividerAmount(amount) + "元");

        // Any negative status shows failed in the description color, and 3 shows succeeded in
        // orange. Every other value, 0 to 2 or above 3, shows in progress in dark red.
        int status = item.getStatus();
        if (status < 0) {//转让失败
            int color = getResources().getColor(R.color.jx_label_text_desc);
            setCircleStatus(holder.statusCircle.getDrawable(), color);
            holder.status.setTextColor(color);
            holder.status.setText("转让失败");
        } else if (status == 3) {//转让成功
            int color = getResources().getColor(R.color.orange_text);
            setCircleStatus(holder.statusCircle.getDrawable(), color);
            holder.status.setTextColor(color);
            holder.status.setText("转让成功");
        } else {//转让中
            int color = getResources().getColor(R.color.red_dark);
            setCircleStatus(holder.statusCircle.getDrawable(), color);
            holder.status.setTextColor(color);
            holder.status.setText("转让中");
        }
    }

    /**
     * The header takes getTime while the day column takes getTransaction_time, so the two can come
     * from different timestamps. isShowMonth also groups assignee rows by getTime.
     */
    private void bind4Assignee(CreditorTransferEntity item, ViewHolder holder, int pos) {
        Time time;
        if (isShowMonth(pos)) {
            // time is set only inside this branch, and it is reassigned below before its next
            // read.
            time = item.getTime();
            holder.month.setVisibility(View.VISIBLE);
            holder.month.setText(
                    time == null ? "--" : DateFormatUtils.formatTime("yyyy年MM月", time.getTime()));
        } else {
            holder.month.setVisibility(View.GONE);
        }

        holder.title.setText(item.getTitle());

        time = item.getTransaction_time();
        holder.time.setText(
                time == null ? "--" : DateFormatUtils.formatTime("MM-dd", time.getTime()));

        double amount = Double.parseDouble(item.getTransfer_price());
        holder.amount.setText(StringUtils.dividerAmount(amount) + "元");

        // Statuses -1 to 3 are named; any other value shows no status text.
        int status = item.getStatus();
        if (status == -1) {//失败
            int color = getResources().getColor(R.color.jx_label_text_desc);
            setCircleStatus(holder.statusCircle.getDrawable(), color);
            holder.status.setTextColor(color);
            holder.status.setText("失败");
        } else if (status == 0) {//正常
            int color = getResources().getColor(R.color.orange_text);
            setCircleStatus(holder.statusCircle.getDrawable(), color);
            holder.status.setTextColor(color);
            holder.status.setText("正常");
        } else if (status == 1) {//成功
            int color = getResources().getColor(R.color.orange_text);
            setCircleStatus(holder.statusCircle.getDrawable(), color);
            holder.status.setTextColor(color);
            holder.status.setText("成功");
        } else if (status == 2) {//待接受
            int color = getResources().getColor(R.color.red_dark);
            setCircleStatus(holder.statusCircle.getDrawable(), color);
            holder.status.setTextColor(color);
            holder.status.setText("待接受");
        } else if (status == 3) {//待确认
            int color = getResources().getColor(R.color.red_dark);
            setCircleStatus(holder.statusCircle.getDrawable(), color);
            holder.status.setTextColor(color);
            holder.status.setText("待确认");
        } else {
            int color = getResources().getColor(R.color.jx_label_text_desc);
            setCircleStatus(holder.statusCircle.getDrawable(), color);
            holder.status.setTextColor(color);
            holder.status.setText("");
        }
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        //通过map传值
        Map<String, Object> map = new HashMap<String, Object>();
        // Transfer rows open details by their own id and assignee rows by getTranser_id; both
        // reach InvestDebtDetailsActivity through the map. The row is read from the list's
        // adapter, not from mData.
        if (mType == TYPE_TRANSFER) {
            CreditorTransferEntity creditorTransferEntity =
                    (CreditorTransferEntity) parent.getAdapter().getItem(position);
            map.put("id", creditorTransferEntity.getId());
        } else {
            CreditorTransferEntity creditorTransferEntity =
                    (CreditorTransferEntity) parent.getAdapter().getItem(position);
            map.put("id", creditorTransferEntity.getTranser_id());
        }
        L.d("map: " + map);
        UIManager.switcher(mActivity, InvestDebtDetailsActivity.class, map);
    }

    /**
     * mutate() comes before setStroke so the new color stays on this row's drawable rather than on
     * state it shares with the others. Drawables that are not GradientDrawable are left unchanged.
     */
    private void setCircleStatus(Drawable circle, int bgColor) {
        if (circle instanceof GradientDrawable) {
            GradientDrawable gd = (GradientDrawable) circle.mutate();
            gd.setStroke(UIManager.dpToPx(mActivity, 1), bgColor);
        }
    }

    /**
     * In transfer mode both rows use the end time, and in assignee mode getTime, matching what
     * each bind method prints in the header. The first row or a missing time shows the header;
     * otherwise it shows only when the year or month changes: months 5 and 5 of one year hide it,
     * months 5 and 6 show it.
     */
    private boolean isShowMonth(int pos) {
        if (pos == 0) return true;
        CreditorTransferEntity lastItem = (CreditorTransferEntity) mData.get(pos - 1);
        Time lastTime;
        if (mType == TYPE_TRANSFER) {
            lastTime = lastItem.getEnd_time();
        } else {
            lastTime = lastItem.getTime();
        }

        CreditorTransferEntity item = (CreditorTransferEntity) mData.get(pos);
        Time itemTime;
        if (mType == TYPE_TRANSFER) {
            itemTime = item.getEnd_time();
        } else {
            itemTime = item.getTime();
        }
        if (lastTime == null || itemTime == null) return true;
        return !(lastTime.getYear() == itemTime.getYear()
                && lastTime.getMonth() == itemTime.getMonth());
    }

    /**
     * Assignee holders start with the month hidden, but bind4Assignee sets its visibility on every
     * bind, so that starting state lasts only until the first bind.
     */
    @Override public BaseViewHolder getViewHolder(View itemView) {
        ViewHolder viewHolder = new ViewHolder(itemView);
        if (mType == TYPE_ASSIGNEE) {
            viewHolder.month.setVisibility(View.GONE);
        }
        return viewHolder;
    }

    /**
     * ButterKnife.bind fills these fields through the generated binder, so each id must exist in
     * my_creditor_item.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.month) TextView month;
        @Bind(R.id.title) TextView title;//标题
        @Bind(R.id.time) TextView time;
        @Bind(R.id.amount) TextView amount;//债权金额
        @Bind(R.id.status) TextView status;//当前状态
        @Bind(R.id.statusCircle) ImageView statusCircle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
