/*
 * Fills a tabbed screen through TabFragment's hooks: a title, two tabs, and for each tab an
 * IncomeFragment of the income or pay-off type with its label. When the arguments hold a
 * UserMoney, initViewOrData inflates a header of three labelled, formatted amounts and adds it to
 * headerContainer.
 */
package com.quanotix.fragment.design;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.quanotix.R;
import com.quanotix.entity.UserMoney;
import com.quanotix.utils.StringUtils;
import com.quanotix.utils.TextStyleUtils;

/**
 * 收支明细: the account figures of the "UserMoney" passed in, and income / repayment records as
 * two IncomeFragment pages.
 */
public class InOutDetailsFragment extends TabFragment {

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // The arguments must be set, since getArguments() returns null without them and this call
        // would then throw.
        UserMoney money = (UserMoney) getArguments().getSerializable("UserMoney");
        // The account tab passes null until its first reply; then only the records are shown.
        if (money == null) {
            return;
        }
        View header = View.inflate(mActivity, R.layout.view_in_out_head, null);
        setFigure(header, R.id.in_out_sum_income_tv, R.string.in_out_sum_income, StringUtils.dividerAmount(money.getSum_income()));
        setFigure(header, R.id.in_out_amount_tv, R.string.in_out_amount, StringUtils.dividerAmount(money.getAmount()));
        setFigure(header, R.id.in_out_balance_tv, R.string.in_out_balance, StringUtils.dividerAmount(money.getBalance()));
        headerContainer.addView(header);
    }

    private void setFigure(View header, int id, int label, String amount) {
        // Each figure becomes its label, a line break, then the amount, which spanColorAndSize
        // styles with the main label colour and 24.
        TextStyleUtils.TextStyle ts = new TextStyleUtils.TextStyle(getResources().getColor(R.color.jx_label_text_main), 24);
        ((TextView) header.findViewById(id)).setText(ts.span(getString(label) + "\n").spanColorAndSize(amount).getText());
    }

    @Override
    protected String getTitle() {
        return getString(R.string.in_out_title);
    }

    @Override
    protected int getTabCount() {
        return 2;
    }

    @Override
    protected Fragment getTabFragment(int position) {
        // Position 0 gets the income type, and every other position gets the pay-off type.
        return IncomeFragment.newInstance(position == 0 ? IncomeFragment.TYPE_INCOME : IncomeFragment.TYPE_PAY_OFF);
    }

    @Override
    protected String getTabLabel(int position) {
        return getString(position == 0 ? R.string.in_out_tab_income : R.string.in_out_tab_pay_off);
    }
}
