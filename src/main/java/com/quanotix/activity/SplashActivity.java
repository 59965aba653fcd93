/*
 * Chooses the first screen after launch and then closes the splash. launch reads "isFirst" from
 * "first_pref": on a first run it goes straight to GuideActivity, and otherwise it posts
 * FIRSTLOGIN or UNFIRSTLOGIN to handler after two seconds, depending on whether the current user
 * is logged in. The handler restores or creates the user and switches to the gesture unlock, home
 * or login screen, using the isOpen flag read in onCreate before launch. onDestroy removes any
 * pending message so no switch happens after the splash is gone.
 */
package com.quanotix.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.User;
import com.quanotix.manager.Constant;
import com.quanotix.manager.PersonUtils;
import com.quanotix.manager.UIManager;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Splash first page
 */
@SuppressLint("HandlerLeak")
public class SplashActivity extends BaseActivity {
	private static final int FIRSTLOGIN = 0;
	private static final int UNFIRSTLOGIN = 1;
	private static final boolean ONLINE_SPLASH_ENABLE = false;
	/**
	 * Two seconds, 2000 ms, is how long the splash stays before routing.
	 */
	private static long delayMillis = TimeUnit.SECONDS.toMillis(2);
	boolean isFirst = false;
	/**
	 * "0" is also the value used when the preference is missing or cannot be read.
	 */
	private String isOpen = "0";
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Log.i("SplashActivity", "" + msg.what);
			BaseApplication app = (BaseApplication) getApplication();
			switch (msg.what) {
			// FIRSTLOGIN is posted when the current user is not logged in. A stored user JSON
			// together with a saved gesture pattern restores that user and asks for the gesture,
			// and anything else installs an empty User and routes by its login state.
			case FIRSTLOGIN: {

				SharedPreferences sp = getSharedPreferences(Constant.USER_INFO,
						Context.MODE_PRIVATE);
				String result = sp.getString(Constant.USER_INFO, null);
				if (result != null && app.getLockPatternUtils().savedPatternExists()) {
					User user = JSON.parseObject(result, User.class);

					app.setUser(user);

					UIManager.switcher(SplashActivity.this,
							UnlockGesturePasswordActivity.class);
				} else {
					User user = new User();
					app.setUser(user);
					if (app.getCurrentUser().isLogged()) {// 判断用户是否登陆
						UIManager.switcher(SplashActivity.this,
								HomeMainActivity.class);
					} else {
						UIManager.switcher(SplashActivity.this,
								LoginActivity.class);
					}
				}

				break;
			}
			case UNFIRSTLOGIN: {
				if (app.getCurrentUser().isLogged()) {// 判断用户是否登陆
					// The value "0" sends a logged-in user through the gesture unlock first, and
					// any other stored value goes straight to the home screen.
					if (isOpen.equals("0")) {
						UIManager.switcher(SplashActivity.this,
								UnlockGesturePasswordActivity.class);
					} else {
						UIManager.switcher(SplashActivity.this,
								HomeMainActivity.class);
					}

				} else {
					UIManager.switcher(SplashActivity.this, LoginActivity.class);
				}
				break;
			}

			}

			// finish runs after every message, including an unexpected what value, so the splash
			// never stays behind the next screen.
			finish();
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_splash);
		super.onCreate(savedInstanceState);

		try {
			// Reading isOpen before launch means the delayed handler sees the stored value, and an
			// exception leaves "0" so launch still runs.
			SharedPreferences sp = getSharedPreferences(Constant.IS_OPEN_GESTURE_PWD,
					Context.MODE_PRIVATE);

			isOpen = sp.getString("isOpen", "0");

		} catch (Exception e) {
			e.printStackTrace();
		}

		launch();
	}

	private void launch() {
		BaseApplication app = (BaseApplication) getApplication();
		// 如果是第一次启动，则先进入功能介绍页面
		isFirst = getSharedPreferences("first_pref", MODE_PRIVATE).getBoolean(
				"isFirst", true);
		// A first run skips the delayed routing and goes to the guide at once.
		if (isFirst) {
			goGuide();
		} else {
			if (!app.getCurrentUser().isLogged()) {
				handler.sendEmptyMessageDelayed(FIRSTLOGIN, delayMillis);
			} else {
				handler.sendEmptyMessageDelayed(UNFIRSTLOGIN, delayMillis);
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving during the delay cancels the pending switch.
		handler.removeCallbacksAndMessages(null);
	}

	private void goGuide() {
		// 跳转到功能介绍页
		Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
		finish();
	}

	/**
	 * Shows the welcome image saved by an earlier run, but only when its file is already in the
	 * disk cache, so display never waits for the network. It then asks operation "161" for file
	 * names and preloads the first one to disk, so a newly published image appears on a later
	 * launch rather than this one.
	 */
	private void showWelcomeImage() {
		final SharedPreferences sp = getSharedPreferences("welcome_info",
				Context.MODE_PRIVATE);
		final ImageView image = (ImageView) findViewById(R.id.splash_img);
		final ImageLoader loader = ImageLoader.getInstance();

		String lastUrl = sp.getString("image", null);
		if (!TextUtils.isEmpty(lastUrl)) {
			File file = DiskCacheUtils.findInCache(lastUrl, loader.getDiscCache());
			if (file != null && file.exists()) {
				image.setImageResource(android.R.color.transparent);
				loader.displayImage(lastUrl, image);
			}
		}
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		Map<String, String> params = DataHandler.getNewParameters("161");
		DataHandler.sendSilenceRequest(requestQueue, params, this, new Handler() {

			@Override
			public void handleMessage(Message msg) {
				JSONObject object = (JSONObject) msg.obj;
				String json = object.optString("fileNames");
				// An empty or missing "fileNames" leaves the saved URL unchanged.
				if (TextUtils.isEmpty(json)) {
					return;
				}
				List<String> images = JSON.parseArray(json, String.class);
				if (images != null && !images.isEmpty()) {
					String imageUrl = PersonUtils.getImgPath(images.get(0));
					DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
					builder.cacheOnDisc(true);
					DisplayImageOptions options = builder.build();
					loader.loadImage(imageUrl, options, new SimpleImageLoadingListener() {

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							// The URI is saved only after the image has loaded into the disk
							// cache, so the cache check above finds it on the next launch.
							sp.edit().putString("image", imageUri).commit();
						}

					});
				}
			}

		});
	}
}
