/*
 * Shows one tab's records as a paged list and lets the user act on a row. getInstance stores the
 * tab position in the arguments. initViewOrData reads it into indexPos and only then requests
 * data, because getRequestParams and bindViews both branch on indexPos. onNetSuccess either shows
 * a result dialog for the row action or parses a page of rows into the adapter and decides whether
 * more pages remain. Each row's button sends its own request through requestForSilent.
 */
package com.quanotix.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.quanotix.R;
import com.quanotix.base.BaseEntity;
import com.quanotix.base.BaseViewHolder;
import com.quanotix.base.HP_ListFragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.BusTreasure;
import com.quanotix.entity.OptTime;
import com.quanotix.entity.User;
import com.quanotix.manager.Constant;
import com.quanotix.manager.JSONManager;
import com.quanotix.manager.StringManager;
import com.quanotix.manager.ToastManager;
import com.quanotix.trusteeship.DialogUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TreasureCheckListFragment extends HP_ListFragment {
    private int indexPos;
    /**
     * One formatter is shared by every row and turns apply times into year-month-day text.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public static TreasureCheckListFragment getInstance(int index) {
        TreasureCheckListFragment fragment = new TreasureCheckListFragment();
        Bundle bundle = configNoTitle();
        // This key must match the one read back in initViewOrData.
        bundle.putInt("indexPos", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getItemView() {
        return View.inflate(mActivity, R.layout.item_treasure_check, null);
    }

    @Override
    public BaseViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // Must be set before request, since the parameters built for that request depend on the
        // tab.
        indexPos = getArguments().getInt("indexPos");
        request(getRequestParams());
    }

    @Override
    protected void initListView(ListView lv) {
        super.initListView(lv);
        lv.setDividerHeight(0);
        lv.setVerticalScrollBarEnabled(false);
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> _map = DataHandler
                .getNewParameters(183);
        // Tab 0 asks for status "0" and any other tab asks for "2". The number passed to
        // getNewParameters selects the request and is not interpreted here.
        _map.put("transfer_status", indexPos == 0 ? "0" : "2");
        _map.put("userId", User.getUserId());
        return _map;
    }

    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        super.onNetSuccess(request, response);
        // In the "silent" branch, a dialog is shown whose button posts a BusTreasure event and
        // closes the hosting activity. Other requests are read as list pages.
        if (request.getTag() == "silent") {
            View.OnClickListener _lis = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new BusTreasure());
                    mActivity.finish();
                }
            };
            DialogUtils.getCommonDialog(mActivity, "还款成功", _lis).show();
        } else {
            // Rows arrive as a JSON array string under records.page, with the total under
            // records.totalCount. An empty page string leaves the adapter untouched. If records
            // itself is absent, optJSONObject returns null and these calls throw.
            String listJson = response.optJSONObject("records").optString("page");
            int totalNum = response.optJSONObject("records").optInt("totalCount");
            if (!TextUtils.isEmpty(listJson)) {
                List<CheckEntity> list = JSON.parseArray(listJson, CheckEntity.class);
                // A refresh replaces the rows; any other tag appends the page after the rows
                // already shown.
                if ("refresh".equals(request.getTag())) {
                    mAdapter.clear();
                }
                mAdapter.appendData(list);
                // Further loading stops when a page comes back short or the adapter already holds
                // totalCount rows. For example, with totalCount 25 it stops once the adapter holds
                // 25 rows.
                if (list.size() < Constant.SINGLEPAGE_LENGTH || totalNum == mAdapter.getCount()) {
                    mRefreshView.setHasMoreData(false);
                }
            }
        }
    }

    @Override
    public void onNetIllegal(Request request, JSONObject response) {
        super.onNetIllegal(request, response);
        // Only the "silent" request reports the server's message here; list failures are left to
        // the base class.
        if (request.getTag() == "silent") {
            ToastManager.showShort(mActivity, JSONManager.getMsg(response));
        }
    }

    @Override
    public void bindViews(int pos, BaseEntity entity, BaseViewHolder viewHolder) {
        final CheckEntity itemEntity = (CheckEntity) entity;
        ViewHolder vh = (ViewHolder) viewHolder;
        // The action button appears only on the first tab.
        vh.btnOut.setVisibility(indexPos == 0 ? View.VISIBLE : View.GONE);
        vh.tvName.setText(itemEntity.username);
        vh.tvOutAmounts.setText("转出金额：" + StringManager.parseDouble(itemEntity.apply_amount));
        // apply_time must be non-null; its getTime value becomes the Date that sdf formats.
        vh.tvTime.setText("申请时间：" + sdf.format(new Date(itemEntity.apply_time.getTime())));
        vh.btnOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemEntity is captured, so each row's button sends that row's own id together
                // with the current user id.
                Map<String, String> _map = DataHandler.getNewParameters(184);
                _map.put("userId", User.getUserId());
                _map.put("applyId", itemEntity.id);
                requestForSilent(_map);
            }
        });
    }

    /**
     * fastjson's parseArray fills these fields by name from each object in the page array.
     */
    static class CheckEntity extends BaseEntity {
        public double apply_amount;
        public OptTime apply_time;
        public String id;
        public String username;
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvInvestAmount)
        TextView tvInvestAmount;
        @Bind(R.id.tvOutAmounts)
        TextView tvOutAmounts;
        @Bind(R.id.btnOut)
        Button btnOut;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
