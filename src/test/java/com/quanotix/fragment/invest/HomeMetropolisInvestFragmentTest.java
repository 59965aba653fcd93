/*
 * Tests the loan tab, page 1 of the invest pager. It seeds 16 extra loans, then checks the first
 * page's ordering and row fields. It loads more with an upward drag, sorts by rate and then by
 * deadline, refreshes with a downward drag and opens a loan from its row button. drag sends real
 * touch events to the pull-to-refresh parent of the list, unlike the debt test, which calls the
 * handler directly.
 */
package com.quanotix.fragment.invest;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.activity.HomeMainActivity;
import com.quanotix.activity.InvestMetropolisDetailsActivity;
import com.quanotix.entity.Invest;

import backend.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class HomeMetropolisInvestFragmentTest extends AppTestCase {

	/** A finger's vertical drag over the pull-to-refresh list (down: refresh at the top, up: load more at the end). */
	private static void drag(View pull, float fromY, float toY) {
		// All events share downTime t. Moves come every 10 ms in ten equal steps at x = 100 and
		// the UP follows at 120 ms. For example, from 900 to 100 the fifth move is at y = 500.
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++)
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	private static ListView findList(View v) {
		if (v instanceof ListView)
			return (ListView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ListView lv = findList(((ViewGroup) v).getChildAt(i));
			if (lv != null)
				return lv;
		}
		return null;
	}

	private static String title(ListView list, int pos) {
		return ((Invest) list.getAdapter().getItem(pos)).getTitle();
	}

	private static void sort(HomeMainActivity home, int radio) {
		home.findViewById(R.id.i_metropolis_tv).performClick();
		((RadioButton) ShadowDialog.getLatestDialog().findViewById(radio)).setChecked(true);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	@Test
	public void listsSortsRefreshesAndPagesLoansAndOpensOne() throws Exception {
		JSONArray bids = server.state().list("bids");
		// Copies get ids 800 to 815, numbered titles and times 20 to 35 days back.
		for (int i = 0; i < 16; i++) {
			JSONObject b = State.copy(bids.getJSONObject(0));
			b.put("id", String.valueOf(800 + i));
			b.put("title", "测试借款" + i);
			b.put("time", System.currentTimeMillis() - (i + 20) * 86400000L);
			bids.add(b);
		}
		login("1");
		HomeMainActivity home = open(HomeMainActivity.class);
		((RadioButton) home.findViewById(R.id.tab_invest)).setChecked(true);
		settle();
		((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
		HomeMetropolisInvestFragment tab = null;
		for (Fragment f : home.mFragments[1].getChildFragmentManager().getFragments())
			if (f instanceof HomeMetropolisInvestFragment)
				tab = (HomeMetropolisInvestFragment) f;
		final ListView list = findList(tab.getView());
		// The first load shows 18 rows.
		waitUntil(() -> list.getAdapter().getCount() == 18);
		// Newest first; a closed loan offers its details only.
		assertEquals("白领消费分期借款", title(list, 0));
		assertEquals("个人经营周转借款", title(list, 1));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("10.5", text(row, R.id.m_apr_tv));
		// The deadline is split over two views, number and unit, which are joined before
		// comparing.
		assertEquals("30天", text(row, R.id.m_deadline_tv) + text(row, R.id.m_deadline_month_tv));
		assertEquals("10%", text(row, R.id.m_schedule_tv));
		assertEquals("立即投标", text(row, R.id.m_invest_btn));
		assertEquals("查看详情", text(list.getAdapter().getView(2, null, list), R.id.m_invest_btn));

		// Touch events go to the list's parent, which is the pull-to-refresh container.
		View pull = (View) list.getParent();
		// Selecting the last row and idling puts the list at its end, so the upward drag asks for
		// the next page. It brings the count to 20.
		list.setSelection(17);
		ShadowLooper.idleMainLooper();
		drag(pull, 900, 100);
		waitUntil(() -> list.getAdapter().getCount() == 20);
		assertEquals("小微企业设备采购借款", title(list, 19));

		sort(home, R.id.i_apr_rbtn);
		// A sort reloads the first page, so the count returns to 18 with the new top row.
		waitUntil(() -> list.getAdapter().getCount() == 18 && title(list, 0).equals("小微企业设备采购借款"));
		assertEquals("按利率", text(home, R.id.i_metropolis_tv));
		sort(home, R.id.i_dealine_rbtn);
		// The deadline sort is checked only on its first two rows.
		waitUntil(() -> title(list, 1).equals("车辆抵押短期借款"));
		assertEquals("白领消费分期借款", title(list, 0));

		// Renames loan 102 on the server. The new title shows only after the downward drag at the
		// top refreshes the list.
		server.state().find("bids", "id", "102").put("title", "白领消费分期借款二期");
		list.setSelection(0);
		ShadowLooper.idleMainLooper();
		drag(pull, 100, 900);
		waitUntil(() -> title(list, 0).equals("白领消费分期借款二期"));

		// The button's click listener on a freshly built row starts the detail screen with the
		// loan id as a String "borrowId".
		list.getAdapter().getView(0, null, list).findViewById(R.id.m_invest_btn).performClick();
		Intent next = nextStarted();
		assertEquals(InvestMetropolisDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("102", next.getStringExtra("borrowId"));
	}
}
