package com.quanotix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quanotix.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * README's start command: launches SplashActivity against the backend stand-in, past the splash
 * delay, and follows the app from screen to screen (a first launch: the guide, then its last
 * page's button, then the login screen). Prints each screen and writes a screenshot under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

	@Test
	public void start() throws Exception {
		Activity screen = open(SplashActivity.class);
		show(screen, 0);
		// At most two hops: splash to guide, then guide to login.
		for (int step = 1; step <= 2; step++) {
			// Moves the clock 3 s so the splash delay runs out and the next screen is started.
			ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
			Intent next = nextStarted();
			if (next == null)
				break;
			screen = follow(next);
			settle();
			show(screen, step);
			ViewPager guide = (ViewPager) screen.findViewById(R.id.guide_pager);
			if (guide != null) {
				// Swipes to the guide's last page and taps its button.
				guide.setCurrentItem(guide.getAdapter().getCount() - 1);
				ShadowLooper.idleMainLooper();
				// Several guide pages exist as children at once, but only the button that is
				// visible gets tapped.
				for (int i = 0; i < guide.getChildCount(); i++) {
					View enter = guide.getChildAt(i).findViewById(R.id.guide_enter_btn);
					if (enter.getVisibility() == View.VISIBLE)
						enter.performClick();
				}
			}
		}
	}

	private static void show(Activity screen, int step) throws Exception {
		View root = screen.getWindow().getDecorView();
		// NATIVE graphics mode makes this draw real pixels. The decor view is already laid out by
		// setup(), so its size is not zero.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Written relative to the working directory, so target/ must exist when this runs.
		String file = "target/start-" + step + "-" + screen.getClass().getSimpleName() + ".png";
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen " + step + ": " + screen.getClass().getName() + " (" + file + ")");
	}
}
