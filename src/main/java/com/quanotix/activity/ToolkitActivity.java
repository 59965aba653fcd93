/*
 * Computes expected interest from amount, annual rate, term, term unit and repay type, and shows
 * it. A tap on the calculate button requires all three text fields. It reads the day/month radio
 * choice and the repay spinner position. It passes the parsed numbers to
 * Calculator.getFormattedRate and writes the formatted result into the result view.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.quanotix.R;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.ToastManager;
import com.quanotix.utils.Calculator;

/**
 * 理财计算器: the drawer's calculator. Amount, annual rate, term and repay type give the expected
 * interest through Calculator.
 */
public class ToolkitActivity extends BaseActivity implements View.OnClickListener {

	private EditText amountEdt;
	private EditText rateEdt;
	private EditText periodEdt;
	private RadioGroup unitGroup;
	private Spinner repaySpinner;
	private TextView resultTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_toolkit);
		TitleManager.showTitle(this, null, R.string.toolkit_title, true, 0, R.string.tv_back, 0);
		amountEdt = (EditText) findViewById(R.id.calc_amount_edt);
		rateEdt = (EditText) findViewById(R.id.calc_rate_edt);
		periodEdt = (EditText) findViewById(R.id.calc_period_edt);
		unitGroup = (RadioGroup) findViewById(R.id.calc_unit_rg);
		repaySpinner = (Spinner) findViewById(R.id.calc_repay_sp);
		resultTv = (TextView) findViewById(R.id.calc_result_tv);
		findViewById(R.id.calc_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String amount = amountEdt.getText().toString();
		String rate = rateEdt.getText().toString();
		String period = periodEdt.getText().toString();
		// Only emptiness is checked here. The text is parsed as a double, a float and an int just
		// below.
		if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(rate) || TextUtils.isEmpty(period)) {
			ToastManager.showShort(fa, getString(R.string.calc_input_empty));
			return;
		}
		// Units as in PersonUtils.getTimeUnit (0 month, 1 day); the spinner position is the repay type.
		int unit = unitGroup.getCheckedRadioButtonId() == R.id.calc_unit_day ? 1 : 0;
		// The spinner position is passed directly as the repay type, so the spinner entries must
		// stay in the order Calculator expects.
		resultTv.setText(Calculator.getFormattedRate(Double.parseDouble(amount), repaySpinner.getSelectedItemPosition(),
				Float.parseFloat(rate), Integer.parseInt(period), unit));
	}
}
