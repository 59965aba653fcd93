/*
 * Shows a daily-investment summary for the current user. Data is requested the first time the page
 * is selected, and again on resume once a BusDayInvest event has marked it stale. A successful
 * reply fills the text fields, turns the buy button on or off by the remaining amount, draws the
 * rate history on the chart and is kept in mDay, which both buttons need before they act. The buy
 * and roll-out clicks send a trusteeship request and open their own screen only when the handler
 * receives what 200. switch2me opens the invest tab and then posts a switch event 50 ms later.
 */
package com.quanotix.fragment.invest;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.quanotix.R;
import com.quanotix.activity.HomeMainActivity;
import com.quanotix.base.CommonActivity;
import com.quanotix.base.HP_ScrollFragment;
import com.quanotix.bus.BusSwitchDayInvest;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.BusDayInvest;
import com.quanotix.entity.DayDayInvest;
import com.quanotix.entity.User;
import com.quanotix.fragment.design.DaydayBidFragment;
import com.quanotix.fragment.design.DaydayRollOutFragment;
import com.quanotix.manager.ToastManager;
import com.quanotix.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomeDayInvestFragment extends HP_ScrollFragment{

    @Bind(R.id.d_yesterday_earnings_tv)
    TextView dYesterdayEarningsTv;
    @Bind(R.id.d_money_tv)
    TextView dMoneyTv;
    @Bind(R.id.d_earnings_tv)
    TextView dEarningsTv;
    @Bind(R.id.d_apr_tv)
    TextView dAprTv;
    @Bind(R.id.d_wan_earnings_tv)
    TextView dWanEarningsTv;
    @Bind(R.id.d_lineChart)
    LineChart dLineChart;

    @Bind(R.id.schedule_money)
    TextView scheduleMoney;
    @Bind(R.id.m_bid_btn)
    Button mBidBtn;
    @Bind(R.id.btnRollOut)
    TextView btnRollOut;
    private DayDayInvest mDay;

    /**
     * Must run on a thread with a Looper, such as the main thread, because new Handler() needs
     * one. The event is posted after the activity start has been dispatched, so the tab is already
     * being shown when subscribers receive it.
     */
    public static void switch2me(Context context){
        HomeMainActivity.start(context, R.id.tab_invest);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
             EventBus.getDefault().post(new BusSwitchDayInvest());
            }
        }, 50);
    }
    public static HomeDayInvestFragment getInstance(){
        HomeDayInvestFragment f =new HomeDayInvestFragment();
        Bundle bundle= configNoTitle();
        enableEventBus(bundle);
        f.setArguments(bundle);
        return f;
    }
    /**
     * This only marks the data as stale. The reload happens in the next onResume, so an event that
     * arrives while the fragment is paused waits until the fragment is shown again.
     */
    public void onEventMainThread(BusDayInvest busdayInvest){
        refreshFlag=true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request, so later resumes do not reload again unless
        // another event arrives.
        if(refreshFlag) {
            refreshFlag=false;
            request(getRequestParams());
        }
    }

    @Override
    public View getLayoutView() {
        return View.inflate(mActivity, R.layout.view_day_day,null);
    }

    /**
     * The first load is tied to the page first being selected, not to the view being created.
     */
    @Override
    public void onPageFirstSelected() {
        super.onPageFirstSelected();
        request(getRequestParams());
    }

    @Override
    public Map<String, String> getRequestParams() {
        // The user's id is added on top of the base parameters, and the same map is used for both
        // the first load and every refresh.
        Map<String, String> map= DataHandler.getNewParameters(190);
        map.put("userId", User.getUserId());
        return map;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mRefreshView.isVisibilityScrollBar=false;
        initChartView();
    }

    @Override
    public void onNetSuccess(Request request, JSONObject response) {
        super.onNetSuccess(request, response);
        DayDayInvest dd= JSON.parseObject(response.toString(), DayDayInvest.class);
        dYesterdayEarningsTv.setText(StringUtils.dividerAmount(dd.user_day_amout));
        dMoneyTv.setText(StringUtils.dividerAmount(dd.balance3));
        dEarningsTv.setText(StringUtils.dividerAmount(dd.user_totalInterest));
        dAprTv.setText(StringUtils.dividerAmount(dd.year_apr)+"%");
        // Earnings per 10,000 per day at the yearly rate spread over 365 days, for example
        // year_apr 73 gives 10000*73/100/365 = 20.
        double wan_earning= 10000*(dd.year_apr)/100/365;
        dWanEarningsTv.setText(StringUtils.dividerAmount(wan_earning));
        // Remaining purchasable amount is truncated to int, so any value below 1 (e.g. 0.5) counts
        // as full and disables the buy button; a later reply with money restores it.
        if((int)dd.money<=0){
            mBidBtn.setText("已满额");
            mBidBtn.setBackgroundResource(R.drawable.pressed_white_button);
            mBidBtn.setTextColor(getResources().getColor(R.color.text_gray_dark));
            mBidBtn.setEnabled(false);
        }else{
            mBidBtn.setText(R.string.buy_now);
            mBidBtn.setBackgroundResource(R.drawable.btn_main_bg);
            mBidBtn.setTextColor(getResources().getColor(R.color.white));
            mBidBtn.setEnabled(true);
        }
        // dd.time is expected as HH:mm:ss and shown as HH:mm, so 10:00:00 becomes 10:00. A time
        // that does not parse falls into the catch, which shows the raw string instead.
        try {
            SimpleDateFormat serverFormat=new SimpleDateFormat("HH:mm:ss");
            Date d=serverFormat.parse(dd.time);
            SimpleDateFormat shownFormat=new SimpleDateFormat("HH:mm");
            String time=shownFormat.format(d);
            scheduleMoney.setText(" 每天" + time + "准时开抢，剩余可购金额"
                    + (int) dd.money + "元");
        }catch (Exception e){
           e.printStackTrace();
            scheduleMoney.setText(" 每天" + dd.time + "准时开抢，剩余可购金额"
                    + (int) dd.money + "元");
        }
        // mDay is set only after every view has been filled, so a reply that throws earlier leaves
        // the clicks working on the previous data.
        mDay= dd;
        setdLineChartData(dd.statisticList);
    }

    private void setdLineChartData(List<DayDayInvest.Statistic> statisticList) {
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        ArrayList<Float> apr_list = new ArrayList<>();
        //服务器传过来的是时间降序的数据，现在用升序排列
        for (int i= statisticList.size();i>0;i--){
            DayDayInvest.Statistic s= statisticList.get(i-1);
            xVals.add(String.format("%02d",s.month)+"-"+String.format("%02d",s.day+1));
            apr_list.add(s.year_apr);
        }
        //横坐标末尾补一个空位
        xVals.add("");
        for (int i = 0; i < apr_list.size(); i++) {
            // Each Entry pairs a rate with its x index, which matches the position of its label
            // after the reversal above.
            yVals.add(new Entry(apr_list.get(i), i));
        }
        LineDataSet set1;
            set1 = new LineDataSet(yVals, "");
            //是否画曲线
            set1.setDrawCubic(false);
            //曲线强弱度
            set1.setCubicIntensity(0.2F);
        //曲线设置宽度
        set1.setLineWidth(StringUtils.dip2px(mActivity, 0.8F));
            //曲线颜色
        set1.setColor(0xFFFB4900);
        //填充透明度
            set1.setFillAlpha(128);
            set1.setDrawFilled(true);
        //是否显示数值内容
        set1.setDrawValues(false);
        //实心点
            set1.setDrawCircleHole(false);
            set1.setDrawCircles(true);
            //点的颜色
            set1.setCircleColor(0xFFFB4900);
            //曲线内部填充色
            set1.setFillColor(0xFFFBE9E0);
        //不画点击点的标识线
        set1.setDrawVerticalHighlightIndicator(false);
        set1.setDrawHorizontalHighlightIndicator(false);
        // create a data object with the datasets
        LineData data = new LineData(xVals, set1);
        dLineChart.setData(data);
        dLineChart.invalidate();
    }

    /**
     * Called from initViewOrData, so the chart is styled before any reply sets its data.
     */
    private void initChartView() {
        // no description text
        dLineChart.setDescription("");
        dLineChart.setScaleEnabled(false);
        dLineChart.getAxisRight().setEnabled(true);
        //是否画背景色
        dLineChart.setDrawGridBackground(true);
        //点击是否动效果
        dLineChart.setTouchEnabled(true);
        //左下标
        Legend mLegend = dLineChart.getLegend();
        mLegend.setEnabled(false);
        dLineChart.setHardwareAccelerationEnabled(true);
        //图表内阴影部位的颜色
        dLineChart.setGridBackgroundColor(0xFFEDF4FC);
        dLineChart.setOnChartValueSelectedListener(null);
        //取消左右滑动
        dLineChart.setForceTouchEventEnable(false);
        XAxis xAxis = dLineChart.getXAxis();
        xAxis.setDrawAxisLine(true);
        //设置X轴在图表的下部分
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(0xFFE5E5E5);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(0xFFE5E5E5);
        xAxis.setGridLineWidth(0.9F);
        //底部横坐标显示间隔
        xAxis.setLabelsToSkip(0);
        //底部横坐标字体颜色
        xAxis.setTextColor(0xFF666666);

        YAxis leftAxis = dLineChart.getAxisLeft();
        //显示左侧的文字
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        // 指定y轴的值不一定是正的zero
        leftAxis.setStartAtZero(false);

        //坐标轴字体颜色
        leftAxis.setTextColor(0xFF666666);
        //设置网格虚线

        leftAxis.enableGridDashedLine(3F, 3F, 0F);
        leftAxis.setAxisLineColor(0xFFE5E5E5);
        //右侧的y坐标不显示
        YAxis rightAxis = dLineChart.getAxisRight();
        rightAxis.setDrawLabels(false);
        //网格横向线
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
    }
    @OnClick({ R.id.m_bid_btn,R.id.btnRollOut})
    public void onClick(View view) {
        // Both buttons read mDay, which only a successful reply sets.
        if (mDay == null)
            return;
        switch (view.getId()) {
            case R.id.m_bid_btn:
                // The bid flow starts only when isFastClick(3000) returns false.
                if(!StringUtils.isFastClick(3000))
                    isOpenHF(mBidBtn);
                break;
            case R.id.btnRollOut:
                //UI判断 不需要调用判断有没有开户
                if (mDay.balance3 <= 0){
                    ToastManager.showShort(mActivity,"您天天盈中金额为0，无法转出");
                }else {
                    isOpenHF(btnRollOut);
                }
                break;

        }
    }

   /**
    * The tapped view is disabled while the request is built and sent, and is enabled again as soon
    * as the send call returns. The reply comes later through the Handler.
    */
   private void isOpenHF(final View view){
       view.setEnabled(false);
       Map<String, String> map= DataHandler.getNewParameters(199);
       // The roll-out request is marked by OPT 200, while the buy request sends no OPT at all.
       if(view!=mBidBtn) {
           map.put("OPT", "200");
       }
       map.put("userId", User.getUserId());
       map.put("dayId", mDay.dayId);
       DataHandler.sendTrusteeshipTrueRequest(mRequestQueue, map, mActivity,
               new Handler(){
                   @Override
                   public void handleMessage(Message msg) {
                       // Only what 200 opens a screen, and the screen depends on which view
                       // started the request. Every other result does nothing here.
                       if(msg.what==200) {
                           if (view == mBidBtn) {
                               CommonActivity.start(mActivity, DaydayBidFragment.class,
                                       DaydayBidFragment.config());
                           } else {
                               CommonActivity.start(mActivity, DaydayRollOutFragment.class);
                           }
                       }
                   }
       });
       view.setEnabled(true);
   }
}
