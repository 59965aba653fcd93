/*
 * Covers real-name verification. For an unverified user, the account info row opens the form, and
 * the submit button stays disabled without a name. A malformed ID number is refused with a toast
 * and nothing changes on the server, while a well-formed one is saved and reported in a dialog;
 * once that dialog is dismissed, the form finishes. For a verified user the form opens locked and
 * shows the number masked.
 */
package com.quanotix.fragment.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.activity.AccountInfoActivity;
import com.quanotix.base.CommonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RealAuthFragmentTest extends AppTestCase {

	@Test
	public void verifiesTheNameAndIdNumberOfAnUnverifiedUser() throws Exception {
		login("2");
		ActivityController<AccountInfoActivity> info = Robolectric.buildActivity(AccountInfoActivity.class).setup();
		// The row reads 未认证 only once the user's data has loaded.
		waitUntil(() -> text(info.get(), R.id.realAuth).equals("未认证"));
		info.get().findViewById(R.id.realAuthRow).performClick();
		Activity auth = follow(nextStarted());
		// The label 提 交 on the commit button marks the form as ready for input.
		waitUntil(() -> text(auth, R.id.btnCommit).equals("提 交"));
		((EditText) auth.findViewById(R.id.IDNo)).setText("11010119900307");
		assertFalse("no name, no submit", auth.findViewById(R.id.btnCommit).isEnabled());
		((EditText) auth.findViewById(R.id.realName)).setText("李四");
		auth.findViewById(R.id.btnCommit).performClick();
		// A 14-character number fails the format check, and the server keeps realVerified false.
		waitUntil(() -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(server.user("2").getBooleanValue("realVerified"));

		((EditText) auth.findViewById(R.id.IDNo)).setText("11010119900307123X");
		auth.findViewById(R.id.btnCommit).performClick();
		// The loading dialog comes first; the reply's dialog follows it.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.warn_content_tv) != null);
		Dialog done = ShadowDialog.getLatestDialog();
		assertEquals("实名认证成功", text(done.getWindow().getDecorView(), R.id.warn_content_tv));
		done.dismiss();
		settle();
		// The form finishes after the result dialog is dismissed.
		assertTrue(auth.isFinishing());
		assertEquals("李四", server.user("2").getString("realName"));
		assertEquals("11010119900307123X", server.user("2").getString("idNo"));
		// Pausing and resuming the info screen makes it show the new status.
		info.pause().resume();
		assertEquals("已认证", text(info.get(), R.id.realAuth));
	}

	@Test
	public void showsTheVerifiedIdentityMaskedAndLocked() {
		login("1");
		CommonActivity.start(RuntimeEnvironment.getApplication(), RealAuthFragment.class);
		Activity auth = open(CommonActivity.class, nextStarted());
		waitUntil(() -> text(auth, R.id.btnCommit).equals("已认证"));
		// The eight middle characters of the 18 are masked; the first six and the last four stay
		// visible.
		assertEquals("110101********1234", text(auth, R.id.IDNo));
		// The name field is disabled for a verified user.
		assertFalse(auth.findViewById(R.id.realName).isEnabled());
	}
}
