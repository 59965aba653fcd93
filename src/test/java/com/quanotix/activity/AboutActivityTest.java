/*
 * Opens AboutActivity, taps each of its five rows in turn and checks two things: which activity
 * the row starts, and what that activity's web view ends up showing. The three arrays are read in
 * parallel by index.
 */
package com.quanotix.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quanotix.AppTestCase;
import com.quanotix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class AboutActivityTest extends AppTestCase {

	@Test
	public void eachEntryShowsItsPage() throws Exception {
		AboutActivity about = open(AboutActivity.class);
		int[] rows = { R.id.tv_profile, R.id.tv_team, R.id.tv_professor, R.id.tv_job, R.id.tv_join };
		Class<?>[] pages = { CompanyAboutActivity.class, ManagerTeamActivity.class, ProfessorActivity.class,
				JobsActivity.class, PartnerActivity.class };
		// An entry is matched either as the end of a loaded URL or as text inside HTML passed to
		// loadDataWithBaseURL.
		String[] shows = { "/files/pages/company_about.html", "管理团队", "/files/pages/professor.html", "招贤纳士", "合作伙伴" };
		for (int i = 0; i < rows.length; i++) {
			about.findViewById(rows[i]).performClick();
			Activity page = follow(nextStarted());
			assertEquals(pages[i], page.getClass());
			final ShadowWebView web = shadowOf(webView(page.getWindow().getDecorView()));
			final String expected = shows[i];
			// String.valueOf turns a null last URL into "null", so the check cannot throw before a
			// page is loaded.
			waitUntil(() -> String.valueOf(web.getLastLoadedUrl()).endsWith(expected)
					|| web.getLastLoadDataWithBaseURL() != null && web.getLastLoadDataWithBaseURL().data.contains(expected));
		}
	}

	/**
	 * Searches depth-first and returns the first WebView found, or null if the tree has none.
	 */
	private static WebView webView(View v) {
		if (v instanceof WebView)
			return (WebView) v;
		// The instanceof test in the loop condition makes a non-group view run zero iterations.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			WebView w = webView(((ViewGroup) v).getChildAt(i));
			if (w != null)
				return w;
		}
		return null;
	}
}
