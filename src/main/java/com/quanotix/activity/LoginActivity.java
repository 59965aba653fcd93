/*
 * Logs a user in. login() checks both fields, encrypts the password with 3DES and sends op 301.
 * loginHand passes the reply to loginSuccess, which stores the parsed user with that encrypted
 * password, finishes every other live activity and opens the home screen. finish() is overridden
 * so that a guest leaving the only open screen lands on home.
 */
package com.quanotix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.User;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.ToastManager;
import com.quanotix.manager.UIManager;

import java.util.Map;

import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText mNameEdt;
	private EditText mPwdEdt;
	private RequestQueue requen;
	/** The 3DES form of the password last sent, kept in the user for a silent re-login */
	private String pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		TitleManager.showTitle(this, null, R.string.login_title, true, 0, R.string.tv_back, 0);

		mNameEdt = (EditText) findViewById(R.id.login_name_edt);
		mPwdEdt = (EditText) findViewById(R.id.login_pwd_edt);
		findViewById(R.id.login_btn).setOnClickListener(this);
		findViewById(R.id.login_register_tv).setOnClickListener(this);
		findViewById(R.id.login_forget_tv).setOnClickListener(this);
		requen = Volley.newRequestQueue(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn:
			login();
			break;
		case R.id.login_register_tv:
			UIManager.switcher(this, RegisterActivity.class);
			break;
		case R.id.login_forget_tv:
			UIManager.switcher(this, VerificationActivity.class);
			break;
		default:
			break;
		}
	}

	private void login() {
		String name = mNameEdt.getText().toString().trim();
		// Unlike the name, the password is not trimmed, so leading or trailing spaces count as
		// part of it.
		String password = mPwdEdt.getText().toString();
		if (name.equals("")) {
			ToastManager.showShort(this, getString(R.string.login_name_empty));
			mNameEdt.requestFocus();
			return;
		}
		if (password.equals("")) {
			ToastManager.showShort(this, getString(R.string.login_pwd_empty));
			mPwdEdt.requestFocus();
			return;
		}
		// Held in a field because the reply arrives later in loginHand, which hands this same
		// value to loginSuccess.
		pwd = DataHandler.encrypt3DES(password);
		Map<String, String> mp = DataHandler.getNewParameters(301);
		mp.put("username", name);
		mp.put("pwd", pwd);
		DataHandler.sendTrueRequest(requen, mp, this, loginHand, true);
	}

	/**
	 * Leaving the login screen with nothing under it opens the home screen for a guest, whose home
	 * tab offers login and register.
	 */
	@Override
	public void finish() {
		BaseApplication app = BaseApplication.getInstance();
		// activitys still holds this screen here, so a size of one means it is the last. For
		// example, a guest pressing back on a login screen opened alone is taken to home.
		if (!app.getCurrentUser().isLogged() && app.activitys.size() == 1)
			UIManager.switcher(this, HomeMainActivity.class);
		super.finish();
	}

	private Handler loginHand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			loginSuccess(LoginActivity.this, (JSONObject) msg.obj, pwd);
		}
	};

	/**
	 * Stores the reply's user (ops 301 and 302) as the logged-in user and opens the home screen on
	 * a fresh stack.
	 */
	static void loginSuccess(Activity act, JSONObject reply, String pwd) {
		// The reply must carry a user object, which fastjson maps onto User. setPwd then stores
		// the sent 3DES form on it, and setUser keeps it and saves it to preferences if it counts
		// as logged in.
		User user = JSON.parseObject(reply.optJSONObject("user").toString(), User.class);
		user.setPwd(pwd);
		BaseApplication app = BaseApplication.getInstance();
		app.setUser(user);
		// activitys is a copy-on-write list, so finishing activities while looping over it does
		// not disturb the loop. act itself is finished only after home is opened.
		for (Activity activity : app.activitys) {
			if (activity != act) {
				activity.finish();
			}
		}
		UIManager.switcher(act, HomeMainActivity.class);
		act.finish();
	}
}
