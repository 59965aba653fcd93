/*
 * Shows the detail page of a new-member investment item and lets the user start a bid on it.
 * initViewOrData sends the load request built by getRequestParams; onNetSuccess parses the reply
 * into a NewUserInvest, fills the headline views through bindInvestInfo and rebuilds the
 * latest-bid rows from the nested page array. bindInvestInfo stores the parsed item in mInvest,
 * which bid() reads to choose between prompting for a custody account and opening the bid screen.
 * A BusNewBid event sends the same request again.
 */
package com.quanotix.fragment.design;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.base.CommonActivity;
import com.quanotix.base.HP_Fragment;
import com.quanotix.bus.BusNewBid;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.NewUserInvest;
import com.quanotix.entity.User;
import com.quanotix.fragment.invest.NewUserBidFragment;
import com.quanotix.manager.PersonUtils;
import com.quanotix.trusteeship.DialogUtils;
import com.quanotix.trusteeship.PayManager;
import com.quanotix.utils.DateFormatUtils;
import com.quanotix.utils.StringUtils;
import com.quanotix.utils.TextStyleUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewInvestFragment extends HP_Fragment {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.apr)
    TextView aprTv;
    @Bind(R.id.period)
    TextView period;
    @Bind(R.id.schedule)
    TextView schedule;
    @Bind(R.id.giveGold)
    TextView giveGold;
    @Bind(R.id.desc)
    TextView desc;
    @Bind(R.id.recordContainer)
    LinearLayout recordContainer;
    @Bind(R.id.btnBid)
    Button btnBid;
    @Bind(R.id.n_record_tv)
    TextView nRecordTv;
    @Bind(R.id.n_bid_lay)
    FrameLayout nBidLay;

    /**
     * Set only after the first successful load; until then bid() does nothing.
     */
    private NewUserInvest mInvest;

    @Override
    protected View getContentView() {
        return View.inflate(mActivity, R.layout.new_invest_details, null);
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        setTitle(true, "新会员尊享");
        // The fragment arguments must carry the item id under "id"; getRequestParams reads it on
        // every load and bid() reads it again.
        request(getRequestParams());
    }

    @Override
    public Map<String, String> getRequestParams() {
        // The item id from the arguments goes under borrowId and the signed-in user's id under id.
        Map<String, String> params = DataHandler.getNewParameters(196);
        params.put("borrowId", getArguments().getString("id"));
        params.put("id", User.getUserId());
        return params;
    }

    /**
     * Reuses getRequestParams, so the reload still targets the item named in the arguments and
     * refreshes its progress and records.
     */
    public void onEventMainThread(BusNewBid newBid) {
        requestForRefresh(getRequestParams());
    }

    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        super.onNetSuccess(request, response);
        // The whole reply body maps onto NewUserInvest; the bid records are read separately from
        // the raw JSON below.
        NewUserInvest invest = JSON.parseObject(response.toString(), NewUserInvest.class);
        bindInvestInfo(invest);
        nRecordTv.setText("投标记录    最新5条");
        JSONArray records = response.optJSONObject("page").optJSONArray("page");
        if (records != null) {
            int length = records.length();
            // A reload (after a bid) replaces the rows of the previous load.
            recordContainer.removeAllViews();
            for (int i = 0; i < length; i++) {
                try {
                    JSONObject record = records.getJSONObject(i);
                    recordContainer.addView(getRecordItem(record));
                    // Dividers go only between rows: five records give five rows and four
                    // dividers.
                    if (i == length - 1) continue;
                    recordContainer.addView(getDivider());
                } catch (JSONException e) {
                    // A record that is not a JSON object is skipped and the loop continues with
                    // the next one.
                    e.printStackTrace();
                }
            }
        }


    }

    @OnClick(R.id.btnBid)
    void bid() {
        if (mInvest == null)
            return;
        // With ipsstatus 0 the user is sent toward opening an account instead of bidding: a user
        // with a non-empty businessLicense only sees a notice, anyone else gets a dialog whose
        // button runs _listener. Any other ipsstatus opens NewUserBidFragment with the same item
        // id.
        if (mInvest.ipsstatus == 0) {
            if (!TextUtils.isEmpty(BaseApplication.getInstance().getCurrentUser().businessLicense))
                DialogUtils.getCommonDialog(mActivity, "尚未未开通托管账户，请去PC端开户", null).show();
            else
                DialogUtils.getCommonDialog(mActivity, "您未开通资金托管账号", _listener, "马上开通").show();
        } else
            CommonActivity.startWithId(mActivity, NewUserBidFragment.class, getArguments().getString("id"));
    }

    private View getRecordItem(JSONObject json) {
        View item = View.inflate(mActivity, R.layout.new_user_bid_record, null);
        ((TextView) item.findViewById(R.id.name)).setText(json.optString("name"));
        long time = 0;
        // A record without a time object is shown with time 0, formatted by the same pattern.
        if (json.optJSONObject("time") != null)
            time = json.optJSONObject("time").optLong("time");
        ((TextView) item.findViewById(R.id.time)).setText(DateFormatUtils.formatTime("MM-dd HH:mm:ss", time));
        // optDouble yields NaN when invest_amount is absent or not numeric, and that value goes to
        // dividerAmount unchanged.
        double invest_amount = json.optDouble("invest_amount");
        ((TextView) item.findViewById(R.id.amount)).setText("￥" + StringUtils.dividerAmount(invest_amount));
        return item;
    }

    private View getDivider() {
        View divider = new View(mActivity);
        // A full-width line one pixel tall.
        divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(getResources().getColor(R.color.divider));
        return divider;
    }

    private void bindInvestInfo(NewUserInvest invest) {
        // The bid area is hidden when nothing remains to invest (needAmount 0 or less) or when
        // status is anything other than "2".
        if (invest.needAmount <= 0 || !invest.status.equals("2")) nBidLay.setVisibility(View.GONE);
        // One TextStyle is reused for title, period and the gift text; clear() starts a new text
        // and setSize changes the size for later spans, so the period number is drawn at 36 and
        // its unit at 15.
        TextStyleUtils.TextStyle ts = new TextStyleUtils.TextStyle(Color.BLACK, 15);
        title.setText(ts
                .spanColorAndSize(invest.title)
                .span("\n" + invest.paymentMode)
                .getText());
        period.setText(ts
                .clear()
                .setSize(36)
                .spanColorAndSize(String.valueOf(invest.period))
                .setSize(15)
                .spanColorAndSize(PersonUtils.getTimeUnit(invest.period_unit, mActivity))
                .span("\n期限")
                .getText());

        //apr
        int orange_text = getResources().getColor(R.color.orange_text);
        SpannableStringBuilder apr = new SpannableStringBuilder();
        // The rate is formatted to one decimal at size 36 in orange, followed by a "%" at size 20
        // passed through spanAlign with 0.6, then the caption on its own line.
        apr.append(TextStyleUtils.spanColorAndSize(StringUtils.formatDecimal1(invest.annualRate), orange_text, 36));
        SpannableStringBuilder percent = TextStyleUtils.spanColorAndSize("%", orange_text, 20);
        apr.append(TextStyleUtils.spanAlign(percent, 0.6f));
        apr.append("\n新会员专享年利率");
        aprTv.setText(apr);

        int mainColor = Color.BLACK;
        SpannableStringBuilder progress = new SpannableStringBuilder();
        // Progress uses the same layout as the rate but in black, with schedules printed without
        // decimal formatting.
        progress.append(TextStyleUtils.spanColorAndSize(String.valueOf(invest.schedules), mainColor, 36));
        progress.append(TextStyleUtils.spanAlign(TextStyleUtils.spanColorAndSize("%",mainColor, 20),0.6f));
        progress.append("\n投标进度");
        schedule.setText(progress);

        desc.setText(invest.description);
        // Color and size are set on the shared style before getGoldText so its highlighted amount
        // uses them.
        ts.setColor(getResources().getColor(R.color.dark_red_text)).setSize(30);
        giveGold.setText(getGoldText(ts, invest));
        // mInvest is assigned last, so bid() only sees an item whose views have already been
        // filled.
        mInvest = invest;
    }

    private CharSequence getGoldText(TextStyleUtils.TextStyle ts, NewUserInvest invest) {
        ts.clear();
        int status = invest.ipsstatus;
        // Only ipsstatus 0 and 1 add text; for any other value the view gets whatever the cleared
        // style returns.
        if (status == 0) {
            ts.span("开户送 ")
                    .spanColorAndSize(StringUtils.dividerDFAmount(invest.balance2))
                    .span(" 元体验金");
        } else if (status == 1) {
            ts.span("您还剩 ")
                    .spanColorAndSize(StringUtils.dividerDFAmount(invest.balance2))
                    .span(" 元体验金可投");
        }
        return ts.getText();

    }

    View.OnClickListener _listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Builds the account-opening request for the current user and hands it to PayManager
            // with the 开户 label.
            Map<String, String> _map = DataHandler.getNewParameters(176);
            _map.put("userId", BaseApplication.getInstance().getCurrentUser().getId());
            PayManager.sendProcessToPay(mActivity, mRequestQueue, _map, "开户", true);
        }
    };

}
