/*
 * Drives the home screen through its update check, its recreation and its exit path, against the
 * backend held in server. The update test first lets a check finish with the seeded version, then
 * raises the served versionCode and clears the update store before opening again. The recreation
 * test builds the activity through a Robolectric controller, so it can recreate it. The exit test
 * opens a second screen first, to see that confirming exit finishes every tracked activity.
 */
package com.quanotix.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.quanotix.AppTestCase;
import com.quanotix.BaseApplication;
import com.quanotix.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

public class HomeMainActivityTest extends AppTestCase {

	@Test
	public void newerVersionOnTheServerOffersTheDownload() throws Exception {
		final HomeMainActivity home = open(HomeMainActivity.class);
		// The check is done once the update store holds lastAppeared; only then does the missing
		// dialog mean no update was offered.
		waitUntil(() -> home.getSharedPreferences("updatetime", 0).contains("lastAppeared"));
		assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

		server.state().obj("app").put("versionCode", 2);
		// Clearing the store removes lastAppeared, so the next opening starts with no record of an
		// earlier check.
		home.getSharedPreferences("updatetime", 0).edit().clear().commit();
		open(HomeMainActivity.class);
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		final Intent[] install = new Intent[1];
		// The install intent comes only after the download, so the poll keeps each started intent
		// in a one-slot array that the lambda can write.
		waitUntil(() -> (install[0] = nextStarted()) != null);
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The cached update.apk must match the backend's file byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("stubs/backend/files/app/quanotix-update.apk").toPath()),
				Files.readAllBytes(new File(home.getCacheDir(), "update.apk").toPath()));
	}

	@Test
	public void recreatedHomeKeepsItsTabFragments() {
		ActivityController<HomeMainActivity> ctl = Robolectric.buildActivity(HomeMainActivity.class).setup();
		ctl.get().findViewById(R.id.tab_account).performClick();
		ShadowLooper.idleMainLooper();
		// As after a rotation: the fragment manager brings back the tagged tabs.
		ctl.recreate();
		ShadowLooper.idleMainLooper();
		HomeMainActivity home = ctl.get();
		assertSame(home.getSupportFragmentManager().findFragmentByTag("2"), home.mFragments[2]);
		assertFalse(home.mFragments[2].isHidden());
		assertTrue(home.mFragments[0].isHidden());
		home.findViewById(R.id.tab_index).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(home.mFragments[0].isHidden());
		assertTrue(home.mFragments[2].isHidden());
	}

	@Test
	public void backAsksThenExitsTheApp() {
		HomeMainActivity home = open(HomeMainActivity.class);
		// This second screen must be finished by the exit as well.
		SafeSetActivity other = open(SafeSetActivity.class);
		home.onBackPressed();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		assertFalse(home.isFinishing());
		sheet.findViewById(R.id.exit_ok_bt).performClick();
		assertTrue(home.isFinishing());
		assertTrue(other.isFinishing());
		// Confirming exit empties the application's list of open activities.
		assertEquals(0, BaseApplication.getInstance().activitys.size());
	}
}
