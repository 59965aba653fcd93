/*
 * Tests withdrawal. The screen shows the balance and a hint with the maximum, recomputes the fee
 * for the chosen withdrawal type as the amount changes, refuses amounts above the balance, and
 * sends a valid amount through the payment page. After the order completes, the records screen
 * lists the new withdrawal first. list is a depth-first search for the first ListView under a
 * view, and InOutDetailsFragmentTest uses it too.
 */
package com.quanotix.fragment.design;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.base.CommonActivity;
import com.quanotix.entity.WithdrawRecord;
import com.quanotix.trusteeship.WebViewPaymentActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WithdrawFragmentTest extends AppTestCase {

	/** The first list under v, or null. */
	static ListView list(View v) {
		if (v instanceof ListView)
			return (ListView) v;
		// The instanceof check in the loop condition ends the loop at once for a view that is not
		// a ViewGroup.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ListView lv = list(((ViewGroup) v).getChildAt(i));
			if (lv != null)
				return lv;
		}
		return null;
	}

	@Test
	public void withdrawsWithTheFeeOfItsTypeAndListsTheRecords() throws Exception {
		login("1");
		final Activity screen = open(CommonActivity.class, new Intent().putExtra("fragment", WithdrawFragment.class.getName()));
		waitUntil(() -> text(screen, R.id.balance).length() > 0);
		assertEquals("85200.00", text(screen, R.id.balance));
		EditText amount = (EditText) screen.findViewById(R.id.editAmount);
		assertEquals("最高可提现85200.00元", amount.getHint().toString());
		// The amount is parsed as a whole number, so the field takes no decimal point.
		assertEquals(InputType.TYPE_CLASS_NUMBER, amount.getInputType());

		amount.setText("1000");
		// 1,000 costs 2.00 with the default type.
		assertEquals("提现手续费：2.00元", text(screen, R.id.serviceFee));
		screen.findViewById(R.id.quick).performClick();
		// The same 1,000 costs 2.50 once quick is chosen.
		assertEquals("提现手续费：2.50元", text(screen, R.id.serviceFee));

		amount.setText("90000");
		screen.findViewById(R.id.btnWithdraw).performClick();
		assertEquals("提现金额大于账户余额", ShadowToast.getTextOfLatestToast());
		settle();
		// A number beyond the int range is more than the balance too.
		ShadowToast.reset();
		amount.setText("99999999999");
		screen.findViewById(R.id.btnWithdraw).performClick();
		assertEquals("提现金额大于账户余额", ShadowToast.getTextOfLatestToast());
		settle();

		amount.setText("1000");
		screen.findViewById(R.id.btnWithdraw).performClick();
		WebViewPaymentActivityTest.payPage("提现");
		// The order carries withdrawType 1, the type chosen by the earlier tap on quick.
		assertEquals(1, server.order(server.lastOrderId()).getIntValue("withdrawType"));
		server.completeOrder(server.lastOrderId());
		// The balance falls by the 1,000 withdrawn: 85,200 − 1,000 = 84,200.
		assertEquals(84200.0, server.user("1").getDoubleValue("balance"), 0.001);

		screen.findViewById(R.id.top_right_tv).performClick();
		final Activity records = follow(nextStarted());
		final ListView list = list(records.getWindow().getDecorView());
		// Three records: the new one and two already on the server.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		WithdrawRecord newest = (WithdrawRecord) list.getAdapter().getItem(0);
		assertEquals(1000.0, newest.getAmount(), 0.001);
		assertEquals(2, newest.getStatus());
	}
}
