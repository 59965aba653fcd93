/*
 * Shows this period of a borrow bill from three string arguments. getContentView sets the title
 * and inflates the layout, and initViewOrData fills the three text views. The amount gets the yuan
 * format, while the time and the repayment type are shown as passed.
 */
package com.quanotix.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanotix.R;
import com.quanotix.base.HP_Fragment;

/**
 * 当前账单: this period's borrow bill, from the three formatted values the bill detail passes
 * (current_pay_amount, time, repayment_type).
 */
public class BorrowBillDetailsFragment extends HP_Fragment {

    @Override
    protected View getContentView() {
        setTitle(true, R.string.financia_bill_detail_dueDate);
        return View.inflate(mActivity, R.layout.fragment_borrow_bill_details, null);
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // The values arrive already formatted; only the amount is wrapped, turning "100.00" into
        // the amount_yuan string.
        Bundle args = getArguments();
        ((TextView) mContentView.findViewById(R.id.bill_amount_tv))
                .setText(getString(R.string.amount_yuan, args.getString("current_pay_amount")));
        ((TextView) mContentView.findViewById(R.id.bill_time_tv)).setText(args.getString("time"));
        ((TextView) mContentView.findViewById(R.id.bill_type_tv)).setText(args.getString("repayment_type"));
    }
}
