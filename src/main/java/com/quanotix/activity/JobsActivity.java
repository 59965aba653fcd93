/*
 * Shows the jobs page. onCreate sets a container layout and, only on a fresh start, adds a
 * WebOPTFragment configured for op 125 with the jobs title. After recreation the fragment manager
 * restores the fragment it already has, so none is added twice.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.quanotix.R;
import com.quanotix.base.WebOPTFragment;

/**
 * 招贤纳士: the page of op 125 (the discovery tile's opt), shown by WebOPTFragment.
 */
public class JobsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opt_page);
		if (savedInstanceState == null) {
			Fragment fragment = Fragment.instantiate(this, WebOPTFragment.class.getName(),
					WebOPTFragment.configArgs(125, getString(R.string.jobs_title)));
			getSupportFragmentManager().beginTransaction().add(R.id.opt_page_container, fragment).commit();
		}
	}
}
