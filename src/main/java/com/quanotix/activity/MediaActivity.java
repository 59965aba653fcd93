package com.quanotix.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.quanotix.R;
import com.quanotix.engine.DataHandler;
import com.quanotix.manager.TitleManager;

/**
 * 媒体报道: shows the HTML "content" of the discovery tab's media item.
 */
public class MediaActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content_page);
		TitleManager.showTitle(this, null, R.string.media_title, true, 0, R.string.tv_back, 0);
		// This screen shares its layout with ProfessorActivity: a title bar over one WebView.
		WebView webView = (WebView) findViewById(R.id.web_view);
		// Relative links and images resolve against the server, as in DiscoveryDetailsFragment.
		webView.loadDataWithBaseURL(DataHandler.DOMAIN, getIntent().getStringExtra("content"), "text/html", "utf-8", null);
	}
}
