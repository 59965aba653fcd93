package com.quanotix.manager;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.base.MySingleton;
import com.quanotix.base.ParentEntity;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.User;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Reloads the logged-in user from the server and tells the registered views
 * (refresh(error, msg): -1 success, -2 login expired, otherwise msg to show).
 */
public class UserRefreshManager {

	public interface Refresh {
		void refresh(int error, String msg);
	}

	private static UserRefreshManager instance;

	/**
	 * Views never unregister, so they are held weakly; a view is added once.
	 */
	private final List<WeakReference<Refresh>> mViews = new ArrayList<WeakReference<Refresh>>();

	/**
	 * Synchronized so that two threads never create two instances. The views list is not
	 * synchronized; Volley delivers replies on the main thread, where the list is used.
	 */
	public static synchronized UserRefreshManager getInstance() {
		if (instance == null)
			instance = new UserRefreshManager();
		return instance;
	}

	public void addView(Refresh view) {
		// Compared by identity; a cleared reference never matches a live view.
		for (WeakReference<Refresh> ref : mViews) {
			if (ref.get() == view)
				return;
		}
		mViews.add(new WeakReference<Refresh>(view));
	}

	/**
	 * Refreshes the user (op 304 by id); the reply's user replaces the current one, keeping the
	 * password held locally.
	 */
	public void loginVerify() {
		final BaseApplication app = BaseApplication.getInstance();
		// A logged-out user gets LOGIN_EXPIRED at once, without any request.
		if (!app.getCurrentUser().isLogged()) {
			refresh(ParentEntity.LOGIN_EXPIRED, app.getString(R.string.please_login_expired));
			return;
		}
		Map<String, String> params = DataHandler.getNewParameters(304);
		params.put("id", app.getCurrentUser().getId());
		JsonObjectRequest request = new JsonObjectRequest(DataHandler.getBuildUrl(params), null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						int error = JSONManager.getError(response);
						if (error == ParentEntity.OK) {
							User user = JSON.parseObject(response.optJSONObject("user").toString(), User.class);
							user.setPwd(app.getCurrentUser().getPwd());
							app.setUser(user);
						}
						// Views are told on every reply, success or not, with the server's error
						// and msg.
						refresh(error, JSONManager.getMsg(response));
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A network failure reports FAIL_NO_NET with Volley's error text.
						refresh(Constant.FAIL_NO_NET, DataHandler.getErrorMsg(error));
					}
				});
		MySingleton.getInstance(app).getRequestQueue().add(request);
	}

	public void refresh(int error, String msg) {
		// Iterates a copy, so cleared references can be removed and a view may register during its
		// callback without a ConcurrentModificationException.
		for (WeakReference<Refresh> ref : new ArrayList<WeakReference<Refresh>>(mViews)) {
			Refresh view = ref.get();
			if (view == null)
				mViews.remove(ref);
			else
				view.refresh(error, msg);
		}
	}

	/**
	 * The current user was changed in place (e.g. a new head image): saves it and tells the
	 * views.
	 */
	public void updateUserInfo(int error, String msg) {
		BaseApplication app = BaseApplication.getInstance();
		// setUser gets the current object itself, so its in-place changes are stored.
		app.setUser(app.getCurrentUser());
		refresh(error, msg);
	}
}
