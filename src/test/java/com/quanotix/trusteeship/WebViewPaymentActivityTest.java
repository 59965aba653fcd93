/*
 * Tests WebViewPaymentActivity and provides payPage, which the other trusteeship tests use to
 * follow the app onto the payment page. The page counts as done only after its WebViewClient is
 * told that the gateway URL finished loading. Leaving before that gives RESULT_CANCELED and no
 * event. Leaving after it gives RESULT_OK and one BusRechOrWith event on the default EventBus,
 * which Listener counts.
 */
package com.quanotix.trusteeship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.quanotix.AppTestCase;
import com.quanotix.R;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.BusRechOrWith;

import de.greenrobot.event.EventBus;

import org.junit.Test;

public class WebViewPaymentActivityTest extends AppTestCase {

	/** The payment page the app started for this type, once its form has reached the gateway. */
	public static Activity payPage(String type) throws Exception {
		final Intent[] next = new Intent[1];
		waitUntil(() -> (next[0] = nextStarted()) != null);
		assertEquals(WebViewPaymentActivity.class.getName(), next[0].getComponent().getClassName());
		assertEquals(type, next[0].getStringExtra("type"));
		Activity pay = follow(next[0]);
		WebView web = (WebView) pay.findViewById(R.id.pay_webview);
		// Robolectric performs no real page load, so onPageFinished is called by hand with the
		// gateway URL. The test below shows that only after this does leaving the page count as
		// success.
		shadowOf(web).getWebViewClient().onPageFinished(web, DataHandler.DOMAIN + "/pay/gateway");
		return pay;
	}

	public static class Listener {
		/**
		 * Counts BusRechOrWith posts. greenrobot EventBus finds the public onEvent method by its
		 * name, so that name and signature must stay.
		 */
		int events;

		public void onEvent(BusRechOrWith e) {
			events++;
		}
	}

	@Test
	public void showsTheFormAndReturnsToItsCallerWhenDone() throws Exception {
		Listener listener = new Listener();
		EventBus.getDefault().register(listener);
		try {
			Intent intent = new Intent().putExtra("type", PayManager.TYPE_RECHARGE).putExtra("html", "<form action=\"/pay/gateway\"></form>");
			// This first screen is left before any page has finished, so it must cancel without
			// posting an event.
			WebViewPaymentActivity early = open(WebViewPaymentActivity.class, intent);
			assertEquals("充值", text(early, R.id.top_title_tv));
			assertTrue(shadowOf((WebView) early.findViewById(R.id.pay_webview)).getLastLoadDataWithBaseURL().data.contains("/pay/gateway"));
			early.findViewById(R.id.top_left_ll).performClick();
			assertEquals(Activity.RESULT_CANCELED, shadowOf(early).getResultCode());
			assertEquals(0, listener.events);

			WebViewPaymentActivity pay = open(WebViewPaymentActivity.class, intent);
			WebView web = (WebView) pay.findViewById(R.id.pay_webview);
			shadowOf(web).getWebViewClient().onPageFinished(web, DataHandler.DOMAIN + "/pay/gateway");
			assertFalse(pay.isFinishing());
			pay.findViewById(R.id.top_left_ll).performClick();
			assertTrue(pay.isFinishing());
			assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
			assertEquals(1, listener.events);
		} finally {
			// Unregisters in finally so that a failing assert does not leave the listener on the
			// shared default bus for later tests.
			EventBus.getDefault().unregister(listener);
		}
	}
}
