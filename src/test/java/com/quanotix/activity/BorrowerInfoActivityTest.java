/*
 * From loan 102, tapping the borrower's head opens BorrowerInfoActivity, whose fields are checked
 * against the seed borrower.
 */
package com.quanotix.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.quanotix.AppTestCase;
import com.quanotix.R;

import org.junit.Test;

public class BorrowerInfoActivityTest extends AppTestCase {

	@Test
	public void theLoansBorrowerHeadOpensTheProfile() throws Exception {
		login("1");
		final InvestMetropolisDetailsActivity loan = open(InvestMetropolisDetailsActivity.class,
				new Intent().putExtra("borrowId", "102"));
		waitUntil(() -> text(loan, R.id.m_title_tv).length() > 0);
		loan.findViewById(R.id.m_rvtn_two).performClick();
		loan.findViewById(R.id.w_head_img).performClick();
		final BorrowerInfoActivity borrower = (BorrowerInfoActivity) follow(nextStarted());
		// The name is shown masked, with only the first character visible.
		waitUntil(() -> "赵***".equals(text(borrower, R.id.borrower_info_name)));
		assertEquals("上海 浦东新区", text(borrower, R.id.borrower_info_address));
		assertEquals("硕士及以上", text(borrower, R.id.borrower_info_culture));
		assertEquals("有车无贷款", text(borrower, R.id.borrower_info_car));
	}
}
