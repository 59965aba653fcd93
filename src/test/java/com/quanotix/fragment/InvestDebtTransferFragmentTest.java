/*
 * Takes a repaying investment through the debt-transfer form. The details screen of investment 506
 * in loan 104 offers a transfer, and the form it opens shows the principal and the receivable
 * total. The form refuses an out-of-range reserve price and a missing reason. On success the test
 * server holds a new debt with the typed title, price, assignee and deadline, and the details
 * screen's button changes to show the transfer is under way.
 */
package com.quanotix.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.activity.InvestMetropolisDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class InvestDebtTransferFragmentTest extends AppTestCase {

	@Test
	public void putsAnInvestmentUpForDirectedTransfer() throws Exception {
		login("1");
		// My investment 506 in the repaying loan 104, as "my 都汇盈" opens it.
		final InvestMetropolisDetailsActivity mine = open(InvestMetropolisDetailsActivity.class,
				new Intent().putExtra("borrowId", "104").putExtra("investId", "506"));
		// The button reads 债权转让 only once the investment has loaded, so the click waits for that.
		waitUntil(() -> "债权转让".equals(text(mine, R.id.bid_btn)));
		mine.findViewById(R.id.bid_btn).performClick();
		final Activity form = follow(nextStarted());
		waitUntil(() -> text(form, R.id.n_money_tv).length() > 0);
		assertEquals("投标本金：8000.00元", text(form, R.id.n_money_tv));
		assertEquals("本息合计应收金额：8236.00元", text(form, R.id.d_r_money_tv));

		((EditText) form.findViewById(R.id.d_title_edt)).setText("车辆抵押借款债权转让");
		EditText price = (EditText) form.findViewById(R.id.d_d_money_edt);
		// The reserve price is parsed as a whole number, so the field takes no decimal point.
		assertEquals(InputType.TYPE_CLASS_NUMBER, price.getInputType());
		// 3,000,000,000 is above Integer.MAX_VALUE (2,147,483,647), so the price cannot be read as
		// an int.
		price.setText("3000000000");
		((Spinner) form.findViewById(R.id.d_way_spin)).setSelection(1);
		((Spinner) form.findViewById(R.id.d_dealine_spin)).setSelection(3);
		((EditText) form.findViewById(R.id.d_accept_edt)).setText("chenqi");
		form.findViewById(R.id.bid_btn).performClick();
		// Beyond int range: refused with the field's message.
		assertEquals("请输入转让底价", ShadowToast.getTextOfLatestToast());
		settle();
		price.setText("7900");
		form.findViewById(R.id.bid_btn).performClick();
		assertEquals("请输入转让原因", ShadowToast.getTextOfLatestToast());
		settle();

		((EditText) form.findViewById(R.id.d_reason_edt)).setText("资金周转");
		form.findViewById(R.id.bid_btn).performClick();
		waitUntil(form::isFinishing);
		JSONArray debts = server.state().list("debts");
		// The new debt is the last entry in the server's list.
		JSONObject d = debts.getJSONObject(debts.size() - 1);
		assertEquals("车辆抵押借款债权转让", d.getString("title"));
		assertEquals(7900, d.getDoubleValue("transfer_price"), 0.001);
		// The assignee is stored as user id 6, not as the typed account name.
		assertEquals("6", d.getString("assigneeId"));
		// The deadline option at index 3 gives a three-day transfer: 3 × 86,400,000 ms between
		// start and end.
		assertEquals(3 * 86400000L, d.getLongValue("end_time") - d.getLongValue("time"));
		// The details screen, still open under the form, relabels its button to 转让进行中.
		waitUntil(() -> "转让进行中".equals(text(mine, R.id.bid_btn)));
	}
}
