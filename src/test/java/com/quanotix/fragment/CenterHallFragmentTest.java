/*
 * Robolectric tests for the CenterHallFragment drawer, hosted in CommonActivity for user "1". One
 * test covers the greeting, the refresh of the user's figures from the test server and the
 * customisable tile grid, which is saved to the file CenterHallFragment.griddata. The file is
 * deleted at the start of each grid test, and every later hall reads it back. Another test checks
 * that a long press only deletes a tile and that an edited tile list is shown and saved. The last
 * test opens the tools (calculator, credit limit, activity page and web recharge) and checks the
 * URLs their web views load.
 */
package com.quanotix.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.base.CommonActivity;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.GridEntity;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class CenterHallFragmentTest extends AppTestCase {

	@Test
	public void showsTheUserAndKeepsTheCustomisedGrid() throws Exception {
		// Removing the saved grid makes the hall start from its default tiles.
		new File(CenterHallFragment.griddata).delete();
		ActivityController<CommonActivity> hallCtl = openHall();
		final Activity hall = hallCtl.get();
		assertTrue(text(hall, R.id.btn_user_login).endsWith("！zhangsan"));
		// The saved grid is the app's own: other apps may neither read nor replace it.
		assertEquals("rw-------", PosixFilePermissions.toString(Files.getPosixFilePermissions(new File(CenterHallFragment.griddata).toPath())));
		// 刷新 reloads the user from the server.
		hall.findViewById(R.id.tv_refresh).performClick();
		// The amount is shown in units of 10 000: a balance of 85200 reads as "8.52万".
		waitUntil(() -> text(hall, R.id.ic_amount).equals("8.52万"));
		assertEquals("已更新至最新数据", ShadowToast.getTextOfLatestToast());
		assertEquals("50000", text(hall, R.id.ic_creditLimit));
		GridView grid = (GridView) hall.findViewById(R.id.gridview);
		// Seven cells: six tiles plus the trailing add cell at index 6.
		assertEquals(7, grid.getCount());
		shadowOf(grid).performItemClick(0);
		// The short class name starts with the 10-character ".activity." prefix, and dropping it
		// leaves the simple class name.
		assertEquals("FinancialBillsActivity", nextStarted().getComponent().getShortClassName().substring(10));

		// The last cell adds tiles: drop 理财账单, add 提现.
		shadowOf(grid).performItemClick(6);
		// The add cell starts the features screen for a result, so it is read from the for-result
		// queue and not from nextStarted.
		Activity features = follow(shadowOf(hall).getNextStartedActivityForResult().intent);
		ListView tiles = (ListView) features.findViewById(R.id.features_list);
		// Row 0 is unchecked and row 7 checked, and the top-right button then returns the edited
		// list to the hall.
		tiles.setItemChecked(0, false);
		tiles.setItemChecked(7, true);
		features.findViewById(R.id.top_right_ll).performClick();
		// A full lifecycle cycle makes the hall rebuild its grid from the returned selection.
		hallCtl.pause().stop().restart().start().resume();
		assertEquals(7, grid.getCount());
		GridEntity first = (GridEntity) grid.getAdapter().getItem(0);
		GridEntity last = (GridEntity) grid.getAdapter().getItem(5);
		// The first and sixth tiles are compared by their group and class ids, which identify the
		// tile kinds after the swap.
		assertEquals("0/2 1/3", first.group_id + "/" + first.cls_id + " " + last.group_id + "/" + last.cls_id);
		// A drawer opened later reads the same grid back.
		assertEquals(last.cls_id, ((GridEntity) ((GridView) openHall().get().findViewById(R.id.gridview)).getAdapter().getItem(5)).cls_id);
	}

	@Test
	public void longPressOnlyDeletesAndAnEditedListIsShownAndSaved() throws Exception {
		new File(CenterHallFragment.griddata).delete();
		ActivityController<CommonActivity> hallCtl = openHall();
		GridView grid = (GridView) hallCtl.get().findViewById(R.id.gridview);
		// Holds the first tile past the long-press time, then lifts the finger.
		View cell = grid.getChildAt(0);
		float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// One second of looper time is longer than the long-press timeout, so the lift that
		// follows ends a long press and not a tap.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper();
		assertEquals("长按删除", ShadowToast.getTextOfLatestToast());
		// The press removed one tile and opened no screen.
		assertEquals(6, grid.getCount());
		assertNull(nextStarted());

		// The add-features screen's result (result code 1002) is shown and saved.
		ArrayList<GridEntity> edited = new ArrayList<GridEntity>();
		edited.add((GridEntity) grid.getAdapter().getItem(4));
		// Result code 1002 with a "data" list replaces the grid with that list, so one tile plus
		// the add cell gives a count of 2.
		hallCtl.get().getSupportFragmentManager().getFragments().get(0).onActivityResult(1001, 1002, new Intent().putExtra("data", edited));
		assertEquals(2, grid.getCount());
		assertEquals(edited.get(0).cls_id, ((GridEntity) grid.getAdapter().getItem(0)).cls_id);
		// A newly opened hall loads the saved file and so shows the same two cells.
		assertEquals(2, ((GridView) openHall().get().findViewById(R.id.gridview)).getCount());
	}

	@Test
	public void toolsOpenTheCalculatorCreditRatingNoticesAndWebRecharge() throws Exception {
		Activity hall = openHall().get();
		hall.findViewById(R.id.ic_calculator).performClick();
		Activity calc = follow(nextStarted());
		// With empty fields the calculator only shows the prompt toast.
		calc.findViewById(R.id.calc_btn).performClick();
		assertEquals("请填写金额、年利率和期限", ShadowToast.getTextOfLatestToast());
		((EditText) calc.findViewById(R.id.calc_amount_edt)).setText("10000");
		((EditText) calc.findViewById(R.id.calc_rate_edt)).setText("12");
		((EditText) calc.findViewById(R.id.calc_period_edt)).setText("6");
		calc.findViewById(R.id.calc_btn).performClick();
		// 10000 at 12% a year for 6 months gives 10000 × 0.12 / 12 × 6 = 600.00.
		assertEquals("600.00", text(calc, R.id.calc_result_tv));

		hall.findViewById(R.id.ic_creditLimit_apply).performClick();
		Activity credit = follow(nextStarted());
		assertEquals("50000", text(credit, R.id.credit_limit_tv));
		hall.findViewById(R.id.ic_activitys).performClick();
		assertEquals(DataHandler.DOMAIN + "/files/pages/activitys.html", url(follow(nextStarted()), R.id.web_view));
		hall.findViewById(R.id.ic_recharge).performClick();
		String recharge = url(follow(nextStarted()), R.id.mianWebview);
		assertEquals(DataHandler.DOMAIN + "/front/account/rechargeApp?id=1", recharge);
		// The recharge URL is fetched over HTTP from the test server, and the page must show user
		// "1"'s balance.
		assertTrue(IOUtils.toString(new URL(recharge), StandardCharsets.UTF_8).contains("可用余额：85200.00 元"));
	}

	/**
	 * Logs in user "1", starts CommonActivity hosting CenterHallFragment and builds that activity
	 * from the started intent, so the controller can drive its lifecycle later.
	 */
	private ActivityController<CommonActivity> openHall() {
		login("1");
		CommonActivity.start(RuntimeEnvironment.getApplication(), CenterHallFragment.class);
		ActivityController<CommonActivity> ctl = Robolectric.buildActivity(CommonActivity.class, nextStarted()).setup();
		settle();
		return ctl;
	}

	/**
	 * The URL a screen's web view last loaded, as recorded by its Robolectric shadow.
	 */
	private static String url(Activity screen, int webId) {
		return shadowOf((WebView) screen.findViewById(webId)).getLastLoadedUrl();
	}
}
