/*
 * Handles the second step of changing the login password: it takes the phone number passed from
 * step one, checks the new password and its repeat, and submits the new password encrypted with
 * 3DES. On the handler callback it clears the stored user, shows the login screen and finishes
 * every stored activity and this one, so the user has to sign in again.
 */
package com.quanotix.fragment.set;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.activity.LoginActivity;
import com.quanotix.base.HP_Fragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.manager.StringManager;
import com.quanotix.manager.ToastManager;
import com.quanotix.manager.UIManager;
import com.quanotix.manager.UserRefreshManager;

import java.util.Map;

/**
 * 登录密码修改
 *
 * 
 */
public class ModifyPwdTwoFragment extends HP_Fragment{
	@Bind(R.id.m_new_pwd_edt)
	EditText mNewPwdEdt;
	@Bind(R.id.m_sure_pwd_edt)
	EditText mSurePwdEdt;
	
	private String phoneStr = "";
	@Override
	protected View getContentView() {
		return View.inflate(mActivity, R.layout.view_forget_pwd_two, null);
	}

	@Override
	protected void initViewOrData() {
		super.initViewOrData();
		setTitle(true, "修改密码");
		// The phone number arrives as the "id" argument, and step one hands it to
		// CommonActivity.startWithId.
		phoneStr = getArguments().getString("id");
	}
	
	@OnClick(R.id.l_sure_btn)
	public void onClick() {
		requestNext();
	}
	
	private Handler handNext=new Handler(){
		public void handleMessage(android.os.Message msg) {
			BaseApplication.getInstance().clearUserInfo(false);//直接退出账号
			UserRefreshManager.getInstance().refresh(-1, "已退出");
			UIManager.switcher(mActivity,LoginActivity.class);
			ToastManager.showShort(mActivity, "登录密码修改成功");
			  //关闭存储的activity
            for (Activity cas : BaseApplication.getInstance().activitys) {
                cas.finish();
            }
            mActivity.finish();
		};
	};
	
	private void requestNext(){
		String pw = mNewPwdEdt.getText().toString().trim();
		// The format is checked before the two fields are compared, so a weak password is reported
		// even when both fields match.
		if (!StringManager.isCheckPwd(pw)) {
            ToastManager.showShort(mActivity, "请输入6-16位字母和数字组成的密码");
            return;
        }
		if (!pw.equals(mSurePwdEdt.getText().toString().trim())) {
			ToastManager.showShort(mActivity, "两次输入密码不一致");
			return;
		}
		Map<String, String> mp = DataHandler.getNewParameters("6");
		// Only the new password goes through encrypt3DES, while the phone is sent as entered in
		// step one.
		mp.put("newpwd", DataHandler.encrypt3DES(pw));//新密码
		mp.put("cellPhone", phoneStr);
		DataHandler.sendTrueRequest(mRequestQueue, mp, mActivity, handNext, false);
	}
}
