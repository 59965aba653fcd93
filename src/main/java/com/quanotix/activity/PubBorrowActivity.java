/*
 * Collects a loan amount, term and purpose, and submits them as op 315 together with the user id
 * and the product id from the starting intent. Each tap of the submit button checks the three
 * fields. It then builds the parameter map and sends it on this activity's Volley queue. The reply
 * handler shows the server's message and closes the screen.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.quanotix.R;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.User;
import com.quanotix.manager.JSONManager;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.ToastManager;

import java.util.Map;

import org.json.JSONObject;

/**
 * 发布借款: applies for a loan of the product "productId" (op 315) with an amount, a term in
 * months and a purpose.
 */
public class PubBorrowActivity extends BaseActivity implements View.OnClickListener {

	private EditText amountEdt;
	private EditText periodEdt;
	private EditText purposeEdt;
	/**
	 * Created once in onCreate and used for each submit.
	 */
	private RequestQueue requen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pub_borrow);
		TitleManager.showTitle(this, null, R.string.publish_borrow, true, 0, R.string.tv_back, 0);
		amountEdt = (EditText) findViewById(R.id.borrow_amount_edt);
		periodEdt = (EditText) findViewById(R.id.borrow_period_edt);
		purposeEdt = (EditText) findViewById(R.id.borrow_purpose_edt);
		findViewById(R.id.borrow_submit_btn).setOnClickListener(this);
		requen = Volley.newRequestQueue(this);
	}

	@Override
	public void onClick(View v) {
		String amount = amountEdt.getText().toString();
		String period = periodEdt.getText().toString();
		String purpose = purposeEdt.getText().toString().trim();
		// Amount and period are checked as typed, while purpose is trimmed first, so a purpose of
		// only spaces counts as empty and stops the request with a toast.
		if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(period) || TextUtils.isEmpty(purpose)) {
			ToastManager.showShort(fa, getString(R.string.borrow_input_empty));
			return;
		}
		Map<String, String> params = DataHandler.getNewParameters("315");
		params.put("userId", User.getUserId());
		// The product id comes from the extra "productId" of the intent that started this screen.
		params.put("productId", "" + getIntent().getStringExtra("productId"));
		params.put("amount", amount);
		params.put("period", period);
		params.put("purpose", purpose);
		// On a reply the handler toasts the message JSONManager extracts from the reply object,
		// then finishes, returning to the product screen.
		DataHandler.sendTrueRequest(requen, params, fa, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				ToastManager.showShort(fa, JSONManager.getMsg((JSONObject) msg.obj));
				finish();
			}
		}, true);
	}
}
