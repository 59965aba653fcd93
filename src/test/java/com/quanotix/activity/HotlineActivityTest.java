package com.quanotix.activity;

import static org.junit.Assert.assertEquals;

import com.quanotix.AppTestCase;
import com.quanotix.R;

import org.junit.Test;

public class HotlineActivityTest extends AppTestCase {

	@Test
	public void showsTheNumberTheBackendHolds() {
		server.state().obj("app").put("hotline", "400-600-7788");
		final HotlineActivity screen = open(HotlineActivity.class);
		waitUntil(() -> text(screen, R.id.hotline_tv).contains("400-600-7788"));
		assertEquals("客服热线 ：400-600-7788", text(screen, R.id.hotline_tv));
	}
}
