/*
 * Hosts a WebOPTFragment configured for op 126 with the partner title, inside the opt page
 * container.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.quanotix.R;
import com.quanotix.base.WebOPTFragment;

/**
 * 合作伙伴: the page of op 126 (the discovery tile's opt), shown by WebOPTFragment.
 */
public class PartnerActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opt_page);
		// Added only on a fresh start, because after recreation the fragment manager restores the
		// fragment it already holds and a second add would stack a duplicate.
		if (savedInstanceState == null) {
			Fragment fragment = Fragment.instantiate(this, WebOPTFragment.class.getName(),
					WebOPTFragment.configArgs(126, getString(R.string.partner_title)));
			getSupportFragmentManager().beginTransaction().add(R.id.opt_page_container, fragment).commit();
		}
	}
}
