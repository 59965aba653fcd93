/*
 * Displays the repayment-history layout under a title bar reading "历史还款情况" with a back label.
 * onCreate sets only the layout and the title bar and sends no request.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.quanotix.R;
import com.quanotix.adapter.BorrowdeslistAdapter;
import com.quanotix.entity.Borrowdeslist;
import com.quanotix.manager.TitleManager;

import java.util.LinkedList;
import java.util.Map;

public class BorrowdeslistActivity extends BaseActivity {

	private LinkedList<Borrowdeslist> listbdl;
	public BorrowdeslistAdapter bdldapter;
	private ListView lv_borrowdes_list;
	private RequestQueue requen;
	private Map<String, String> BorrowDesMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivty_borrdes_list);
		TitleManager.showTitle(this, null, "历史还款情况", true, 0,R.string.tv_back, 0);
	}
}
