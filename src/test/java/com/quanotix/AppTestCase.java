package com.quanotix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.quanotix.entity.User;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.function.BooleanSupplier;

import backend.StubServer;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Base of the job tests: the backend stand-in runs in the test JVM on the port of the app's
 * server_url setting, and every test starts from its seed data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected static StubServer server;

	@Before
	public void startServer() throws Exception {
		if (server == null) {
			int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
			server = StubServer.start(port);
		}
		// Runs before every test, so data a test changed never leaks into the next one.
		server.reset();
		// ButterKnife turns taps off until the looper runs; a test that ended right after a tap
		// must not leave them off for the next one.
		Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
		enabled.setAccessible(true);
		enabled.setBoolean(null, true);
	}

	/** Logs the seed user in as LoginActivity leaves it. */
	protected User login(String userId) {
		// The user is parsed again from its JSON, so the app holds its own User object, not the
		// server's record.
		User user = JSON.parseObject(server.user(userId).toJSONString(), User.class);
		BaseApplication.getInstance().setUser(user);
		return user;
	}

	/** Runs the main looper until the condition holds (replies arrive on Volley's threads). */
	protected static void waitUntil(BooleanSupplier condition) {
		// At 20 ms a round, 500 rounds wait about 10 s before failing.
		for (int i = 0; i < 500; i++) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean())
				return;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// Checked once more after the last sleep, so a condition met during the final 20 ms still
		// passes.
		assertTrue("timed out waiting", condition.getAsBoolean());
	}

	/** Lets pending replies arrive and be handled. */
	protected static void settle() {
		// About 0.5 s in 25 rounds, then a last idle for replies that arrived during the final
		// sleep.
		for (int i = 0; i < 25; i++) {
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		ShadowLooper.idleMainLooper();
	}

	protected static <T extends Activity> T open(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
		// setClass replaces any component the intent already names, so callers only supply the
		// extras.
		return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
	}

	/** The next activity the app started, or null. */
	protected static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens the activity the app started last, as the system would. */
	@SuppressWarnings("unchecked")
	protected static Activity follow(Intent intent) throws ClassNotFoundException {
		// Needs an explicit component. An intent without one fails here.
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** Whether every request the screen has sent was answered and handled. */
	protected static boolean answered(Activity screen) {
		try {
			// getDeclaredField only sees the screen's own class, so the queue field "requen" must
			// be declared there and not in a superclass.
			Field queue = screen.getClass().getDeclaredField("requen");
			queue.setAccessible(true);
			Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
			current.setAccessible(true);
			Set<?> requests = (Set<?>) current.get(queue.get(screen));
			// Volley's threads change this set, so it is read under its own lock.
			synchronized (requests) {
				return requests.isEmpty();
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
