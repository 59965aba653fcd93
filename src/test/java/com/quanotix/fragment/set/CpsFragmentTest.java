/*
 * Drives CpsFragment for two server users: user 1, whose screen shows 2 friends, and user 2, whose
 * screen shows 0. Each test waits for the friend count before asserting the totals. It then
 * follows the QR dialog's save-to-gallery path, the share dialog's platform grid, or the two tab
 * lists. findLists gathers the window's ListViews in tree order, so each tab's list is reached by
 * its index.
 */
package com.quanotix.fragment.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.base.CommonActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CpsFragmentTest extends AppTestCase {

	/**
	 * Logs in as user 1 and returns only once the friend count reads 2人, so the asserts that
	 * follow run after that field has been filled.
	 */
	private Activity openCps() {
		login("1");
		final Activity screen = open(CommonActivity.class, new Intent().putExtra("fragment", CpsFragment.class.getName()));
		waitUntil(() -> text(screen, R.id.c_friend_num_tv).equals("2人"));
		return screen;
	}

	@Test
	public void showsTheTotalsSavesTheQrCodeAndShares() {
		Activity screen = openCps();
		assertEquals("102000.00", text(screen, R.id.c_invest_money_tv));
		assertEquals("58.60", text(screen, R.id.c_reward_tv));

		screen.findViewById(R.id.c_dimension_img).performClick();
		Dialog qr = ShadowDialog.getLatestDialog();
		final ImageView image = (ImageView) qr.findViewById(R.id.cps_down_img);
		// The QR image arrives later than the dialog, so this waits for a bitmap before the click
		// that saves it.
		waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
		// The gallery's next image gets the id after this probe's.
		Uri probe = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
		ByteArrayOutputStream saved = new ByteArrayOutputStream();
		// Registers an output stream for the gallery row predicted from the probe's id. The bytes
		// the save writes then land in saved. If another row were inserted first, the id would
		// differ and saved would stay empty.
		shadowOf(screen.getContentResolver()).registerOutputStream(
				ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentUris.parseId(probe) + 1), saved);
		image.performClick();
		assertEquals("二维码已保存到相册", ShadowToast.getTextOfLatestToast());
		assertTrue(saved.size() > 0);
		// A successful save also dismisses the QR dialog.
		assertFalse(qr.isShowing());

		// Clears the static record first, so the assert below can only see the share this click
		// triggers.
		UMSocialService.lastShared = null;
		screen.findViewById(R.id.c_sure_btn).performClick();
		ShadowLooper.idleMainLooper();
		GridView platforms = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.s_cancel_glv);
		// Position 0 is the grid's first platform. The asserts expect it to be WEIXIN and the
		// target URL to carry the user's recommend parameter.
		platforms.performItemClick(null, 0, 0);
		assertEquals(SHARE_MEDIA.WEIXIN, UMSocialService.lastShared.platform);
		assertEquals(server.url() + "/files/pages/invite.html?recommend=zhangsan", UMSocialService.lastShared.targetUrl);
	}

	@Test
	public void aUserWhoInvitedNobodySeesZerosAndCanShare() {
		login("2");
		final Activity screen = open(CommonActivity.class, new Intent().putExtra("fragment", CpsFragment.class.getName()));
		waitUntil(() -> text(screen, R.id.c_friend_num_tv).equals("0人"));
		assertEquals("0.00", text(screen, R.id.c_invest_money_tv));
		assertEquals("0.00", text(screen, R.id.c_reward_tv));
		screen.findViewById(R.id.c_sure_btn).performClick();
		ShadowLooper.idleMainLooper();
		// isShown is checked, not just presence, so the share grid must actually be visible to a
		// user with no invitees.
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.s_cancel_glv).isShown());
	}

	@Test
	public void tabsListTheRebatesAndTheInvitedUsers() {
		Activity screen = openCps();
		final List<ListView> lists = new ArrayList<ListView>();
		findLists(screen.getWindow().getDecorView(), lists);
		// lists.get(0) is the first ListView in tree order, the rebate tab. Its adapter fills
		// later, so the test waits for both rows before reading them.
		waitUntil(() -> lists.get(0).getAdapter().getCount() == 2);
		assertEquals("40.20", text(row(lists.get(0), 0), R.id.c_rebate_money_tv));
		assertEquals("35000.00", text(row(lists.get(0), 1), R.id.c_invest_money_tv));

		// The second tab button switches to the invited-user list, lists.get(1), which is also
		// waited on until it holds two rows.
		screen.findViewById(R.id.m_rvtn_two).performClick();
		waitUntil(() -> lists.get(1).getAdapter().getCount() == 2);
		assertEquals("lisi", text(row(lists.get(1), 0), R.id.c_name_tv));
		assertEquals("陈七", text(row(lists.get(1), 1), R.id.c_real_name_tv));
		// The invite area must be visible while the user has invitees.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.c_invite_lin).getVisibility());
	}

	/**
	 * Builds a row straight from the adapter with no recycled view, so its fields can be read
	 * without the ListView laying the row out.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Depth-first walk that appends each ListView in child order and does not descend into a
	 * ListView, so list rows are never scanned.
	 */
	private static void findLists(View view, List<ListView> out) {
		if (view instanceof ListView)
			out.add((ListView) view);
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				findLists(((ViewGroup) view).getChildAt(i), out);
	}
}
