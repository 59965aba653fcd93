/*
 * Opens BorrowInfoActivity for product 1 and covers two users. User 1 reads the product's ranges,
 * opens its description and applies, first with an amount below the range and then with a valid
 * one. User 2, whose mail is not activated, is sent to EnAbleUserActivity instead and sends an
 * activation mail.
 */
package com.quanotix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.quanotix.AppTestCase;
import com.quanotix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BorrowInfoActivityTest extends AppTestCase {

	private BorrowInfoActivity product() {
		final BorrowInfoActivity info = open(BorrowInfoActivity.class,
				new Intent().putExtra("id", "1").putExtra("title", "借款产品"));
		// The apply button being enabled is taken as the sign that the product has loaded.
		waitUntil(() -> info.findViewById(R.id.top_right_ll).isEnabled());
		return info;
	}

	@Test
	public void readTheProductAndApply() throws Exception {
		login("1");
		BorrowInfoActivity info = product();
		// The product allows 3,000 to 500,000, which the next steps test against.
		assertTrue(text(info, R.id.amount_range).endsWith("￥3,000 - 500,000元"));
		assertTrue(text(info, R.id.review_range).contains("1.身份认证"));
		assertTrue(text(info, R.id.opt_range).contains("2.车辆认证"));
		info.findViewById(R.id.cpms).performClick();
		Activity descrip = follow(nextStarted());
		assertTrue(text(descrip, R.id.descrip_tv).startsWith("信用借款：无需抵押"));

		info.findViewById(R.id.top_right_ll).performClick();
		Activity apply = follow(nextStarted());
		((EditText) apply.findViewById(R.id.borrow_amount_edt)).setText("1000");
		((EditText) apply.findViewById(R.id.borrow_period_edt)).setText("12");
		((EditText) apply.findViewById(R.id.borrow_purpose_edt)).setText("店面装修");
		apply.findViewById(R.id.borrow_submit_btn).performClick();
		// 1000 is under 3,000, so the form shows a toast and stays open.
		waitUntil(() -> "借款金额须在3,000 - 500,000元之间".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) apply.findViewById(R.id.borrow_amount_edt)).setText("20000");
		apply.findViewById(R.id.borrow_submit_btn).performClick();
		waitUntil(apply::isFinishing);
		JSONObject loan = server.state().list("loanApplies").getJSONObject(0);
		assertEquals("1", loan.getString("userId"));
		assertEquals(20000.0, loan.getDoubleValue("amount"), 0);
		assertEquals(12, loan.getIntValue("period"));
	}

	@Test
	public void anInactiveMailIsActivatedFirst() throws Exception {
		login("2");
		// For user 2, applying leads to activation instead of the form.
		product().findViewById(R.id.top_right_ll).performClick();
		final Activity enable = follow(nextStarted());
		assertEquals(EnAbleUserActivity.class, enable.getClass());
		waitUntil(() -> "注册邮箱:lisi@example.com".equals(text(enable, R.id.email)));
		enable.findViewById(R.id.bn_activate).performClick();
		waitUntil(() -> server.user("2").getIntValue("activationMails") == 1);
	}
}
