/*
 * Lists the repayment periods of one bill, taken from the "id" argument. The list is requested
 * with code 88 for the current user, and pages are appended until a short page arrives or the
 * count reaches the reported total. Each row shows the period number, the repayment day and
 * amount, and a paid or unpaid status with a matching circle color. A month heading appears over
 * the first row of each new month.
 */
package com.quanotix.fragment.design;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.base.BaseEntity;
import com.quanotix.base.BaseViewHolder;
import com.quanotix.base.HP_ListFragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.Borrowdeslist;
import com.quanotix.entity.Time;
import com.quanotix.manager.Constant;
import com.quanotix.manager.StringManager;
import com.quanotix.manager.UIManager;
import com.quanotix.utils.DateFormatUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BorrowDesListFragment extends HP_ListFragment {

    String billId = "";

    @Override
    protected void initViewOrData() {
        setTitle(true, "历史还款情况");
        // If the arguments have no "id", billId is null and the request sends the text "null".
        billId = getArguments().getString("id");
        request(getRequestParams());
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> map = DataHandler.getNewParameters(88);
        map.put("id", BaseApplication.getInstance().getCurrentUser().getId());
        map.put("billId", "" + billId);
        return map;
    }

    @Override
    public void onNetSuccess(Request request, JSONObject t) {
        super.onNetSuccess(request, t);
        String listJson = t.optJSONObject("page").optString("page");
        int totalNum = t.optJSONObject("page").optInt("totalCount");
        // An empty list string leaves the adapter and the paging state unchanged.
        if (!TextUtils.isEmpty(listJson)) {
            List<Borrowdeslist> list = JSON.parseArray(listJson,
                    Borrowdeslist.class);
            if ("refresh".equals(request.getTag())) {
                mAdapter.clear();
            }
            mAdapter.appendData(list);
            // Paging stops when a page has fewer rows than Constant.SINGLEPAGE_LENGTH or when the
            // adapter holds totalCount rows.
            if (list.size() < Constant.SINGLEPAGE_LENGTH || totalNum == mAdapter.getCount())
                mRefreshView.setHasMoreData(false);
        }
    }

    @Override
    public void bindViews(int pos, BaseEntity entity, BaseViewHolder viewHolder) {
        super.bindViews(pos, entity, viewHolder);
        ViewHolder holder = (ViewHolder) viewHolder;
        // mutate() gives this row its own drawable state, so changing the stroke color does not
        // recolor other rows that share the same drawable.
        Drawable circle = holder.statusCircle.getDrawable().mutate();
        Borrowdeslist bill = (Borrowdeslist) entity;
        // The period number is the position plus one, so it depends on the server returning
        // periods in order.
        holder.title.setText(bill.getTitle() + " (第" + (pos + 1) + "期)");
        if (isShowMonth(pos)) {
            holder.month.setVisibility(View.VISIBLE);
            holder.month.setText(bill.getRepayment_time() == null ? "--"
                    : DateFormatUtils.formatTime("yyyy年MM月",
                    bill.getRepayment_time().getTime()));
        } else {
            holder.month.setVisibility(View.GONE);
        }
        holder.time.setText(bill.getRepayment_time() == null ? "--"
                : DateFormatUtils.formatTime("MM-dd", bill.getRepayment_time()
                .getTime()));
        holder.amount.setText(StringManager.parseAmount(bill
                .getCurrent_pay_amount()) + "元");
        // Status "-1" or "-2" counts as unpaid and is shown in orange; any other value is shown as
        // paid in grey.
        if (bill.getStatus().equals("-1") || bill.getStatus().equals("-2")) {
            setCircleColor(circle, getResources().getColor(R.color.orange_text));
            holder.status.setTextColor(getResources()
                    .getColor(R.color.orange_text));
            holder.status.setText("未还款");
        } else {
            setCircleColor(circle,
                    getResources().getColor(R.color.jx_label_text_desc));
            holder.status
                    .setTextColor(getResources().getColor(R.color.jx_label_text_desc));
            holder.status.setText("已还款");
        }
        // Any overdue mark other than "0" adds a second line with the overdue marker.
        if (bill.getOverdue_mark().equals("0")) {
            holder.status.append("");
        } else {
            holder.status.append("\n逾");
        }
    }

    private void setCircleColor(Drawable circle, int color) {
        // Only a GradientDrawable gets the 1dp stroke; any other drawable keeps its color.
        if (circle instanceof GradientDrawable) {
            ((GradientDrawable) circle).setStroke(
                    UIManager.dpToPx(mActivity, 1), color);
        }
    }

    /**
     * The first row always shows the month, and so does any row where either date is null.
     * Otherwise the heading appears only when the year or month differs from the previous row; for
     * example, two periods due in the same month show one heading.
     */
    private boolean isShowMonth(int pos) {
        boolean show = true;
        if (pos != 0) {
            Time lastTime = ((Borrowdeslist) mData.get(pos - 1))
                    .getRepayment_time();
            Time time = ((Borrowdeslist) mData.get(pos)).getRepayment_time();
            if (lastTime != null && time != null) {
                show = (lastTime.getYear() != time.getYear())
                        || (lastTime.getMonth() != time.getMonth());
            }
        }
        return show;
    }

    @Override
    public View getItemView() {
        return View.inflate(mActivity, R.layout.my_bill_item, null);
    }

    @Override
    public BaseViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * The fields are package-private so the row binder can assign them during ButterKnife.bind.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.month) TextView     month;
        @Bind(R.id.title) TextView     title;
        @Bind(R.id.time)  TextView     time;
        @Bind(R.id.amount) TextView     amount;
        @Bind(R.id.status) TextView     status;
        @Bind(R.id.statusCircle)
        ImageView    statusCircle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
