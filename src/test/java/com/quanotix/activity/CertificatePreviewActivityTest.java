/*
 * On loan 102's audit list, an item still under review opens nothing, while a passed item opens
 * CertificatePreviewActivity with its image, name and status.
 */
package com.quanotix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.quanotix.AppTestCase;
import com.quanotix.R;

import org.junit.Test;

public class CertificatePreviewActivityTest extends AppTestCase {

	@Test
	public void opensThePassedAuditItemsOfALoan() throws Exception {
		login("1");
		InvestMetropolisDetailsActivity loan = InvestMetropolisDetailsActivityTest.openLoan("102");
		ListView audits = (ListView) loan.findViewById(R.id.b_subject_lv);
		// 信用报告 is still being checked: nothing to preview.
		audits.performItemClick(audits.getChildAt(2), 2, 2);
		assertNull(nextStarted());

		// Item 1 passes its image path as image_filename to the preview.
		audits.performItemClick(audits.getChildAt(1), 1, 1);
		Intent next = nextStarted();
		assertEquals("/files/audit/work.png", next.getStringExtra("image_filename"));
		Activity preview = follow(next);
		assertEquals(CertificatePreviewActivity.class, preview.getClass());
		assertEquals("工作认证", text(preview, R.id.certificate_name_tv));
		assertEquals("已通过", text(preview, R.id.certificate_status_tv));
	}
}
