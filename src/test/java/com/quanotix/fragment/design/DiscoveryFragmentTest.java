/*
 * Covers the discovery tab of the home screen, which is found by the fragment tag "2" after the
 * account tab button is tapped. The tab holds a news list below two header rows, a grid of company
 * tiles, and an image that opens the about page. openTab stores the fragment and its list in
 * fields that row and the tests read. page returns what the first WebView under a screen loaded,
 * either as a URL or as data. The news test seeds dated items, one of them for tomorrow, checks
 * order and paging, and makes one pull-up fail by stopping the server.
 */
package com.quanotix.fragment.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.activity.CompanyAboutActivity;
import com.quanotix.activity.HomeMainActivity;
import com.quanotix.base.CommonActivity;
import com.quanotix.base.WebOPTFragment;
import com.quanotix.fragment.HomeIndexFragmentTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import backend.StubServer;

public class DiscoveryFragmentTest extends AppTestCase {

	/**
	 * Set by openTab, which every test calls first.
	 */
	private DiscoveryFragment tab;
	private ListView list;

	/** Opens the discovery tab of the home screen and waits for its news rows (after the two headers). */
	private void openTab() {
		HomeMainActivity home = open(HomeMainActivity.class);
		home.findViewById(R.id.tab_account).performClick();
		ShadowLooper.idleMainLooper();
		tab = (DiscoveryFragment) home.getSupportFragmentManager().findFragmentByTag("2");
		list = HomeIndexFragmentTest.find(tab.getView(), ListView.class);
		waitUntil(() -> list.getAdapter().getCount() > 2);
	}

	private String row(int pos, int id) {
		// Builds the adapter's view for a position afresh, so rows outside the visible area can be
		// read too.
		return text(list.getAdapter().getView(pos, null, list), id);
	}

	private static String page(Activity screen) {
		ShadowWebView web = shadowOf(HomeIndexFragmentTest.find(screen.getWindow().getDecorView(), WebView.class));
		// The loaded URL is preferred; content loaded as data with a base URL is read from its
		// data instead.
		return web.getLastLoadedUrl() != null ? web.getLastLoadedUrl() : web.getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void newsListIsNewestFirstAndPagesOnPullUp() throws Exception {
		long day = 86400000L;
		// Adds 21 items: 新闻0 to 新闻19, dated 3.5 to 22.5 days ago (i = 0 gives −3 days minus half a
		// day), and 明日新闻, dated one day ahead.
		for (int i = 0; i <= 20; i++) {
			JSONObject n = new JSONObject();
			n.put("title", i < 20 ? "新闻" + i : "明日新闻");
			n.put("content", "<p>" + i + "</p>");
			n.put("start_show_time", System.currentTimeMillis() + (i < 20 ? -(3 + i) * day - day / 2 : day));
			server.state().list("news").add(n);
		}
		openTab();
		// The first page holds 18 news rows after the two headers.
		assertEquals(2 + 18, list.getAdapter().getCount());
		// A seeded item newer than 新闻0 comes first, and older seeded items fall between the added
		// ones by date.
		assertEquals("平台累计成交额突破10亿元", row(2, R.id.title));
		assertEquals("新闻0", row(3, R.id.title));
		assertEquals("关于春节期间提现安排的公告", row(10, R.id.title));
		// A pull-up while the server is unreachable fails; the next one still brings page 2.
		int port = server.port();
		// The seeded list is kept so that the restarted server can serve the same items.
		JSONArray news = server.state().list("news");
		server.stop();
		tab.onPullUpToRefresh(null);
		settle();
		server = StubServer.start(port);
		// Replaces the restarted server's news with the saved list.
		server.state().list("news").clear();
		server.state().list("news").addAll(news);
		tab.onPullUpToRefresh(null);
		// There are 23 news rows over both pages, every item except the future one, which the loop
		// below checks never appears.
		waitUntil(() -> list.getAdapter().getCount() == 2 + 23);
		assertEquals("天天盈产品升级说明", row(24, R.id.title));
		for (int i = 2; i < list.getAdapter().getCount(); i++)
			assertTrue(!row(i, R.id.title).equals("明日新闻"));
	}

	@Test
	public void newsItemOpensItsArticle() throws Exception {
		openTab();
		String time = row(3, R.id.time);
		list.performItemClick(null, 3, 0);
		Activity article = follow(nextStarted());
		assertEquals("详情", text(article, R.id.top_title_tv));
		assertEquals("关于春节期间提现安排的公告", text(article, R.id.title));
		assertEquals(time, text(article, R.id.time));
		assertTrue(time.startsWith("发布时间："));
		// The article body is shown in a WebView, so its text is looked for in the loaded page.
		assertTrue(page(article).contains("春节假期期间提现申请将于节后第一个工作日统一处理"));
	}

	@Test
	public void tilesOpenTheCompanyPages() throws Exception {
		openTab();
		GridView grid = (GridView) tab.getView().findViewById(R.id.gridView);
		String[] labels = { "管理团队", "媒体报道", "招贤纳士", "合作伙伴" };
		String[] shows = { "刘强，首席执行官", "《创业周刊》", "Android开发工程师", "大成律师事务所" };
		for (int i = 0; i < 4; i++) {
			// Each tile's label must match the title of the screen it opens, and that screen's
			// page must contain the expected text once it is loaded as data.
			assertEquals(labels[i], text(grid.getAdapter().getView(i, null, grid), R.id.label));
			grid.performItemClick(null, i, 0);
			final Activity screen = follow(nextStarted());
			assertEquals(labels[i], text(screen, R.id.top_title_tv));
			final String expected = shows[i];
			waitUntil(() -> shadowOf(HomeIndexFragmentTest.find(screen.getWindow().getDecorView(), WebView.class)).getLastLoadDataWithBaseURL() != null
					&& page(screen).contains(expected));
		}
		tab.getView().findViewById(R.id.image0).performClick();
		Activity about = follow(nextStarted());
		assertEquals(CompanyAboutActivity.class, about.getClass());
		// The image opens CompanyAboutActivity, which loads a page by a URL ending in
		// company_about.html.
		assertTrue(page(about).endsWith("/files/pages/company_about.html"));
		// Opened without arguments, the page screen only closes.
		CommonActivity.start(RuntimeEnvironment.getApplication(), WebOPTFragment.class);
		assertTrue(follow(nextStarted()).isFinishing());
	}
}
