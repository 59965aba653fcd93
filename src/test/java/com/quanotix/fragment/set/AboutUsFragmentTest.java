/*
 * Opens AboutUsFragment inside CommonActivity and checks the version text. It then taps the
 * account row, which puts the account name on the clipboard, and confirms the dialog, which ends
 * in the not-installed toast. Last, it taps the more row, which starts a VIEW intent aimed at the
 * server's URL.
 */
package com.quanotix.fragment.set;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.base.CommonActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class AboutUsFragmentTest extends AppTestCase {

	@Test
	public void showsTheVersionCopiesTheWeChatAccountAndOpensTheWebsite() {
		Activity screen = open(CommonActivity.class, new Intent().putExtra("fragment", AboutUsFragment.class.getName()));
		assertEquals("v1.0", text(screen, R.id.a_version_tv));

		screen.findViewById(R.id.a_wx_rel).performClick();
		// Idles the main looper so the work posted by the click runs before the clipboard and the
		// dialog are read.
		ShadowLooper.idleMainLooper();
		assertEquals("示例理财平台", ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.warn_sure_bt).performClick();
		// No WeChat on this device.
		assertEquals("请检查微信是否安装成功", ShadowToast.getTextOfLatestToast());

		screen.findViewById(R.id.a_more_rel).performClick();
		ShadowLooper.idleMainLooper();
		Intent site = nextStarted();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals(server.url(), site.getDataString());
	}
}
