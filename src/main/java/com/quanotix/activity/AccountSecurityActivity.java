/*
 * Shows the account-security menu and the user's real-name status. onCreate wires the three rows
 * to the real-name screen, the login-password change and the gesture-password setup, and creates
 * the Volley queue. Each onResume then sends op 197 for the current user and writes the answer
 * into the status text, so the text is fresh whenever the user comes back from one of those
 * screens.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quanotix.R;
import com.quanotix.base.CommonActivity;
import com.quanotix.base.ParentEntity;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.User;
import com.quanotix.fragment.design.RealAuthFragment;
import com.quanotix.fragment.set.ModifyPwdOneFragment;
import com.quanotix.manager.JSONManager;
import com.quanotix.manager.TitleManager;

import java.util.Map;

import org.json.JSONObject;

/**
 * 账户安全: real-name status, login password, gesture password
 */
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

	private TextView mRealNameTv;
	/**
	 * Created once in onCreate; every onResume adds another status request to this same queue.
	 */
	private RequestQueue requen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_security);
		TitleManager.showTitle(this, null, R.string.security_title, true, 0, R.string.tv_back, 0);

		mRealNameTv = (TextView) findViewById(R.id.security_real_name_tv);
		findViewById(R.id.security_real_name_row).setOnClickListener(this);
		findViewById(R.id.security_login_pwd_tv).setOnClickListener(this);
		findViewById(R.id.security_gesture_tv).setOnClickListener(this);
		requen = Volley.newRequestQueue(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The status is read again after the real-name screen closes.
		Map<String, String> params = DataHandler.getNewParameters(197);
		params.put("userId", User.getUserId());
		requen.add(new JsonObjectRequest(DataHandler.getBuildUrl(params), null, statusListen, DataHandler.getEor(this)));
	}

	// -1 verified, -3 not yet (as RealAuthFragment reads op 197)
	private Response.Listener<JSONObject> statusListen = new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject jobj) {
			// Only a reply whose error code equals ParentEntity.OK shows the verified text; every
			// other code shows the not-verified text.
			mRealNameTv.setText(JSONManager.getError(jobj) == ParentEntity.OK ? R.string.security_real_name_done
					: R.string.security_real_name_none);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.security_real_name_row:
			CommonActivity.start(this, RealAuthFragment.class);
			break;
		case R.id.security_login_pwd_tv:
			CommonActivity.start(this, ModifyPwdOneFragment.class);
			break;
		case R.id.security_gesture_tv:
			// When a pattern is already saved, this goes through the unlock screen first, so the
			// old pattern must be drawn before a new one can be set.
			CreateGesturePasswordActivity.startFromSettings(this);
			break;
		default:
			break;
		}
	}
}
