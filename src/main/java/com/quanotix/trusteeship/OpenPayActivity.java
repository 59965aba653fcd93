/*
 * Screen for opening a custody account for the current user. init posts request 175 with the user
 * id, and its handler fills the email, name, ID number and phone fields from the JSON reply.
 * Pressing OK runs requestCommit, which requires email and phone. gotoOpen then posts request 176
 * through PayManager.sendProcessToPay as TYPE_REGISTER, which on success opens the payment web
 * page and closes this screen.
 */
package com.quanotix.trusteeship;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.activity.BaseActivity;
import com.quanotix.engine.DataHandler;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.ToastManager;

import java.util.Map;

import org.json.JSONObject;

///  开通托管账户
public class OpenPayActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Held as a FragmentActivity reference to this screen; it is the context passed to the
	 * request, toast and payment helpers.
	 */
	private FragmentActivity act = this;

	private Button bnOK;
	private EditText edtRealname, edtIdNo, edtEmail, edtPhone1;
	private RequestQueue requen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_open_pay);
		requen = Volley.newRequestQueue(act);
		super.onCreate(savedInstanceState);
		TitleManager.showTitle(this, null, "开通第三方托管账户", true,
				0, R.string.tv_back, 0);
		// The top-left back area of the title bar just calls onBackPressed.
		LinearLayout ll = (LinearLayout) findViewById(R.id.top_left_ll);
		ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public void findViews() {
		bnOK = (Button) findViewById(R.id.bn_ok);
		edtRealname = (EditText) findViewById(R.id.edt_realname);
		edtIdNo = (EditText) findViewById(R.id.edt_idNo);
		edtEmail = (EditText) findViewById(R.id.edt_email);
		edtPhone1 = (EditText) findViewById(R.id.edt_phone1);
		bnOK.setOnClickListener(this);
	}

	@Override
	protected void init() {
		Map<String, String> param = DataHandler.getParameters("175");
		param.put("userId", BaseApplication.getInstance().getCurrentUser().getId());
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				try {
					// Fields are filled in order, so a missing key makes getString throw into the
					// catch and leaves that field and every later one unchanged.
					JSONObject jo = new JSONObjectForNull(msg.obj.toString());
					edtEmail.setText(jo.getString("email"));
					edtRealname.setText(jo.getString("realName"));
					edtIdNo.setText(jo.getString("idNo"));
					edtPhone1.setText(jo.getString("cellPhone1"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		DataHandler.sendPostRequest(requen, param, act, handler, true, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bn_ok:
			requestCommit();
			break;
		default:
			break;
		}
	}

	private void requestCommit() {
		// Name and ID number are not checked here because gotoOpen does not send them.
		if (TextUtils.isEmpty(edtEmail.getText())) {
			ToastManager.showShort(act, "请输入邮箱");
			edtEmail.requestFocus();
		} else if (TextUtils.isEmpty(edtPhone1.getText())) {
			ToastManager.showShort(act, "请输入手机号码");
			edtPhone1.requestFocus();
		} else {
			gotoOpen();
		}
	}

	private void gotoOpen() {
		Map<String, String> param = DataHandler.getParameters("176");
		param.put("userId", BaseApplication.getInstance().getCurrentUser().getId());
		try {
			param.put("cellPhone1", edtPhone1.getText().toString());
			param.put("email", edtEmail.getText().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// isFinish is true, so this screen finishes 500 ms after the payment page is started.
		PayManager.sendProcessToPay(act, requen, param, PayManager.TYPE_REGISTER, true);
	}
}
