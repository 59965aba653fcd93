package com.quanotix.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.quanotix.AppTestCase;
import com.quanotix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FinancialBillsActivityTest extends AppTestCase {

	@Test
	public void filtersAndSearchNarrowTheBills() {
		login("1");
		FinancialBillsActivity bills = open(FinancialBillsActivity.class);
		final ListView list = (ListView) bills.findViewById(R.id.lv_financial_list);
		Spinner repay = (Spinner) bills.findViewById(R.id.lv_financial_isRepay);
		Spinner overdue = (Spinner) bills.findViewById(R.id.lv_financial_isOverdue);
		// The list view adds a header and a footer row.
		waitUntil(() -> answered(bills) && list.getCount() - 2 == 3);
		repay.setSelection(1);
		waitUntil(() -> answered(bills) && list.getCount() - 2 == 1);
		// With the repay filter at index 1 only one bill is left, and the row after the header
		// must show it as unpaid.
		assertEquals("未收款", text(list.getChildAt(1), R.id.status));
		// A change may send the same request twice, and replies may arrive out of order: each
		// change waits for all of its replies before the next.
		repay.setSelection(0);
		waitUntil(() -> answered(bills) && list.getCount() - 2 == 3);
		overdue.setSelection(2);
		// No bill matches this overdue filter, so the list holds only the header and footer, and a
		// toast reports the empty result.
		waitUntil(() -> answered(bills) && list.getCount() - 2 == 0);
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
		overdue.setSelection(0);
		waitUntil(() -> answered(bills) && list.getCount() - 2 == 3);
		((EditText) bills.findViewById(R.id.lv_financial_edit)).setText("第2期");
		// The search text narrows the three bills to one, the bill whose id the click below must
		// pass.
		waitUntil(() -> answered(bills) && list.getCount() - 2 == 1);
		// Position 1 is the first bill, because the header row takes position 0.
		list.performItemClick(list.getChildAt(1), 1, list.getAdapter().getItemId(1));
		Intent detail = nextStarted();
		assertEquals(FinancialBillDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("602", detail.getStringExtra("billId"));
	}
}
