/*
 * Handles the first step of changing the login password: the user enters a phone number, asks for
 * a verification code, then submits phone and code. requestNext checks that both are filled in and
 * sends them through DataHandler with handNext as the callback handler. handNext then opens
 * ModifyPwdTwoFragment with the trimmed phone number.
 */
package com.quanotix.fragment.set;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.quanotix.R;
import com.quanotix.base.CommonActivity;
import com.quanotix.base.HP_Fragment;
import com.quanotix.engine.ComAsk;
import com.quanotix.engine.DataHandler;
import com.quanotix.manager.StringManager;
import com.quanotix.manager.ToastManager;

import java.util.Map;

/**
 * 登录密码修改
 *
 * 
 */
public class ModifyPwdOneFragment extends HP_Fragment {
	@Bind(R.id.f_phone_edt)
	EditText fPhoneEdt;
	@Bind(R.id.f_code_edt)
	EditText fCodeEdt;
	@Bind(R.id.l_code_btn)
	Button lCodeBtn;
	
	@Override
	protected View getContentView() {
		return View.inflate(mActivity, R.layout.view_forget_pwd_one, null);
	}

	@Override
	protected void initViewOrData() {
		super.initViewOrData();
		setTitle(true, "验证手机");
	}

	@OnClick({R.id.l_code_btn,R.id.l_sure_btn})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.l_code_btn:
			String phoneStr = fPhoneEdt.getText().toString().trim();
	        // The code button checks the trimmed number with isMobileNO and only then lets ComAsk
	        // request a code, passing the button along.
	        if (!StringManager.isMobileNO(phoneStr)) {
	           ToastManager.showShort(mActivity, "请输入有效的11位手机号码");
	        }else {
	           ComAsk.getVerifyCode(phoneStr, mActivity, lCodeBtn);
	        }
			break;
		case R.id.l_sure_btn:
			requestNext();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Ignores the message content and reads the phone field again, trimmed, to hand the number to
	 * step two.
	 */
	private Handler handNext=new Handler(){
		public void handleMessage(android.os.Message msg) {
			CommonActivity.startWithId(mActivity, ModifyPwdTwoFragment.class,fPhoneEdt.getText().toString().trim());
		};
	};
	
	private void requestNext(){
		Map<String, String> mp = DataHandler.getNewParameters("5");
		String phone = fPhoneEdt.getText().toString();
		// Empty checks run in field order, so a missing phone is reported and focused before the
		// code is checked at all.
		if(phone.equals("")){
			ToastManager.showShort(mActivity, "请输入手机号码");
			fPhoneEdt.requestFocus();
			return;
		}
		mp.put("cellPhone", phone);
		String code = fCodeEdt.getText().toString();
		if(code.equals("")){
			ToastManager.showShort(mActivity, "请输入验证码");
			fCodeEdt.requestFocus();
			return;
		}
		mp.put("randomCode", code);
		DataHandler.sendTrueRequest(mRequestQueue, mp, mActivity, handNext, false);
	}
}
