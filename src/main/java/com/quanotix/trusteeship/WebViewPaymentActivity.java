package com.quanotix.trusteeship;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanotix.R;
import com.quanotix.activity.BaseActivity;
import com.quanotix.bus.BusBid;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.BusDayInvest;
import com.quanotix.entity.BusDebt;
import com.quanotix.entity.BusInvest;
import com.quanotix.entity.BusOpen;
import com.quanotix.entity.BusRePay;
import com.quanotix.entity.BusRechOrWith;
import com.quanotix.entity.BusTreasure;
import com.quanotix.manager.TitleManager;

import de.greenrobot.event.EventBus;

/**
 * 汇付 payment page: shows the form of the server's htmlParam, titled by its operation type. Once
 * the form has reached the custody gateway, closing the page returns RESULT_OK to the caller
 * (request PayManager.THREE_PAY) and posts the bus events of the screens that show what the
 * payment changes.
 */
public class WebViewPaymentActivity extends BaseActivity {

    private WebView mWebView;
    private boolean reached;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_payment);
        // The type extra titles the page and later picks the bus events.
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
                // Any page under the gateway path counts, on every load. reached is never cleared,
                // so RESULT_OK stays once set.
                if (url != null && url.startsWith(DataHandler.DOMAIN + "/pay/gateway")) {
                    reached = true;
                    setResult(RESULT_OK);
                }
            }
        });
        // DOMAIN is the base URL, so relative form actions resolve against it.
        mWebView.loadDataWithBaseURL(DataHandler.DOMAIN, getIntent().getStringExtra("html"), "text/html", "utf-8", null);
    }

    @Override
    public void finish() {
        // Leaving before the gateway keeps the default result, RESULT_CANCELED, and posts nothing.
        if (reached)
            for (Object event : events(getIntent().getStringExtra("type")))
                EventBus.getDefault().post(event);
        // Events are posted before super.finish, while the caller is still behind this page.
        super.finish();
    }

    private static Object[] events(String type) {
        // type must not be null, because switching on a null String throws NullPointerException.
        // Unknown types post nothing.
        switch (type) {
            case PayManager.TYPE_REGISTER:
                return new Object[] { new BusOpen() };
            case PayManager.TYPE_RECHARGE:
            case PayManager.TYPE_WITHDRAW:
                // The 天天盈 buy form, still open behind a recharge it started, shows the balance.
                return new Object[] { new BusRechOrWith(), new BusBid() };
            case PayManager.TYPE_INVEST:
                return new Object[] { new BusInvest() };
            case PayManager.TYPE_DAYINVEST:
                return new Object[] { new BusDayInvest() };
            case PayManager.TYPE_DEBT_CONFIRM:
            case PayManager.TYPE_DEBT_AUCTION:
                return new Object[] { new BusDebt() };
            case PayManager.TYPE_TRANSFER_IN:
            case PayManager.TYPE_TRANSFER_OUT:
                return new Object[] { new BusTreasure() };
            case PayManager.TYPE_REPAY:
                return new Object[] { new BusRePay() };
            default:
                return new Object[0];
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        mWebView.destroy();
        super.onDestroy();
    }
}
