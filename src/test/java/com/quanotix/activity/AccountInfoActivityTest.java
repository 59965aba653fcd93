package com.quanotix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.entity.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import kankan.wheel.widget.WheelView;

public class AccountInfoActivityTest extends AppTestCase {

	/**
	 * The login comes first because the screen reads the current user. It then waits for either
	 * the personal layout (parent) or the company layout (lyCom) to be shown.
	 */
	private AccountInfoActivity openProfile(String userId) {
		login(userId);
		AccountInfoActivity info = open(AccountInfoActivity.class);
		waitUntil(() -> info.findViewById(R.id.parent).isShown() || info.findViewById(R.id.lyCom).isShown());
		return info;
	}

	/** Turns a picker of the last dialog to item. */
	private static void pick(int wheel, int item) {
		// Reads the latest dialog, so it must be called right after the tap that opened the
		// picker.
		Dialog d = ShadowDialog.getLatestDialog();
		((WheelView) d.findViewById(wheel)).setCurrentItem(item);
	}

	@Test
	public void savesThePersonalProfileChosenWithThePickers() {
		AccountInfoActivity info = openProfile("6");
		assertEquals("女", text(info, R.id.account_sex));
		assertEquals("本科", text(info, R.id.account_education));
		assertEquals("北京-东城区", text(info, R.id.account_location));

		// Wheel item 3 here is what the server later holds as higtestEdu 4.
		info.findViewById(R.id.account_education).performClick();
		pick(R.id.wheel, 3);
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
		// 北京, the first province, fills the city picker too.
		info.findViewById(R.id.account_location).performClick();
		// Opening the location picker with 北京 selected gives the city wheel two items.
		assertEquals(2, ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.city)).getViewAdapter().getItemsCount());
		// Province item 2 with city item 1 shows 广东-深圳, which is saved as registedPlacePro 3 and
		// registedPlaceCity 302.
		pick(R.id.province, 2);
		pick(R.id.city, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
		assertEquals("广东-深圳", text(info, R.id.account_location));

		((EditText) info.findViewById(R.id.age)).setText("");
		// An empty age is rejected with a toast and the screen stays open.
		info.findViewById(R.id.top_right_tv).performClick();
		assertEquals("请填写年龄", ShadowToast.getTextOfLatestToast());
		((EditText) info.findViewById(R.id.age)).setText("33");
		info.findViewById(R.id.top_right_tv).performClick();
		// Finishing means the save reply was handled, so the server record can be read.
		waitUntil(info::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		JSONObject u = server.user("6");
		assertEquals(4, u.getIntValue("higtestEdu"));
		assertEquals(3, u.getIntValue("registedPlacePro"));
		assertEquals(302, u.getIntValue("registedPlaceCity"));
		assertEquals(33, u.getIntValue("age"));
		// Sex was not touched, so it stays 2, which the screen showed as 女.
		assertEquals(2, u.getIntValue("sex"));
	}

	@Test
	public void savesTheCompanyProfileOfACompanyUser() {
		// User 3 gets the company rows instead of the personal ones.
		AccountInfoActivity info = openProfile("3");
		assertEquals("上海华信商贸有限公司", text(info, R.id.rowName));
		((EditText) info.findViewById(R.id.rowQYLXR)).setText("");
		// The contact is checked before the licence number, so each empty field is tested on its
		// own.
		info.findViewById(R.id.top_right_tv).performClick();
		assertEquals("企业联系人不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) info.findViewById(R.id.rowQYLXR)).setText("赵敏");
		((EditText) info.findViewById(R.id.rowYYZZBH)).setText("");
		info.findViewById(R.id.top_right_tv).performClick();
		assertEquals("营业执照编号不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) info.findViewById(R.id.rowYYZZBH)).setText("91310000MA1K3Q7X3C");
		info.findViewById(R.id.top_right_tv).performClick();
		waitUntil(info::isFinishing);
		assertEquals("赵敏", server.user("3").getString("companyContacts"));
		assertEquals("91310000MA1K3Q7X3C", server.user("3").getString("businessLicense"));
	}

	/** Picks a red picture from the album, which starts the upload. */
	private static void pickRedPhoto(AccountInfoActivity info) throws Exception {
		// Tapping the avatar opens a dialog; its album action starts an ACTION_PICK for a result.
		info.findViewById(R.id.userImage).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.action_pick).performClick();
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Writes a 40x40 red PNG to the cache and returns its file URI as the album's answer.
		File photo = new File(info.getCacheDir(), "me.png");
		Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			red.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
	}

	@Test
	public void uploadsAnAvatarFromTheAlbumAndShowsIt() throws Exception {
		AccountInfoActivity info = openProfile("1");
		pickRedPhoto(info);
		ImageView avatar = (ImageView) info.findViewById(R.id.userImage);
		// A red pixel at (5,5) shows that the picked picture, not the old avatar, is displayed.
		waitUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(5, 5) == Color.RED);
		String head = server.user("1").getString("headImg");
		// The server stores the path under /files/head/ with the user id as prefix, and the app's
		// current user holds the same path.
		assertTrue(head, head.startsWith("/files/head/1_"));
		assertEquals(head, User.getUser().getHeadImg());
	}

	@Test
	public void aFailedUploadClosesTheLoadingDialog() throws Exception {
		AccountInfoActivity info = openProfile("1");
		// With the backend stopped, the upload request fails.
		server.stop();
		server = null; // the next test starts it again
		pickRedPhoto(info);
		// One idle shows the loading dialog, so its message can be read.
		ShadowLooper.idleMainLooper();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertEquals("上传中...", text(loading.getWindow().getDecorView(), R.id.loading_msg_tv));
		// The dialog must be dismissed after the failed reply.
		waitUntil(() -> !loading.isShowing());
	}

	@Test
	public void opensTheBankCardsAndAccountSecurity() throws Exception {
		AccountInfoActivity info = openProfile("1");
		info.findViewById(R.id.toBank).performClick();
		Activity cards = follow(nextStarted());
		ListView list = (ListView) cards.findViewById(R.id.card_list);
		// The card list has two children here, and the second one is the 招商银行 card.
		waitUntil(() -> list.getChildCount() == 2);
		assertEquals("招商银行", text(list.getChildAt(1), R.id.card_bank_tv));
		info.findViewById(R.id.toSecurity).performClick();
		Activity security = follow(nextStarted());
		// The security screen shows 已认证 for real name once its reply is handled.
		waitUntil(() -> text(security, R.id.security_real_name_tv).equals("已认证"));
		assertFalse(security.isFinishing());
	}
}
