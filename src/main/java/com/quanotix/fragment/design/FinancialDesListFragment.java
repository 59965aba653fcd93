/*
 * Lists the repayment history of one bill for the current user as a paged list. initViewOrData
 * sets the title, reads the bill id from the fragment arguments and issues the first request,
 * whose parameters carry the user id and that bill id. onNetSuccess parses the list string into
 * HistoryRepaymentData rows and adds them to the adapter. bindViews turns each row's repay and
 * overdue codes into a colored status label next to a ring whose stroke takes the same color.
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
import com.quanotix.entity.HistoryRepaymentData;
import com.quanotix.manager.Constant;
import com.quanotix.manager.StringManager;
import com.quanotix.manager.UIManager;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FinancialDesListFragment extends HP_ListFragment {

    //标的id
    String billId = "";

    @Override
    protected void initViewOrData() {
        setTitle(true,"历史收款情况");
        // The arguments must already hold the bill id under the key id, because getRequestParams
        // reads billId for every request.
        billId = getArguments().getString("id");
        request(getRequestParams());
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> map = DataHandler.getNewParameters(39);
        map.put("user_id", BaseApplication.getInstance().getCurrentUser().getId());
        map.put("billId", "" + billId);
        return map;
    }

    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        // Refresh-tagged responses replace the rows and other responses append; paging ends on a
        // short page or once the adapter holds totalNum rows, e.g. 10 rows loaded of a totalNum of
        // 10.
        super.onNetSuccess(request, response);
        String listJson = response.optString("list");
        int totalNum = response.optInt("totalNum");
        if (!TextUtils.isEmpty(listJson)) {
            List<HistoryRepaymentData> list = JSON.parseArray(listJson, HistoryRepaymentData.class);
            if ("refresh".equals(request.getTag())) {
                mAdapter.clear();
            }
            mAdapter.appendData(list);
            if (list.size() < Constant.SINGLEPAGE_LENGTH || totalNum == mAdapter.getCount()) {
                mRefreshView.setHasMoreData(false);
            }
        }
    }


    @Override
    public void bindViews(int pos, BaseEntity entity, BaseViewHolder viewHolder) {
        super.bindViews(pos, entity, viewHolder);
        ViewHolder holder = (ViewHolder) viewHolder;
        // mutate gives this row its own drawable state, so restroking this ring does not recolor
        // rings in other rows that share the same drawable.
        Drawable circle = holder.statusCircle.getDrawable().mutate();
        HistoryRepaymentData bill = (HistoryRepaymentData) entity;
        // The period number comes from the row position, so the first row always reads period 1.
        holder.title.setText(bill.getBorrowTitle()+" (第" + (pos + 1) + "期)");
        // month is hidden and time keeps its inflated text; only title, amount and status are
        // filled here.
        holder.month.setVisibility(View.GONE);
        holder.amount.setText(StringManager.parseAmount(bill.getRepayAmount()) + "元");
        //未收款
        if (bill.getIsRepay() == -1 || bill.getIsRepay() == -2 || bill.getIsRepay() == -5 || bill.getIsRepay() == -6) {
            setCircleColor(circle,getResources().getColor(R.color.orange_text));
            holder.status.setTextColor(getResources().getColor(R.color.orange_text));
            holder.status.setText("未收款");
        } else if(bill.getIsRepay() == -7){//已转让
            setCircleColor(circle, getResources().getColor(R.color.jx_label_text_desc));
            holder.status.setTextColor(getResources().getColor(R.color.jx_label_text_desc));
            holder.status.setText("已转让");
        } else {
            setCircleColor(circle,getResources().getColor(R.color.jx_label_text_desc));
            holder.status.setTextColor(getResources().getColor(R.color.jx_label_text_desc));
            holder.status.setText("已收款");
        }
        //逾期
        if (bill.getIsOverdue() == -1 || bill.getIsOverdue() == 0 || bill.getIsOverdue() == -5 || bill.getIsOverdue()== -7) {
            holder.status.append("");
        } else {
            holder.status.append("\n逾");
        }
    }

    /**
     * Only a GradientDrawable gets the 1 dp stroke in the given color; any other drawable keeps
     * its look.
     */
    private void setCircleColor(Drawable circle, int color) {
        if (circle instanceof GradientDrawable) {
            ((GradientDrawable)circle).setStroke(UIManager.dpToPx(mActivity, 1), color);
        }
    }

    @Override
    public View getItemView() {
        return View.inflate(mActivity, R.layout.my_bill_item, null);
    }

    @Override
    public BaseViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.month)
        TextView month;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.amount)
        TextView amount;
        @Bind(R.id.status)
        TextView status;
        @Bind(R.id.statusCircle)
        ImageView statusCircle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
