/*
 * Hosts the app's four main tabs as fragments that a bottom radio group switches between, and
 * checks for an app update at most once every 8 hours. init builds the fragment array and swaps in
 * any fragment the fragment manager already holds under the tags "0" to "3". It then checks the
 * first tab, and onCheckedChanged adds or shows the chosen fragment while hiding the previous one.
 * The cur and last fields carry the selected and shown tab indexes between calls. onNewIntent lets
 * start() pick a tab by its view id.
 */
package com.quanotix.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.User;
import com.quanotix.fragment.design.AccountFragment;
import com.quanotix.fragment.design.DiscoveryFragment;
import com.quanotix.fragment.HomeIndexFragment;
import com.quanotix.fragment.invest.HomeNewInvestFragment;
import com.quanotix.manager.L;
import com.quanotix.manager.UIManager;
import com.quanotix.update.UpdateManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeMainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	/**
	 * The extra holds the view id of a tab RadioButton, not a tab index; 0 means no tab is
	 * requested.
	 */
	public static final String ARGS_TARGET_TAB = "targetTabId";

	public Fragment[] mFragments;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	private RadioGroup bottomRg;
	private Dialog menuDialog;

	/**
	 * cur is the index (0 to 3) of the tab being selected; last is the index of the fragment now
	 * shown, or -1 before any fragment has been shown.
	 */
	private int cur = 0;
	private int last = -1;

	public static void start(Context context, int targetTabId) {
		Intent intent = new Intent(context, HomeMainActivity.class);
		intent.putExtra(ARGS_TARGET_TAB, targetTabId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		// The layout is set before super.onCreate, so it already exists while the base class's
		// creation code runs.
		setContentView(R.layout.act_main);
		super.onCreate(arg0);
	}

	protected void init() {
		super.init();

		fragmentManager = getSupportFragmentManager();
		// Array indexes double as fragment tags and must match the index mapping in
		// onCheckedChanged and getCheckId.
		mFragments = new Fragment[4];

		mFragments[0] = HomeIndexFragment.getInstance();
		mFragments[1] = HomeNewInvestFragment.getInstance();
		mFragments[2] = DiscoveryFragment.newInstance();
		mFragments[3] = AccountFragment.getInstance();

		for (int i = 0; i < mFragments.length; i++) {
			// After a rotation or a restore the fragment manager already holds the tagged tab.
			Fragment restored = fragmentManager.findFragmentByTag(Integer.toString(i));
			if (restored != null)
				mFragments[i] = restored;
			// Retained fragments keep their instance across configuration changes instead of being
			// recreated.
			mFragments[i].setRetainInstance(true);
		}

		bottomRg = (RadioGroup) findViewById(R.id.main_tab_group);
		bottomRg.setOnCheckedChangeListener(this);
		RadioButton radio = (RadioButton)findViewById(R.id.tab_index);
		// Checking the first tab fires onCheckedChanged, which puts fragment 0 on screen.
		radio.setChecked(true);
		initUpdate();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		int targetTabId = intent.getIntExtra(ARGS_TARGET_TAB, 0);
		if (targetTabId != 0) {
			// The extra is treated as a view id in this layout and cast to RadioButton; an id not
			// found here is ignored.
			View radioTab = findViewById(targetTabId);
			if (radioTab != null) {
				((RadioButton) radioTab).setChecked(true);
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Mapping: tab_index→0, tab_invest→1, tab_account→2, tab_more→3. An unknown id leaves cur
		// unchanged, so the current fragment is simply shown again.
		switch (checkedId) {
		case R.id.tab_index:
			cur = 0;
			break;
		case R.id.tab_invest:
			cur = 1;
			break;
		case R.id.tab_account:
			cur = 2;
			break;
		case R.id.tab_more:
			if (User.isLogin()) {
				cur = 3;
			} else {
				// Rechecking the previous tab re-enters this method for that tab, which hides and
				// shows the same fragment. The return then skips the switch to tab_more.
				bottomRg.check(getCheckId(cur));
				UIManager.getLoginDialog(this, R.string.please_login_expired);
				return;
			}
			break;
		}
		fragmentTransaction = fragmentManager.beginTransaction();
		// The tag is the tab index, so a missing tag means this tab's fragment was never added and
		// must be added rather than shown.
		if (fragmentManager.findFragmentByTag(Integer.toString(cur)) == null) {
			if (last >= 0) {
				fragmentTransaction.hide(mFragments[last]);
			}
			fragmentTransaction.add(R.id.fragment1, mFragments[cur],
					Integer.toString(cur));
		} else {
			// last is -1 here on the first call after a restore, which finds the restored fragment.
			if (last >= 0) {
				fragmentTransaction.hide(mFragments[last]);
			}
			fragmentTransaction.show(mFragments[cur]);
		}
		
		fragmentTransaction.commit();
		// Recorded after commit so the next switch knows which fragment to hide.
		last = cur;
	}

	protected void initUpdate() {
		SharedPreferences sp = getSharedPreferences("updatetime", Context.MODE_PRIVATE);
		// A missing timestamp reads as 0, so the first run always passes the check below.
		long preUpdateTime = sp.getLong("lastAppeared", 0);
		long currentTime = System.currentTimeMillis();
		
		// check for updates at most every 8 hours
		if(currentTime - preUpdateTime >= 8L * 60 * 60 * 1000){

		RequestQueue requen = Volley.newRequestQueue(this);

		Map<String, String> mp = DataHandler.getNewParameters("127");
		mp.put("deviceType", "1");
		DataHandler.sendTrueRequest(requen, mp, this, new Handler() {

			@Override
			public void handleMessage(Message msg) {
				L.v(msg.obj.toString());
				JSONObject job = (JSONObject) msg.obj;
				// The response's "path" goes to UpdateManager and its "code" to checkUpdate. If
				// "code" is missing, a JSONException is printed and no update check runs.
				UpdateManager manager = new UpdateManager(HomeMainActivity.this, job.optString("path"));
	
				try {
					manager.checkUpdate(job.getInt("code"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, false);
		}
	}
	
	/**
	 * Inverse of the mapping in onCheckedChanged; any index other than 1 to 3 falls back to
	 * tab_index.
	 */
	private int getCheckId(int index) {
		int checkId;
		switch (index) {
		case 1:
			checkId = R.id.tab_invest;
			break;
		case 2:
			checkId = R.id.tab_account;
			break;
		case 3:
			checkId = R.id.tab_more;
			break;
		default:
			checkId = R.id.tab_index;
			break;
		}
		return checkId;
	}

	/**
	 * Back does not finish the activity; it shows an exit action sheet whose confirm button
	 * dismisses it and calls the application's exit(1).
	 */
	public void onBackPressed() {
		View view = View.inflate(this, R.layout.layout_actionsheet_exit, null);
		menuDialog = UIManager.getActionSheet(this, view);
		menuDialog.show();

		Button exit_ok_bt = (Button) menuDialog.getWindow().findViewById(
				R.id.exit_ok_bt);

		exit_ok_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (menuDialog != null) {
					menuDialog.dismiss();
				}
				((BaseApplication) getApplication()).exit(1);
			}
		});
	}
	
	/**
	 * Relies on slot 0 holding a HomeIndexFragment, and on slot 1 holding a HomeNewInvestFragment
	 * for the method below.
	 */
	public void updateDebtData() {
		((HomeIndexFragment)mFragments[0]).dataUpdate(1);
	}
	
	public void updateListDebtData() {
		((HomeNewInvestFragment)mFragments[1]).dataUpdate(2);
	}
}
