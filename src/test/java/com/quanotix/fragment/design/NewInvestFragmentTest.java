/*
 * Tests the new-member bid screen NewInvestFragment. openNewBid starts it the way a row of product
 * 10 does, with the event-bus flag and the bid id in its arguments, and waits for the description
 * to load. The test checks that an early tap does nothing, then the bid's title, progress, trial
 * gold and records for one user, and a hidden bid area for bid 202. For a user without a custody
 * account it checks that a warning dialog appears instead of a new screen.
 */
package com.quanotix.fragment.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.base.CommonActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class NewInvestFragmentTest extends AppTestCase {

	/** Opens the new-member bid as a 我的都汇盈 row of product 10 does. */
	public static Activity openNewBid(String id) throws Exception {
		Bundle args = new Bundle();
		NewInvestFragment.enableEventBus(args);
		args.putString("id", id);
		CommonActivity.start(RuntimeEnvironment.getApplication(), NewInvestFragment.class, args);
		final Activity screen = follow(nextStarted());
		// The description is filled only from the reply, so its text marks the bid as loaded.
		waitUntil(() -> text(screen, R.id.desc).length() > 0);
		return screen;
	}

	@Test
	public void showsTheBidWithTheTrialGoldOrAsksToOpenAnAccount() throws Exception {
		login("1");
		// A tap before the bid's reply is in does nothing.
		synchronized (server) {
			CommonActivity.startWithId(RuntimeEnvironment.getApplication(), NewInvestFragment.class, "201");
			Activity early = follow(nextStarted());
			ShadowLooper.idleMainLooper();
			early.findViewById(R.id.btnBid).performClick();
			assertNull(nextStarted());
		}
		Activity screen = openNewBid("201");
		assertEquals("新会员尊享标第12期\n到期还本付息", text(screen, R.id.title));
		assertEquals("7%\n投标进度", text(screen, R.id.schedule));
		assertEquals("您还剩 3000 元体验金可投", text(screen, R.id.giveGold));
		// Two records and the line between them.
		assertEquals(3, ((ViewGroup) screen.findViewById(R.id.recordContainer)).getChildCount());
		// Names in the records are masked after the first letter.
		assertEquals("z***", text(((ViewGroup) screen.findViewById(R.id.recordContainer)).getChildAt(0), R.id.name));

		// Bid 202 shows no bid area at all.
		assertEquals(View.GONE, openNewBid("202").findViewById(R.id.n_bid_lay).getVisibility());

		// lisi has trial gold but no custody account yet.
		login("2");
		screen = openNewBid("201");
		assertEquals("开户送 5000 元体验金", text(screen, R.id.giveGold));
		ShadowLooper.idleMainLooper();
		screen.findViewById(R.id.btnBid).performClick();
		assertEquals("您未开通资金托管账号", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.warn_content_tv));
		// Only the dialog appears; no screen is started.
		assertNull(nextStarted());
		settle();
	}
}
