/*
 * Lists the current user's bid records, requesting them once when the views are initialised, where
 * the screen title is also set. Each row shows a month header when its month differs from the row
 * above, three styled figures (amount to collect, term with unit, last collection date) and a
 * status label derived from status and transfer status. getItemType names BidRecordsData as the
 * row type, and bindViews, isShowMonth and onItemClick all cast rows to it. Tapping a row opens
 * one of two detail screens, chosen by the record's product id.
 */
package com.quanotix.fragment.design;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanotix.R;
import com.quanotix.activity.InvestMetropolisDetailsActivity;
import com.quanotix.base.BaseEntity;
import com.quanotix.base.BaseViewHolder;
import com.quanotix.base.CommonActivity;
import com.quanotix.base.HP_ListFragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.BidRecordsData;
import com.quanotix.entity.OptTime;
import com.quanotix.entity.Time;
import com.quanotix.entity.User;
import com.quanotix.manager.L;
import com.quanotix.manager.PersonUtils;
import com.quanotix.manager.UIManager;
import com.quanotix.utils.DateFormatUtils;
import com.quanotix.utils.TextStyleUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 都汇盈投标记录
 */
public class MyDuhuiInvest extends HP_ListFragment {

    @Override
    public View getItemView() {
        return View.inflate(mActivity, R.layout.my_duhui_item, null);
    }

    @Override
    protected void initListView(ListView lv) {
        super.initListView(lv);
        lv.setDivider(null);
        lv.setDividerHeight(0);
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        setTitle(true, "我的都汇盈");
        // Unlike a paged list that waits for selection, the data is requested as soon as the views
        // are set up.
        request(getRequestParams());
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> params = DataHandler.getNewParameters(40);
        params.put("id", User.getUserId());
        return params;
    }

    @Override
    public BaseViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected Class<? extends BaseEntity> getItemType() {
        return BidRecordsData.class;
    }

    @Override
    public void bindViews(int pos, BaseEntity t, BaseViewHolder holder) {
        super.bindViews(pos, t, holder);
        ViewHolder vh = (ViewHolder) holder;

        // One style object builds all three figures; each label is a coloured, size-18 value
        // followed by a plain caption on a new line, and it is cleared before the second and third
        // uses.
        TextStyleUtils.TextStyle ts = new TextStyleUtils.TextStyle(getResources().getColor(R.color.jx_label_text_main), 18);

        BidRecordsData br = (BidRecordsData) t;

        Time time = br.getTime();
        if (isShowMonth(pos)) {
            vh.month.setVisibility(View.VISIBLE);
            vh.month.setText(time == null ? "--" : DateFormatUtils.formatTime("yyyy年MM月", time.getTime()));
        } else {
            vh.month.setVisibility(View.GONE);
        }
        vh.title.setText(br.getTitle());
        // E.g. a collect sum of 1000 gives a styled "1000元" above "待收本息".
        vh.principal.setText(ts.spanColorAndSize(br.getReciveSum() + "元").span("\n待收本息").getText());
        // The period number and its unit text are both styled, so period 3 with a month unit reads
        // as one highlighted value.
        vh.period.setText(ts.clear().spanColorAndSize(br.getPeriod() + "").spanColorAndSize(PersonUtils.getTimeUnit(br.getPeriod_unit(), mActivity)).span("\n期限").getText());
        OptTime lastTime = br.getLastrecive_time();
        // A missing last collection time shows "--" instead of a date.
        vh.expireTime.setText(ts.clear().spanColorAndSize(lastTime != null ? DateFormatUtils.formatStandardDate(lastTime.getTime()) : "--").span("\n到期时间").getText());

        int status = br.getStatus();
        int transferStatus = br.getTransfer_status();

        // Positive statuses enable the label, and the transfer status picks its text: -1
        // transferred out, 1 transferring, anything else normal. E.g. status 2 with transfer
        // status 0 shows "正常".
        if (status > 0) {
            if (transferStatus == -1) {
                vh.status.setText("已转出");
            } else if (transferStatus == 1) {
                vh.status.setText("转让中");
            } else {
                vh.status.setText("正常");
            }
            vh.status.setEnabled(true);
        } else {
            // Non-positive statuses grey out the label. A status not listed below, 0 included,
            // shows no text.
            vh.status.setEnabled(false);
            switch (status) {
                // Statuses -1, -2 and -3 all show the same label.
                case -1:
                    vh.status.setText("未通过");
                    break;
                case -2:
                    vh.status.setText("未通过");
                    break;
                case -3:
                    vh.status.setText("未通过");
                    break;
                case -4:
                    vh.status.setText("已流标");
                    break;
                case -5:
                    vh.status.setText("撤销");
                    break;
                case -10:
                    vh.status.setText("未验证");
                    break;
                default:
                    vh.status.setText("");
                    break;
            }
        }
    }

    private boolean isShowMonth(int pos) {
        // The first row always gets a header, as does any row where either it or the row above has
        // no time; otherwise a new year or month shows one.
        if (pos == 0) {
            return true;
        } else {
            Time lastTime = ((BidRecordsData) mData.get(pos - 1)).getTime();
            Time time = ((BidRecordsData) mData.get(pos)).getTime();

            if (lastTime == null || time == null) {
                return true;
            } else {
                return lastTime.getYear() != time.getYear() || lastTime.getMonth() != time.getMonth();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // product_id 为 "10" 的标跳往 NewInvestFragment 的标详情
        if (((BidRecordsData) parent.getAdapter().getItem(position)).getProduct_id().equals("10")) {
            // The bid id is passed under "id" to a NewInvestFragment hosted in CommonActivity.
            Bundle args = new Bundle();
            NewInvestFragment.enableEventBus(args);
            args.putString("id", ((BidRecordsData) parent.getAdapter().getItem(position)).getBid_id());
            CommonActivity.start(mActivity, NewInvestFragment.class, args);
        } else {
            // 普通标 且即使投标未成功也能看见标的详情
            Map<String, Object> map = new HashMap<String, Object>();
            // Other products open the detail activity with the bid id as borrowId and this
            // record's id as investId.
            map.put("borrowId", ((BidRecordsData) parent.getAdapter().getItem(position)).getBid_id());
            map.put("investId", ((BidRecordsData) parent.getAdapter().getItem(position)).getId());
            L.d("map: " + map);
            UIManager.switcher(mActivity, InvestMetropolisDetailsActivity.class, map);
        }
    }

    /**
     * Fields are filled by the generated binder when the constructor calls ButterKnife.bind.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.month)
        TextView month;
        @Bind(R.id.status)
        TextView status;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.principal)
        TextView principal;
        @Bind(R.id.period)
        TextView period;
        @Bind(R.id.expireTime)
        TextView expireTime;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
