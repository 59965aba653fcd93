/*
 * Checks that the income screen shows the accumulated income from the backend and shares it
 * through the first option of the share sheet.
 */
package com.quanotix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ShowIncomeActivityTest extends AppTestCase {

	@Test
	public void showsAndSharesMyIncome() {
		login("1");
		// lastShared is static, so it is cleared and this test sees only its own share.
		UMSocialService.lastShared = null;
		final ShowIncomeActivity income = open(ShowIncomeActivity.class);
		waitUntil(() -> "6,380.25".equals(text(income, R.id.accumuAmount)));
		income.findViewById(R.id.bnShare).performClick();
		AlertDialog sheet = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		sheet.getListView().performItemClick(null, 0, 0);
		assertEquals("我赚了6380.25元，你也来赚钱吧", UMSocialService.lastShared.content);
		// The share link carries the user name, the income without grouping and the avatar path.
		assertTrue(UMSocialService.lastShared.targetUrl.endsWith("/app/shareIncome?recommend=zhangsan&income=6380.25&avator=/files/head/zhangsan.png"));
	}
}
