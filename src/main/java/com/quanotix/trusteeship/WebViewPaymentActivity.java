package com.quanotix.trusteeship;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanotix.R;
import com.quanotix.activity.BaseActivity;
import com.quanotix.engine.DataHandler;
import com.quanotix.manager.TitleManager;

/**
 * 汇付 payment page: shows the form of the server's htmlParam, titled by its operation type. Once
 * the form has reached the custody gateway, closing the page returns RESULT_OK to the caller
 * (request PayManager.THREE_PAY).
 */
public class WebViewPaymentActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_payment);
        TitleManager.showTitle(this, null, getIntent().getStringExtra("type"), true, 0, R.string.tv_back, 0);

        mWebView = (WebView) findViewById(R.id.pay_webview);
        WebSettings webSettings = mWebView.getSettings();
        // The form may submit itself by script.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (url != null && url.startsWith(DataHandler.DOMAIN + "/pay/gateway")) {
                    setResult(RESULT_OK);
                }
            }
        });
        mWebView.loadDataWithBaseURL(DataHandler.DOMAIN, getIntent().getStringExtra("html"), "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
