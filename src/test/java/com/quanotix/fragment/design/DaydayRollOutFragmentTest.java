/*
 * Redeems part of a 天天盈 holding through DaydayRollOutFragment. The screen shows the 20,000.00 held
 * and the frozen amount, refuses more than the holding, and for a valid amount shows a success
 * dialog whose button closes the screen. The test server then has the holding lowered and the
 * balance raised by the same amount.
 */
package com.quanotix.fragment.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.base.CommonActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DaydayRollOutFragmentTest extends AppTestCase {

	@Test
	public void redeemsPartOfTheHolding() {
		login("1");
		final Activity screen = open(CommonActivity.class, new Intent().putExtra("fragment", DaydayRollOutFragment.class.getName()));
		waitUntil(() -> text(screen, R.id.balance).length() > 0);
		assertEquals("20000.00", text(screen, R.id.balance));
		assertEquals("冻结金额\t\t23300.00元", text(screen, R.id.frozenAmount));
		EditText amount = (EditText) screen.findViewById(R.id.editAmount);

		amount.setText("30000");
		screen.findViewById(R.id.btnEnter).performClick();
		// 30,000 is more than the 20,000 held, so it is refused with a toast.
		waitUntil(() -> "转出金额大于天天盈持有金额".equals(ShadowToast.getTextOfLatestToast()));

		amount.setText("4000");
		screen.findViewById(R.id.btnEnter).performClick();
		// The test waits for a dialog that contains the warning text view, which is the result
		// dialog.
		waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.warn_content_tv) != null);
		Dialog done = ShadowDialog.getLatestDialog();
		assertEquals("转出成功，4000.00元已转入账户余额", ((TextView) done.findViewById(R.id.warn_content_tv)).getText().toString());
		done.findViewById(R.id.warn_sure_bt).performClick();
		settle();
		assertTrue(screen.isFinishing());
		// 20,000 − 4,000 leaves 16,000 held, and 85,200 + 4,000 gives a balance of 89,200.
		assertEquals(16000.0, server.user("1").getDoubleValue("dayHolding"), 0.001);
		assertEquals(89200.0, server.user("1").getDoubleValue("balance"), 0.001);
	}
}
