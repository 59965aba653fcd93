package com.quanotix.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.quanotix.activity.BaseActivity;

/**
 * Shows one fragment, given its class and arguments, on the whole screen; the fragment draws its
 * own title bar.
 */
public class CommonActivity extends BaseActivity {

	private static final String EXTRA_FRAGMENT = "fragment";
	private static final String EXTRA_ARGS = "args";

	public static void start(Context context, Class<?> fragment) {
		start(context, fragment, null);
	}

	/**
	 * args may be null; context need not be an activity.
	 */
	public static void start(Context context, Class<?> fragment, Bundle args) {
		Intent intent = new Intent(context, CommonActivity.class);
		// Only the class name travels in the intent; Fragment.instantiate then needs a public
		// no-argument constructor.
		intent.putExtra(EXTRA_FRAGMENT, fragment.getName());
		if (args != null)
			intent.putExtra(EXTRA_ARGS, args);
		// A context that is not an activity has no task to start in, so the new task flag is
		// required.
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * The fragment reads id from getArguments().getString("id").
	 */
	public static void startWithId(Context context, Class<?> fragment, String id) {
		start(context, fragment, HP_Fragment.putId(new Bundle(), id));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On re-creation the fragment manager restores the fragment itself; adding it again would
		// stack a second copy.
		if (savedInstanceState == null) {
			Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT),
					getIntent().getBundleExtra(EXTRA_ARGS));
			// No layout of its own: the fragment goes straight into the content root and fills the
			// screen.
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		}
	}
}
