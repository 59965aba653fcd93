/*
 * Shows a live countdown: setCountTimer starts a one-second CountDownTimer, each tick loads the
 * remaining milliseconds into a GMT Calendar, and getRemainingText spells its fields out as
 * months, days, hours, minutes and seconds. One timer is held at a time, and detaching the view
 * cancels it.
 */
package com.quanotix.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;

/**
 *  <p>The countdown is cancelled when the TextView leaves its window.</p>
 */
public class CountingText extends TextView {
    private CountDownTimer cd;
    /**
     * GMT has no offset, so a duration stored as epoch milliseconds reads as fields counted from
     * midnight, January 1.
     */
    private Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+00"));

    public CountingText(Context context) {
        super(context);
    }

    public CountingText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountingText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * last is in milliseconds; an earlier timer is cancelled first so two timers never write this
     * text.
     */
    public void setCountTimer(long last) {
        if (cd != null) {
            cd.cancel();
        }

        cd = new CountDownTimer(last, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                cal.setTimeInMillis(millisUntilFinished);
                setText("剩余 " + getRemainingText());
            }

            @Override
            public void onFinish() {
                setText("已完成");
            }
        };

        Log.v("way", this.toString() + "  "+ cd);
        cd.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.v("way", "haha");
        // The view is gone: the countdown stops with it.
        if (cd != null) {
            cd.cancel();
        }
    }


    /**
     * MONTH counts from 0, so it equals the whole months elapsed. Example: 90061000 ms reads as
     * January 2, 01:01:01, which gives 1天1小时1分1秒.
     */
    private String getRemainingText() {
        String s = "";
        int value = cal.get(Calendar.MONTH);
        if (value > 0) {
            s += value + "月";
        }
        // DAY_OF_MONTH starts at 1, so one is subtracted to count the whole days left over after
        // the months.
        value = cal.get(Calendar.DAY_OF_MONTH) - 1;
        if (value > 0) {
            s += value + "天";
        }
        value = cal.get(Calendar.HOUR_OF_DAY);
        if (value > 0) {
            s += value + "小时";
        }
        value = cal.get(Calendar.MINUTE);
        if (value > 0) {
            s += value + "分";
        }
        value = cal.get(Calendar.SECOND);
        s += value + "秒";
        return s;
    }
}
