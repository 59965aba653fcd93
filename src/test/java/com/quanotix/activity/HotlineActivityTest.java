/*
 * Checks that the hotline screen shows the number set in the backend's app state, and that tapping
 * it starts a dial intent for that number.
 */
package com.quanotix.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.quanotix.AppTestCase;
import com.quanotix.R;

import org.junit.Test;

public class HotlineActivityTest extends AppTestCase {

	@Test
	public void showsTheNumberTheBackendHoldsAndDialsIt() {
		server.state().obj("app").put("hotline", "400-600-7788");
		final HotlineActivity screen = open(HotlineActivity.class);
		// Waits for the reply's number before checking the whole label.
		waitUntil(() -> text(screen, R.id.hotline_tv).contains("400-600-7788"));
		assertEquals("客服热线 ：400-600-7788", text(screen, R.id.hotline_tv));
		screen.findViewById(R.id.hotline_tv).performClick();
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-600-7788", dial.getDataString());
	}
}
