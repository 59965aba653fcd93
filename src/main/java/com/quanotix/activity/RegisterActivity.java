/*
 * Registers a user with a phone number, an SMS code and a password. Both buttons first require a
 * valid mobile number. The code button asks ComAsk for a register code. The register button checks
 * the code and password, encrypts the password and sends op 302. The reply and the same encrypted
 * password go to LoginActivity.loginSuccess, which logs the new user in.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.quanotix.R;
import com.quanotix.engine.ComAsk;
import com.quanotix.engine.DataHandler;
import com.quanotix.manager.StringManager;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.ToastManager;

import java.util.Map;

import org.json.JSONObject;

/**
 * 注册: phone, SMS code and password; the new user is logged in.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private EditText mPhoneEdt;
	private EditText mCodeEdt;
	private EditText mPwdEdt;
	private Button mCodeBtn;
	private RequestQueue requen;
	/**
	 * The encrypted password, kept in a field so the reply handler can pass the same value to
	 * loginSuccess.
	 */
	private String pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		TitleManager.showTitle(this, null, R.string.register_title, true, 0, R.string.tv_back, 0);

		mPhoneEdt = (EditText) findViewById(R.id.register_phone_edt);
		mCodeEdt = (EditText) findViewById(R.id.register_code_edt);
		mPwdEdt = (EditText) findViewById(R.id.register_pwd_edt);
		mCodeBtn = (Button) findViewById(R.id.register_code_btn);
		mCodeBtn.setOnClickListener(this);
		findViewById(R.id.register_btn).setOnClickListener(this);
		requen = Volley.newRequestQueue(this);
	}

	@Override
	public void onClick(View v) {
		// Checked before the switch, so an invalid number blocks both the code request and
		// registration, and the phone field takes focus.
		String phone = mPhoneEdt.getText().toString().trim();
		if (!StringManager.isMobileNO(phone)) {
			ToastManager.showShort(this, getString(R.string.register_phone_error));
			mPhoneEdt.requestFocus();
			return;
		}
		switch (v.getId()) {
		case R.id.register_code_btn:
			// type 1: a register code
			ComAsk.getVerifyCode(phone, this, mCodeBtn, 1);
			break;
		case R.id.register_btn:
			register(phone);
			break;
		default:
			break;
		}
	}

	private void register(String phone) {
		String code = mCodeEdt.getText().toString().trim();
		// The code is trimmed, so a code of only spaces is reported as empty.
		if (code.equals("")) {
			ToastManager.showShort(this, getString(R.string.register_code_empty));
			mCodeEdt.requestFocus();
			return;
		}
		String password = mPwdEdt.getText().toString().trim();
		// Password rules are those of StringManager.isCheckPwd. A failure focuses the password
		// field and sends nothing.
		if (!StringManager.isCheckPwd(password)) {
			ToastManager.showShort(this, getString(R.string.register_pwd_error));
			mPwdEdt.requestFocus();
			return;
		}
		// The password leaves the device only in its 3DES form.
		pwd = DataHandler.encrypt3DES(password);
		Map<String, String> mp = DataHandler.getNewParameters(302);
		mp.put("cellPhone", phone);
		mp.put("randomCode", code);
		mp.put("pwd", pwd);
		DataHandler.sendTrueRequest(requen, mp, this, registerHand, true);
	}

	/**
	 * Runs when the register request replies. The reply object goes to loginSuccess, which treats
	 * it as a login reply.
	 */
	private Handler registerHand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			LoginActivity.loginSuccess(RegisterActivity.this, (JSONObject) msg.obj, pwd);
		}
	};
}
