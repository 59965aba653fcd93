/*
 * Takes a phone number and a code. One button asks ComAsk to send a code for the phone. The other
 * submits both as request type "5" through DataHandler and, once its handler gets a message, opens
 * SetPwdActivity with the phone number.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.toolbox.Volley;
import com.quanotix.R;
import com.quanotix.engine.ComAsk;
import com.quanotix.engine.DataHandler;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.UIManager;

import java.util.HashMap;
import java.util.Map;

public class VerificationActivity extends BaseActivity {

	private Button mButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_verification);
		super.onCreate(savedInstanceState);
		TitleManager.showTitle(VerificationActivity.this, null, R.string.tv_verification, true, 0, R.string.tv_back, 0);
		initView();
	}

	void initView() {
		mButton = (Button) findViewById(R.id.verify_bt);
		final EditText phoneEdt = (EditText) findViewById(R.id.verify_phone_edt);
		findViewById(R.id.verify_code_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The phone is read at the moment of the tap, so an edited number is used without
				// reopening the screen.
				ComAsk.getVerifyCode(phoneEdt.getText().toString().trim(), VerificationActivity.this, (Button) v);
			}
		});
		mButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Final so that the handler below passes on the number that was submitted, even if
				// the field changes meanwhile.
				final String phone = phoneEdt.getText().toString().trim();
				Map<String, String> mp = DataHandler.getNewParameters("5");
				mp.put("cellPhone", phone);
				mp.put("randomCode", ((EditText) findViewById(R.id.verify_code_edt)).getText().toString().trim());
				// A new Volley queue is built on each submit.
				DataHandler.sendTrueRequest(Volley.newRequestQueue(VerificationActivity.this), mp, VerificationActivity.this, new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// A verified phone leads to the set-password screen, and this screen closes so
						// Back skips it.
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("cellPhone", phone);
						UIManager.switcher(VerificationActivity.this, SetPwdActivity.class, map);
						finish();
					}
				}, true);
			}
		});

	}

}
