/*
 * Fetches HTML for an opt code given in the arguments and shows it in a WebView under a title with
 * a back button. The title comes from the arguments or, when that is empty, from the loaded page.
 * getContentView builds the WebView first. The load then starts in onActivityCreated, and
 * onNetSuccess hands the reply's content field to WebViewUtils.
 */
package com.quanotix.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.Request;
import com.quanotix.engine.DataHandler;
import com.quanotix.utils.WebViewUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebOPTFragment extends HP_Fragment{

	private static final String ARGS_OPT = "opt";
	private static final String ARGS_TITLE = "title";
	
	private WebView mWebView;
	
	public static Bundle configArgs(int opt){
		Bundle args = new Bundle();
		// The opt code is stored as text because DataHandler takes it as a string.
		args.putString(ARGS_OPT, String.valueOf(opt));
		return args;
	}
	
	public static Bundle configArgs(int opt, String title){
		Bundle args = new Bundle();
		args.putString(ARGS_OPT, String.valueOf(opt));
		args.putString(ARGS_TITLE, title);
		return args;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Requests content as soon as the activity exists, without waiting for page visibility;
		// without arguments the host is closing and nothing is asked.
		if (getArguments() != null)
			request(getRequestParams());
	}
	
	@Override
	public Map<String, String> getRequestParams() {
		String opt = getArguments().getString(ARGS_OPT);
		Map<String, String> params = DataHandler.getNewParameters(opt);
		return params;
	}

	@Override
	public void onNetSuccess(Request request, JSONObject response) {
		super.onNetSuccess(request, response);
		// content may be an array, whose first element is used, or any other value, which is used
		// in its string form.
		Object obj = response.opt("content");
		String content;
		if(obj instanceof JSONArray){
			JSONArray temp = (JSONArray) obj;
			content = temp.optString(0);
		}else{
			content = obj.toString();
		}
		WebViewUtils.loadHtml(mWebView, content);
	}
	
	@Override
	protected View getContentView() {
		final Bundle args = getArguments();
		if(args == null){
			// No arguments means nothing to load, so the host activity is closed; an empty view
			// stands in for the page.
			mActivity.finish();
			return new View(mActivity);
		}
		
		setTitle(true, args.getString(ARGS_TITLE));
		
		mWebView = new WebView(getActivity());
		mWebView.requestFocusFromTouch();
		mWebView.setWebViewClient(new WebViewClient() {
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link loads inside this WebView instead of leaving it.
				view.loadUrl(url);
				return true;
			}
		});
		
		mWebView.setWebChromeClient(new WebChromeClient() {
			
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// The page's title replaces the header only when the arguments gave no title.
				if(TextUtils.isEmpty(args.getString(ARGS_TITLE)))
					setTitle(true, title);
			}
		});
		
		WebSettings cfg = mWebView.getSettings();  
        cfg.setLoadWithOverviewMode(true); 
        cfg.setBuiltInZoomControls(true);  
        cfg.setJavaScriptEnabled(true);        
        cfg.setUseWideViewPort(true);
        cfg.setSupportZoom(true);  
        cfg.setJavaScriptCanOpenWindowsAutomatically(true);  
		
		return mWebView;
	}
}
