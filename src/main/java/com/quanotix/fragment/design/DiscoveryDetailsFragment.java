/*
 * Displays one news item passed in the fragment's arguments: a title, a formatted publish time and
 * HTML content in a WebView.
 */
package com.quanotix.fragment.design;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;

import com.quanotix.R;
import com.quanotix.base.HP_Fragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.NewsDetail;
import com.quanotix.utils.DateFormatUtils;

public class DiscoveryDetailsFragment extends HP_Fragment {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.webView)
    WebView webView;
    private NewsDetail mNewsDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments that hold a serializable NewsDetail under "news". initViewOrData
        // reads mNewsDetail, so this must run first.
        mNewsDetail = (NewsDetail) getArguments().getSerializable("news");
    }

    @Override
    protected View getContentView() {
        return View.inflate(mActivity,R.layout.discovery_details,null);
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        setTitle(true,"详情");
        title.setText(mNewsDetail.getTitle());
        // The start-show time is passed to DateFormatUtils as milliseconds, and DateFormatUtils
        // decides the pattern.
        time.setText("发布时间："+DateFormatUtils.formatStandardDate(mNewsDetail.getStart_show_time().getTime()));
        StringBuilder sb = new StringBuilder();
        // A viewport meta tag is prepended to the content. From API 19 it also sets the initial
        // scale to 1 and adds a style that caps images at the view's width.
        if(Build.VERSION.SDK_INT<19) {
            sb.append("<meta name='viewport' content = 'user-scalable=no,\u00A0width=device-width' />");
        }else{
            sb.append("<meta name='viewport' content = 'user-scalable=no,\u00A0width=device-width,initial-scale=1'/><style type=text/css>img{max-width: 100%;}</style>");
        }
        sb.append(mNewsDetail.getContent());
        // Relative links and images in the content resolve against DataHandler.DOMAIN.
        webView.loadDataWithBaseURL(DataHandler.DOMAIN,sb.toString(), "text/html","utf-8",null);
        WebSettings webSettings = webView.getSettings();
        // Wide viewport together with overview mode fits the page to the screen width, and
        // single-column layout reflows text to that width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }
}
