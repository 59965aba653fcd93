/*
 * Lists the "more" screens and opens the one tapped. The tapped row's position picks a class from
 * a parallel array. BorrowInfoActivity gets a parameter map. Other activities open with no extras.
 * Fragment classes run inside CommonActivity with the arguments their own factories build.
 */
package com.quanotix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quanotix.R;
import com.quanotix.base.CommonActivity;
import com.quanotix.fragment.CenterHallFragment;
import com.quanotix.fragment.HomeAccountFragment;
import com.quanotix.fragment.HomeInvestVPFragment;
import com.quanotix.fragment.HomeTransferFragment;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.UIManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 更多: the screens that nothing else opens
 */
public class MoreActivity extends BaseActivity {

	/** The loan product BorrowInfoActivity shows (its extra "id") */
	private static final String BORROW_PRODUCT_ID = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		TitleManager.showTitle(this, null, R.string.more_title, true, 0, R.string.tv_back, 0);

		// Labels and targets are matched by index, so targets needs an entry at every label
		// position, in the same order.
		final String[] labels = getResources().getStringArray(R.array.more_items);
		// Same order as the labels of R.array.more_items; fragments are hosted in CommonActivity.
		final Class<?>[] targets = {AboutActivity.class, HomeAccountFragment.class, CenterHallFragment.class,
				HomeInvestVPFragment.class, HomeTransferFragment.class, FinancialBillsActivity.class,
				WaitFullBidActivity.class, ShowIncomeActivity.class, ViewRulesActivity.class, BorrowInfoActivity.class};
		ListView list = (ListView) findViewById(R.id.more_list);
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.item_more_row, labels));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Class<?> target = targets[position];
				// BorrowInfoActivity gets the fixed product id and the tapped row's own label as
				// its title.
				if (target == BorrowInfoActivity.class) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("id", BORROW_PRODUCT_ID);
					map.put("title", labels[position]);
					UIManager.switcher(MoreActivity.this, target, map);
				} else if (Activity.class.isAssignableFrom(target)) {
					// Any other Activity subclass in the array opens with no extras.
					UIManager.switcher(MoreActivity.this, target);
				} else {
					// The fragments with factories take their arguments (no title bar; the transfer list
					// follows BusTransfer).
					Bundle args = target == HomeTransferFragment.class ? HomeTransferFragment.getInstance().getArguments()
							: target == HomeInvestVPFragment.class ? HomeInvestVPFragment.getInstance().getArguments()
							: target == HomeAccountFragment.class ? HomeAccountFragment.getInstance().getArguments() : null;
					// CenterHallFragment has no factory, so it is hosted with null arguments.
					CommonActivity.start(MoreActivity.this, target, args);
				}
			}
		});
	}
}
