package com.quanotix.engine;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.base.MySingleton;
import com.quanotix.entity.User;
import com.quanotix.manager.ToastManager;

import java.util.Map;

import org.json.JSONObject;

/**
 * Common requests shared by several screens: SMS codes, e-mail activation and mail marks.
 */
public class ComAsk {

	/**
	 * Callers below call getId() on the result, so they need a logged-in user.
	 */
	public static User getUser(Activity act) {
		return BaseApplication.getInstance().getCurrentUser();
	}

	/** SMS code for changing the password (type 2). */
	public static void getVerifyCode(String phone, Activity act, Button button) {
		getVerifyCode(phone, act, button, 2);
	}

	/**
	 * Asks the server to send an SMS code (type 1 register, 2 password); once sent, the button
	 * counts down for 60 seconds before it can be used again.
	 */
	public static void getVerifyCode(String phone, final Activity act, final Button button, int type) {
		Map<String, String> mp = DataHandler.getNewParameters(303);
		mp.put("cellPhone", phone);
		// The type is sent as decimal text, e.g. 2 becomes "2".
		mp.put("type", "" + type);
		// Runs only on a successful reply, since send() uses sendTrueRequest; on failure the
		// button stays enabled and no countdown starts.
		send(act, mp, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				ToastManager.show(act, ((JSONObject) msg.obj).optString("msg"));
				// Captured before the countdown rewrites the label, so onFinish can put the
				// original text back.
				final CharSequence text = button.getText();
				button.setEnabled(false);
				// 60 seconds in 1 second ticks; left / 1000 drops the fraction, e.g. 59400 ms left
				// shows 59.
				new CountDownTimer(60000, 1000) {
					@Override
					public void onTick(long left) {
						button.setText(act.getString(R.string.net_sms_countdown, (int) (left / 1000)));
					}

					@Override
					public void onFinish() {
						button.setText(text);
						button.setEnabled(true);
					}
				}.start();
			}
		});
	}

	/** The handler gets the registered e-mail in its data under "PhoMail". */
	public static void getEmailStatus(Activity act, final Handler handler) {
		Map<String, String> mp = DataHandler.getNewParameters(305);
		mp.put("userId", getUser(act).getId());
		send(act, mp, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// optString gives "" when the reply has no PhoMail, so the handler never gets null
				// here.
				Message m = handler.obtainMessage();
				Bundle b = new Bundle();
				b.putString("PhoMail", ((JSONObject) msg.obj).optString("PhoMail"));
				m.setData(b);
				handler.sendMessage(m);
			}
		});
	}

	/** Resends the activation e-mail and shows the server's answer. */
	public static void getSendActEmail(final Activity act) {
		Map<String, String> mp = DataHandler.getNewParameters(306);
		mp.put("userId", getUser(act).getId());
		send(act, mp, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				ToastManager.show(act, ((JSONObject) msg.obj).optString("msg"));
			}
		});
	}

	public static void setMailReaded(Activity act, Handler handler, String ids) {
		markMails(307, act, handler, ids);
	}

	public static void setMailUnRead(Activity act, Handler handler, String ids) {
		markMails(308, act, handler, ids);
	}

	public static void deleteMail(Activity act, Handler handler, String ids) {
		markMails(309, act, handler, ids);
	}

	/** ids are comma-joined; the handler, if any, is called on success. */
	private static void markMails(int opt, Activity act, final Handler handler, String ids) {
		Map<String, String> mp = DataHandler.getNewParameters(opt);
		mp.put("userId", getUser(act).getId());
		mp.put("ids", ids);
		send(act, mp, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Passes on what (200 from sendTrueRequest) and the reply JSONObject unchanged;
				// with a null handler the call is fire-and-forget.
				if (handler != null)
					handler.sendMessage(handler.obtainMessage(msg.what, msg.obj));
			}
		});
	}

	/**
	 * No loading dialog; every request here goes on the shared queue from MySingleton.
	 */
	private static void send(Activity act, Map<String, String> mp, Handler handler) {
		DataHandler.sendTrueRequest(MySingleton.getInstance(act).getRequestQueue(), mp, act, handler, false);
	}
}
