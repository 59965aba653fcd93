/*
 * Robolectric tests for the home index tab of HomeMainActivity. The tab shows a featured bid with
 * title, rate, progress and period, a banner pager, and a login strip for signed-out users. The
 * tests change the test server's bids and banners before opening home, then check the texts, the
 * invest button's state and the intents each control starts.
 */
package com.quanotix.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.activity.HomeMainActivity;
import com.quanotix.activity.InvestMetropolisDetailsActivity;
import com.quanotix.activity.LoginActivity;
import com.quanotix.activity.RegisterActivity;
import com.quanotix.base.CommonActivity;
import com.quanotix.fragment.invest.MetropolisBidFrament;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

public class HomeIndexFragmentTest extends AppTestCase {

	/**
	 * Home is ready once the featured bid's title has been filled in.
	 */
	private static HomeMainActivity openHome() {
		final HomeMainActivity home = open(HomeMainActivity.class);
		waitUntil(() -> text(home, R.id.tvTitle).length() > 0);
		return home;
	}

	@Test
	public void showsFeaturedBidOpensItAndReloadsAfterDataUpdate() {
		login("1");
		final HomeMainActivity home = openHome();
		assertEquals("个人经营周转借款", text(home, R.id.tvTitle));
		assertEquals("12.0%", text(home, R.id.tvApr));
		assertEquals("进度：17.5%", text(home, R.id.tvPro));
		assertEquals("期限：6个月", text(home, R.id.tvPeriod));
		// Logged in, so the login strip is hidden.
		assertEquals(View.GONE, home.findViewById(R.id.lyLogin).getVisibility());

		// Invest opens MetropolisBidFrament in CommonActivity with the bid id under the "args"
		// bundle, and the detail row opens the detail activity with "borrowId".
		home.findViewById(R.id.btnInvest).performClick();
		Intent bid = nextStarted();
		assertEquals(CommonActivity.class.getName(), bid.getComponent().getClassName());
		assertEquals(MetropolisBidFrament.class.getName(), bid.getStringExtra("fragment"));
		assertEquals("101", bid.getBundleExtra("args").getString("id"));
		ShadowLooper.idleMainLooper();
		home.findViewById(R.id.lyBidDetail).performClick();
		Intent details = nextStarted();
		assertEquals(InvestMetropolisDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("101", details.getStringExtra("borrowId"));

		// The invested amount is raised on the server and then updateDebtData is called, after
		// which home reloads and shows the new progress.
		server.state().find("bids", "id", "101").put("has_invested_amount", 150000.0);
		home.updateDebtData();
		waitUntil(() -> text(home, R.id.tvPro).equals("进度：75.0%"));
	}

	@Test
	public void loggedOutWithoutBannersShowsLoginStripAndAFullBidCannotBeInvested() {
		// Every bid is filled to its amount, so the featured one shows 100.0% and cannot be
		// invested in.
		for (Object o : server.state().list("bids"))
			((JSONObject) o).put("has_invested_amount", ((JSONObject) o).getDoubleValue("amount"));
		// No banners: the reply leaves homeAds out.
		server.state().list("banners").clear();
		// No login happened in this test, so the login strip with its login and register buttons
		// is visible.
		HomeMainActivity home = openHome();
		assertEquals(0, ((ViewPager) home.findViewById(R.id.autoLoop)).getAdapter().getCount());
		assertEquals(View.VISIBLE, home.findViewById(R.id.lyLogin).getVisibility());
		assertEquals("进度：100.0%", text(home, R.id.tvPro));
		assertFalse(home.findViewById(R.id.btnInvest).isEnabled());

		home.findViewById(R.id.btnLogin).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		ShadowLooper.idleMainLooper();
		home.findViewById(R.id.btnRegister).performClick();
		assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void bannerOpensItsPage() throws Exception {
		HomeMainActivity home = openHome();
		ViewPager pager = (ViewPager) home.findViewById(R.id.autoLoop);
		// Three banners come from the default server state, and the first one's page title and URL
		// are checked.
		assertEquals(3, pager.getAdapter().getCount());
		pager.getChildAt(0).findViewById(R.id.mage).performClick();
		Activity page = follow(nextStarted());
		assertEquals("新会员注册送5000元体验金", text(page, R.id.top_title_tv));
		ShadowWebView web = shadowOf(find(page.getWindow().getDecorView(), WebView.class));
		assertEquals(server.url() + "/files/pages/banner1.html", web.getLastLoadedUrl());
	}

	/** The first view of this class in the tree. */
	public static <T extends View> T find(View v, Class<T> cls) {
		// Depth-first search that returns the view itself if it matches, or else the first match
		// among its descendants, or null.
		if (cls.isInstance(v))
			return cls.cast(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = find(((ViewGroup) v).getChildAt(i), cls);
			if (found != null)
				return found;
		}
		return null;
	}
}
