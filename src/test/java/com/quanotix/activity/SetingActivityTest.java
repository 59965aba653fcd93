package com.quanotix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.view.SwitchButton;

import org.junit.Test;

public class SetingActivityTest extends AppTestCase {

	@Test
	public void switchesShowAndKeepTheBackendsSettings() {
		login("1");
		SetingActivity screen = open(SetingActivity.class);
		final SwitchButton invest = (SwitchButton) screen.findViewById(R.id.set_licai);
		final SwitchButton bill = (SwitchButton) screen.findViewById(R.id.set_zhangdan);
		SwitchButton activity = (SwitchButton) screen.findViewById(R.id.set_huodong);
		// zhangsan's seed: bills off, the others on; showing them sends them back, so the taps
		// wait for those replies
		waitUntil(() -> answered(screen) && invest.isChecked() && !bill.isChecked());
		assertTrue(activity.isChecked());

		final JSONObject push = server.user("1").getJSONObject("push");
		// each toggle sends all three settings, so the next waits for the first to be kept
		bill.performClick();
		waitUntil(() -> push.getIntValue("billPush") == 1);
		activity.performClick();
		waitUntil(() -> push.getIntValue("activityPush") == 0);
		// The untouched setting is sent back unchanged.
		assertEquals(1, push.getIntValue("investPush"));

		// A new screen reads the settings from the backend, so both changes must show there.
		SetingActivity again = open(SetingActivity.class);
		final SwitchButton bill2 = (SwitchButton) again.findViewById(R.id.set_zhangdan);
		waitUntil(bill2::isChecked);
		assertFalse(((SwitchButton) again.findViewById(R.id.set_huodong)).isChecked());
	}
}
