/*
 * Turns parameter maps into Volley requests to the backend and routes each reply to dialogs,
 * toasts and the caller's Handler. A caller gets a LinkedHashMap from getNewParameters, adds its
 * fields, and passes it with a RequestQueue to one of the send methods. The GET variants encode
 * the map through getBuildUrl, and the POST variant sends it as form fields. checkReply screens
 * each reply by its error field and shows the login dialog or the msg. errorListener handles
 * network failures: it dismisses any loading dialog and toasts a text chosen by getErrorMsg.
 */
package com.quanotix.engine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Base64;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.base.ParentEntity;
import com.quanotix.manager.ToastManager;
import com.quanotix.manager.UIManager;
import com.quanotix.pulltorefresh.PullToRefreshListView;
import com.quanotix.trusteeship.PayManager;
import com.quanotix.view.LoadStatusBoxBase;
import com.quanotix.view.XListView;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the requests to the app's backend and delivers the replies to the callers' handlers.
 * Every operation is a GET to DOMAIN + "/app/api" with its code under "OPT"; replies carry
 * "error" (-1 success, -2 login expired) and "msg".
 */
public class DataHandler {

	/** Server root from the server_url setting, without a trailing slash. */
	public static final String DOMAIN = BaseApplication.getInstance().getString(R.string.server_url);

	/** Set when the user's data changed, so screens reload it. */
	public static boolean update;

	/**
	 * Every GET URL and the POST request target this one endpoint; the operation is chosen by the
	 * OPT parameter, not by the path.
	 */
	private static final String API = DOMAIN + "/app/api";
	/**
	 * Only sendUploadheadRequest uses this, handing it to UploadAsynTask.
	 */
	private static final String UPLOAD = DOMAIN + "/app/upload";
	/** 3DES key shared with the backend. */
	private static final String KEY_3DES = "quanotix3desStandInKey24";

	/**
	 * Numeric codes become text so both overloads store OPT the same way; for example, 303 becomes
	 * "303".
	 */
	public static Map<String, String> getNewParameters(int opt) {
		return getNewParameters(String.valueOf(opt));
	}

	public static Map<String, String> getNewParameters(String opt) {
		// A LinkedHashMap keeps insertion order, so OPT comes first in the query string and later
		// fields follow in the order callers put them.
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("OPT", opt);
		return map;
	}

	public static Map<String, String> getParameters(String opt) {
		return getNewParameters(opt);
	}

	/**
	 * Joins the map into API?key=value&... with keys and values URL-encoded as UTF-8. For
	 * {OPT=303, cellPhone=138 1} the URL ends in ?OPT=303&cellPhone=138+1, and null values are
	 * sent as empty strings.
	 */
	public static String getBuildUrl(Map<String, String> params) {
		StringBuilder sb = new StringBuilder(API).append('?');
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				// The first pair is found by the builder still ending in the question mark, since
				// an encoded value never ends in one; an empty map yields API plus a bare question
				// mark.
				if (sb.charAt(sb.length() - 1) != '?')
					sb.append('&');
				String value = e.getValue() == null ? "" : e.getValue();
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(value, "UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * ServerError and ParseError get their own texts; anything else, including timeouts and lost
	 * connections, gets the no-network text.
	 */
	public static String getErrorMsg(VolleyError error) {
		int res = R.string.net_error_no_net;
		if (error instanceof ServerError)
			res = R.string.net_error_server;
		else if (error instanceof ParseError)
			res = R.string.net_error_parse;
		else if (error instanceof TimeoutError || error instanceof NoConnectionError)
			res = R.string.net_error_no_net;
		return BaseApplication.getInstance().getString(res);
	}

	/**
	 * False when the connectivity service is unavailable or there is no active, connected network.
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Uses Triple DES in ECB mode with PKCS5 padding under KEY_3DES read as ASCII, and returns
	 * Base64 without line breaks. Any failure, a null text included, returns an empty string
	 * instead of throwing.
	 */
	public static String encrypt3DES(String text) {
		try {
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY_3DES.getBytes("US-ASCII"), "DESede"));
			return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static Response.ErrorListener getEor(final Activity act) {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastManager.show(act, getErrorMsg(error));
			}
		};
	}

	/**
	 * Ends both the refresh and the load-more states so the list's spinners stop after a failure.
	 */
	public static Response.ErrorListener getEor(final Activity act, final XListView listView) {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				listView.stopRefresh();
				listView.stopLoadMore();
				ToastManager.show(act, getErrorMsg(error));
			}
		};
	}

	/**
	 * Marks both pull directions complete before the toast.
	 */
	public static Response.ErrorListener getEor(final Activity act, final PullToRefreshListView pull) {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pull.onPullDownRefreshComplete();
				pull.onPullUpRefreshComplete();
				ToastManager.show(act, getErrorMsg(error));
			}
		};
	}

	/**
	 * Shows no toast; the box's failed state is the only feedback.
	 */
	public static Response.ErrorListener getEor(final Activity act, final LoadStatusBoxBase box) {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				box.failed();
			}
		};
	}

	/**
	 * The handler gets only successful replies (msg.obj = the JSONObject). Other replies show their
	 * msg, or the login dialog on -2; showDialog shows a loading dialog while waiting.
	 */
	public static void sendTrueRequest(RequestQueue queue, Map<String, String> params, final Activity act,
			final Handler handler, boolean showDialog) {
		// The dialog is shown before the request is queued, and both the reply listener and the
		// error listener dismiss the same reference.
		final Dialog dg = showDialog ? showLoading(act) : null;
		queue.add(new JsonObjectRequest(getBuildUrl(params), null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jo) {
				dismiss(dg);
				if (checkReply(act, jo, true))
					handler.sendMessage(handler.obtainMessage(200, jo));
			}
		}, errorListener(act, dg, null)));
	}

	/**
	 * Form POST. The handler gets every reply, errors included; the login dialog shows on -2.
	 * showDialog shows a loading dialog, showMsg shows the msg of an error reply.
	 */
	public static void sendPostRequest(RequestQueue queue, final Map<String, String> params, final Activity act,
			final Handler handler, boolean showDialog, final boolean showMsg) {
		final Dialog dg = showDialog ? showLoading(act) : null;
		// Built once so that a reply that is not JSON is handled exactly like a network
		// ParseError: the dialog is dismissed and the parse-error text is shown.
		final Response.ErrorListener onError = errorListener(act, dg, null);
		queue.add(new StringRequest(Request.Method.POST, API, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismiss(dg);
				JSONObject jo;
				try {
					jo = new JSONObject(response);
				} catch (JSONException e) {
					// The handler is not called for unparsable text.
					onError.onErrorResponse(new ParseError(e));
					return;
				}
				// The result is ignored here, because the handler below is called for successes
				// and errors alike; checkReply only adds the login dialog or the message.
				checkReply(act, jo, showMsg);
				// msg.what carries the reply's error code, so the handler must branch on it; a
				// reply without an error field arrives as 0.
				handler.sendMessage(handler.obtainMessage(jo.optInt("error"), jo));
			}
		}, onError) {
			// Volley sends these pairs, OPT included, as the form-encoded POST body.
			@Override
			protected Map<String, String> getParams() {
				return params;
			}
		});
	}

	/** No dialogs or messages; the handler gets only successful replies. */
	public static void sendSilenceRequest(RequestQueue queue, Map<String, String> params, Activity act,
			final Handler handler) {
		queue.add(new JsonObjectRequest(getBuildUrl(params), null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jo) {
				// Error replies and network failures are dropped silently, so the handler may
				// never hear back.
				if (jo.optInt("error") == ParentEntity.OK)
					handler.sendMessage(handler.obtainMessage(200, jo));
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		}));
	}

	/** The handler is always called: what 200 with the reply on success, 400 otherwise. */
	public static void sendListRequest(RequestQueue queue, Map<String, String> params, final Activity act,
			final Handler handler) {
		queue.add(new JsonObjectRequest(getBuildUrl(params), null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jo) {
				// Unlike sendTrueRequest, failures reach the handler as well. An error reply gives
				// 400 after checkReply's dialog or toast, and a network failure gives 400 through
				// errorListener.
				if (checkReply(act, jo, true))
					handler.sendMessage(handler.obtainMessage(200, jo));
				else
					handler.sendEmptyMessage(400);
			}
		}, errorListener(act, null, handler)));
	}

	/**
	 * Custody account check: what 200 when the user may go on; a closed account (-31) or a missing
	 * authorization (-32) shows PayManager's dialogs instead.
	 */
	public static void sendTrusteeshipTrueRequest(final RequestQueue queue, Map<String, String> params,
			final Activity act, final Handler handler) {
		queue.add(new JsonObjectRequest(getBuildUrl(params), null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jo) {
				// Both custody codes are checked before checkReply, so neither one shows the
				// server msg; any other failure gets the usual login dialog or toast.
				int error = jo.optInt("error");
				if (error == PayManager.ERROR_OPEN)
					PayManager.showOpenDialog(act);
				else if (error == PayManager.ERROR_AUTHORIZATION)
					PayManager.showAuthDialog(act, queue);
				else if (checkReply(act, jo, true))
					handler.sendMessage(handler.obtainMessage(200, jo));
			}
		}, errorListener(act, null, null)));
	}

	/** Avatar upload: the handler gets what 200 with data "filename", or 400 (see UploadAsynTask). */
	public static void sendUploadheadRequest(Activity act, boolean b, Handler handler, String filePath,
			String type, String userId) {
		// An AsyncTask instance runs only once, so each upload needs a new task.
		UploadAsynTask task = new UploadAsynTask(act);
		task.setHandler(handler);
		task.execute(UPLOAD, filePath, type, userId);
	}

	/** True on success; otherwise shows the login dialog on -2 or, if showMsg, the msg. */
	private static boolean checkReply(Activity act, JSONObject jo, boolean showMsg) {
		int error = jo.optInt("error");
		if (error == ParentEntity.OK)
			return true;
		// The login dialog shows even when showMsg is false; an empty msg shows no toast.
		if (error == ParentEntity.LOGIN_EXPIRED)
			UIManager.getLoginDialog(act, R.string.please_login_expired);
		else if (showMsg && jo.optString("msg").length() > 0)
			ToastManager.show(act, jo.optString("msg"));
		return false;
	}

	private static Response.ErrorListener errorListener(final Activity act, final Dialog dg, final Handler failed) {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismiss(dg);
				ToastManager.show(act, getErrorMsg(error));
				if (failed != null)
					failed.sendEmptyMessage(400);
			}
		};
	}

	private static Dialog showLoading(Activity act) {
		Dialog dg = UIManager.getLoadingDialog(act, act.getString(R.string.net_loading));
		// An outside touch does not close the dialog, so it stays up until the reply or the error
		// dismisses it.
		dg.setCanceledOnTouchOutside(false);
		dg.show();
		return dg;
	}

	private static void dismiss(Dialog dg) {
		// The null check covers requests sent without a dialog, and isShowing skips a dialog that
		// is already closed.
		if (dg != null && dg.isShowing())
			dg.dismiss();
	}
}
