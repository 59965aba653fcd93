/*
 * Lets a user set a new password for the phone number handed in by the launching intent. init
 * reads the "cellPhone" extra and builds the Volley queue, and the button's click handler relies
 * on both being set before any click. The click sends an operation "6" request carrying that
 * number and the 3DES-encrypted password. reqLisen either toasts the server's message or shows a
 * dialog whose button closes the screen. The check box switches the field between masked and plain
 * text.
 */
package com.quanotix.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quanotix.R;
import com.quanotix.base.ParentEntity;
import com.quanotix.engine.DataHandler;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.ToastManager;
import com.quanotix.view.CusAlert;

import java.util.Map;

import org.json.JSONObject;

public class SetPwdActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {
	private EditText findpwd_pwd_et;
	private RequestQueue requen;// volley加载队列快速联网
	private Button mButton;
	String cellphone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_findpwd);
		super.onCreate(savedInstanceState);
		TitleManager.showTitle(this, null, R.string.tv_set_pw, true, 0,
				R.string.tv_back, 0);
		initView();
	}

	void initView() {
		findpwd_pwd_et = (EditText) findViewById(R.id.findpwd_pwd_et);
		final CheckBox login_lock_ck = (CheckBox) findViewById(R.id.login_lock_ck);
		login_lock_ck.setOnCheckedChangeListener(this);

		mButton = (Button) findViewById(R.id.findpwd_next_bt);
		mButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 新密码经3DES加密后提交
				Map<String, String> parameters = DataHandler.getParameters("6");
				// cellphone comes from init, so it is whatever the launching intent passed under
				// "cellPhone".
				parameters.put("cellPhone", cellphone);
				// Only the encrypted form of the field's text leaves the device, and an empty
				// field is still encrypted and sent.
				parameters.put("newpwd", DataHandler.encrypt3DES(findpwd_pwd_et
						.getText().toString()));
				JsonObjectRequest request = new JsonObjectRequest(
						DataHandler.getBuildUrl(parameters), null, reqLisen,
						DataHandler.getEor(SetPwdActivity.this));
				requen.add(request);

			}
		});

	}

	@Override
	protected void init() {
		super.init();
		// The launching intent must carry a "cellPhone" string extra, because with no extras or no
		// such key this line throws before the queue is created.
		cellphone = getIntent().getExtras().getString("cellPhone").toString();
		requen = Volley.newRequestQueue(this);
	}

	// 密码重置成功后提示并关闭页面
	private Response.Listener<JSONObject> reqLisen = new Response.Listener<JSONObject>() {

		@Override
		public void onResponse(JSONObject response) {
			// Any "error" value other than OK shows the server's "msg" and stops, so the success
			// dialog appears only for an OK reply.
			if (response.optInt("error") != ParentEntity.OK) {
				ToastManager.show(SetPwdActivity.this, response.optString("msg"));
				return;
			}

			CusAlert.Builder cb = new CusAlert.Builder(SetPwdActivity.this);
			cb.setTitle("提示").setMessage("密码重置成功!");
			cb.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// Finishing from the dialog button, not when the reply arrives, keeps the
					// screen open until the user confirms.
					SetPwdActivity.this.finish();
				}
			});
			cb.show();

		}

	};

	@Override
	public void onCheckedChanged(CompoundButton cb, boolean flag) {
		// Checked masks the password, and unchecked shows it as plain text.
		if (flag) {
			findpwd_pwd_et
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
		} else {
			findpwd_pwd_et
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
		}
		// Changing the transformation method can move the cursor, so it is put back after the last
		// character to let typing continue at the end.
		Editable etable = findpwd_pwd_et.getText();
		Selection.setSelection(etable, etable.length());
	}
}
