/*
 * Shows the company profile page. With the shared content-page layout and a back-button title bar,
 * it loads company_about.html from DataHandler.DOMAIN into the web view once, in onCreate.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.quanotix.R;
import com.quanotix.engine.DataHandler;
import com.quanotix.manager.TitleManager;

/**
 * 公司简介: the company profile page the server keeps.
 */
public class CompanyAboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content_page);
		TitleManager.showTitle(this, null, R.string.company_about_title, true, 0, R.string.tv_back, 0);
		((WebView) findViewById(R.id.web_view)).loadUrl(DataHandler.DOMAIN + "/files/pages/company_about.html");
	}
}
