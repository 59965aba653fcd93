/*
 * Connects the ten TextView fields of CurrentBillActivity to their views and releases them again.
 * bind() looks up each id in the given source, casts the view to the field's type and assigns it
 * directly, which is why those fields are package-visible. unbind() nulls the same ten fields, so
 * the activity stops holding its views.
 */
package com.quanotix.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanotix.R;

public class CurrentBillActivity$$ViewBinder<T extends CurrentBillActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup. findRequiredView throws if the id is absent, and
        // the quoted field text appears in that error message.
        View view;
        view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
        target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
        view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
        target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
        view = finder.findRequiredView(source, R.id.way_tv, "field 'wayTv'");
        target.wayTv = finder.castView(view, R.id.way_tv, "field 'wayTv'");
        view = finder.findRequiredView(source, R.id.invest_money_tv, "field 'investMoneyTv'");
        target.investMoneyTv = finder.castView(view, R.id.invest_money_tv, "field 'investMoneyTv'");
        view = finder.findRequiredView(source, R.id.b_apr_tv, "field 'bAprTv'");
        target.bAprTv = finder.castView(view, R.id.b_apr_tv, "field 'bAprTv'");
        view = finder.findRequiredView(source, R.id.y_money_tv, "field 'yMoneyTv'");
        target.yMoneyTv = finder.castView(view, R.id.y_money_tv, "field 'yMoneyTv'");
        view = finder.findRequiredView(source, R.id.b_y_money_tv, "field 'bYMoneyTv'");
        target.bYMoneyTv = finder.castView(view, R.id.b_y_money_tv, "field 'bYMoneyTv'");
        view = finder.findRequiredView(source, R.id.y_perios_tv, "field 'yPeriosTv'");
        target.yPeriosTv = finder.castView(view, R.id.y_perios_tv, "field 'yPeriosTv'");
        view = finder.findRequiredView(source, R.id.s_perios_tv, "field 'sPeriosTv'");
        target.sPeriosTv = finder.castView(view, R.id.s_perios_tv, "field 'sPeriosTv'");
        view = finder.findRequiredView(source, R.id.s_money_tv, "field 'sMoneyTv'");
        target.sMoneyTv = finder.castView(view, R.id.s_money_tv, "field 'sMoneyTv'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind() is cleared here, so any later use of them in the activity
        // meets null.
        target.moneyTv = null;
        target.timeTv = null;
        target.wayTv = null;
        target.investMoneyTv = null;
        target.bAprTv = null;
        target.yMoneyTv = null;
        target.bYMoneyTv = null;
        target.yPeriosTv = null;
        target.sPeriosTv = null;
        target.sMoneyTv = null;
    }
}
