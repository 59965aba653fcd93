/*
 * Wraps an HTML fragment in a viewport meta tag that disables zoom, then loads it into a WebView
 * with an empty base URL.
 */
package com.quanotix.utils;

import android.os.Build;
import android.webkit.WebView;

public class WebViewUtils {
	public static void loadHtml(WebView webView,String body) {
		StringBuilder builder = new StringBuilder();
		// From API 19 on, initial-scale=1 is added and images are capped at the view width.
		if(Build.VERSION.SDK_INT < 19){
			builder.append("<meta name='viewport' content = 'user-scalable=no,\u00a0width=device-width' />"); 
		}else{
			builder.append("<meta name='viewport' content = 'user-scalable=no,\u00a0width=device-width,initial-scale=1'/><style type=text/css>img{max-width: 100%;}</style>");
		}
		builder.append(body);
		webView.loadDataWithBaseURL("", builder.toString(), "text/html", "utf-8", null);
	}
}
