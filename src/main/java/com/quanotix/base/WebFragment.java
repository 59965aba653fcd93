/*
 * Builds a WebView screen from the three arguments packed by configArgs: a non-empty url is
 * loaded, and otherwise the html goes to WebViewUtils.loadHtml. The title argument is set first.
 * When it is empty, the page title reported by the chrome client replaces it, and every link the
 * user taps opens inside the same view.
 */
package com.quanotix.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanotix.utils.WebViewUtils;

/**
 * Shows a web page by URL, or the given HTML when there is no URL. Without a title the page's own
 * title is shown.
 */
public class WebFragment extends HP_Fragment {

	private static final String ARGS_TITLE = "title";
	private static final String ARGS_URL = "url";
	private static final String ARGS_HTML = "html";

	public static Bundle configArgs(String title, String url, String html) {
		Bundle args = new Bundle();
		args.putString(ARGS_TITLE, title);
		args.putString(ARGS_URL, url);
		args.putString(ARGS_HTML, html);
		return args;
	}

	@Override
	protected View getContentView() {
		final Bundle args = getArguments();
		setTitle(true, args.getString(ARGS_TITLE));

		WebView webView = new WebView(mActivity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the url here and returning true keeps navigation inside this WebView
				// instead of handing the link to another app.
				view.loadUrl(url);
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				if (TextUtils.isEmpty(args.getString(ARGS_TITLE)))
					setTitle(true, title);
			}
		});
		if (!TextUtils.isEmpty(args.getString(ARGS_URL)))
			webView.loadUrl(args.getString(ARGS_URL));
		else
			WebViewUtils.loadHtml(webView, args.getString(ARGS_HTML));
		return webView;
	}
}
