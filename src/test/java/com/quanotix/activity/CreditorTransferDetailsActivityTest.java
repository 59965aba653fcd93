/*
 * Opens debt 401's transfer record from the debt details screen as two different users and checks
 * how it reads for each side.
 */
package com.quanotix.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quanotix.AppTestCase;
import com.quanotix.R;

import org.junit.Test;

public class CreditorTransferDetailsActivityTest extends AppTestCase {

	/**
	 * Waits for the debt title and then for the record title, so both replies have been handled.
	 */
	private Activity record(String userId) throws Exception {
		login(userId);
		final InvestDebtDetailsActivity debt = open(InvestDebtDetailsActivity.class, new Intent().putExtra("id", 401L));
		waitUntil(() -> text(debt, R.id.d_title_tv).length() > 0);
		debt.findViewById(R.id.top_right_tv).performClick();
		final Activity record = follow(nextStarted());
		waitUntil(() -> text(record, R.id.creditor_transfer_transferTitle).length() > 0);
		return record;
	}

	@Test
	public void theTransferRecordAsEachSideSeesIt() throws Exception {
		// User 1 sees the row naming the transferor.
		Activity bidder = record("1");
		assertEquals(View.VISIBLE, bidder.findViewById(R.id.creditor_transfer_transfer_er_mc).getVisibility());
		assertEquals("chenqi", text(bidder, R.id.creditor_transfer_transfer_er));
		assertEquals("小微企业设备采购借款", text(bidder, R.id.creditor_transfer_transferTitle));
		assertEquals("￥30,000.00", text(bidder, R.id.creditor_transfer_receiveCorpus));
		assertEquals("￥24,500.00", text(bidder, R.id.creditor_status_transferBP));
		assertEquals("急需资金周转", text(bidder, R.id.creditor_status_transferReason));

		// User 6 is the transferor: the name row is hidden, and the received principal shows
		// 25,000 rather than 30,000.
		Activity transferor = record("6");
		assertEquals(View.GONE, transferor.findViewById(R.id.creditor_transfer_transfer_er_mc).getVisibility());
		assertEquals("￥25,000.00", text(transferor, R.id.creditor_transfer_receiveCorpus));
	}
}
