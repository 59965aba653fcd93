/*
 * Shows the About Us screen: initViewOrData fills in the account name, site text and installed
 * version, and onClick handles the two rows. Tapping the WeChat row copies the account name to the
 * clipboard, then offers to open WeChat through the IWXAPI created in initViewOrData. Tapping the
 * more row opens DataHandler.DOMAIN. wxapi is usable only after initViewOrData has run.
 */
package com.quanotix.fragment.set;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quanotix.R;
import com.quanotix.base.HP_Fragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.manager.ToastManager;
import com.quanotix.view.CusAlert;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 关于我们
 * 
 * 
 */
public class AboutUsFragment extends HP_Fragment implements View.OnClickListener{

	@Bind(R.id.a_wx_tv)TextView aWxTv;
	@Bind(R.id.a_more_tv)TextView aMoreTv;
	@Bind(R.id.a_version_tv)TextView aVersionTv;
	PackageInfo pkg = null;
	private String versionName = null;
	private IWXAPI wxapi;


	public static AboutUsFragment newInstance() {
		Bundle args = new Bundle();
		AboutUsFragment fragment = new AboutUsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected View getContentView() {
		return View.inflate(mActivity, R.layout.view_set_about_us, null);
	}
	

	@Override
	protected void initViewOrData() {
		super.initViewOrData();
		setTitle(true, "关于我们");
		try {
			// Looks up this app's own package with no extra flags, which is enough to read
			// versionName.
			pkg = mActivity.getPackageManager().getPackageInfo(mActivity.getApplication().getPackageName(), 0);
			versionName = pkg.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		wxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", false);
		aWxTv.setText("示例理财平台");
		aMoreTv.setText("www.finance.example");
		aVersionTv.setText("v" + versionName);


	}

	@Override
	@OnClick({R.id.a_wx_rel,R.id.a_more_rel})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.a_wx_rel:
			String wxString = "公众号已复制到剪贴板，您可以微信-通讯录-搜索框粘贴'示例理财平台'公众号，点击关注即可。";
			// The name is copied before the dialog appears, so it can be pasted even if the user
			// cancels.
			ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText("示例理财平台");
			CusAlert.Builder cb = new CusAlert.Builder(mActivity);
			cb.setMessage(wxString).setPositiveButton("去关注", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// openWXApp returns false when WeChat cannot be launched, and a short toast
					// reports this.
					if(!wxapi.openWXApp()){
						ToastManager.showShort(mActivity,"请检查微信是否安装成功");
					}
				}
			}).setNegativeButton("取消", null).create().show();
			break;
		case R.id.a_more_rel:
			// Hands DataHandler.DOMAIN to whatever activity handles ACTION_VIEW for that Uri.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DataHandler.DOMAIN)));
			break;
		default:
			break;
		}
	}
}
