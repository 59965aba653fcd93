/*
 * Opens the current user's recharge page under DataHandler.DOMAIN in a WebView set up in findViews
 * with JavaScript, zoom, a wide viewport and no cache. When the screen is destroyed it calls
 * UserRefreshManager's loginVerify before the base class tears down. The static synCookies
 * replaces every WebView cookie with the user's cookieId for the recharge path. It then logs only
 * whether a cookie is now stored.
 */
package com.quanotix.activity;

import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.engine.DataHandler;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.UserRefreshManager;

/**
 * 充值主页面1
 *
 */
public class WebViewActivity extends BaseActivity {
	private static final String TAG = "WebViewActivity";
	private WebView mianWebview;
	private TextView mTvProfile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.acitivty_mainwebview);
		super.onCreate(savedInstanceState);
		TitleManager.showTitle(WebViewActivity.this, null, R.string.recharge, true,0, R.string.tv_back, 0);
	}

	@Override
	protected void findViews() {
		super.findViews();
		mianWebview = (WebView) findViewById(R.id.mianWebview);
		mianWebview.requestFocusFromTouch();
		WebSettings webSettings = mianWebview.getSettings();
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		mianWebview.setWebChromeClient(new WebChromeClient());
		// Each visit fetches the page from the network rather than from a stored copy.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		mianWebview.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view,SslErrorHandler handler, SslError error) {
				// Any certificate error cancels the load instead of going on with it.
				handler.cancel();
			}
		});
		// The recharge page is addressed by the current user's id. getCurrentUser must not be null
		// here.
		mianWebview.loadUrl(DataHandler.DOMAIN + "/front/account/rechargeApp?id=" + BaseApplication.getInstance().getCurrentUser().getId());
	}
	
	@Override
	protected void onDestroy() {
		UserRefreshManager.getInstance().loginVerify();
		super.onDestroy();
	}
	
	/**
	 * 同步一下cookie
	 */
	public static void synCookies(Context context, String CkUrl) {    
        CookieSyncManager.createInstance(context);    
        CookieManager cookieManager = CookieManager.getInstance();    
        cookieManager.setAcceptCookie(true);     
        // Clears every stored cookie, not just this site's, before the user's cookie is set.
        cookieManager.removeAllCookie();//移除    
        String cookieId = BaseApplication.getInstance().getCurrentUser().getCookieId();
        cookieManager.setCookie(DataHandler.DOMAIN + "/front/account/rechargeApp", cookieId + ";");
        CookieSyncManager.getInstance().sync();    
        
        //打印是否已有cookie
        String CookieStr = cookieManager.getCookie(DataHandler.DOMAIN + "/front/account/rechargeApp");
        // Logs whether a cookie is present, never its value.
        Log.i(TAG, "TempWebViewonPageFinished>>>>>>>>  " + (CookieStr != null));
        System.out.println("<<<<<<<<<");
    }
}
