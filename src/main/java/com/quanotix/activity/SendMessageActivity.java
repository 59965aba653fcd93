/*
 * Composes an in-site mail and sends it as op 312 with the user id, receiver, title and content.
 * When the starting intent carries a receiver under Constant.RECEIVER, that receiver is filled in
 * and locked. Otherwise the user types one. Send checks the fields in order, and a reply shows a
 * success toast and closes the screen.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.quanotix.R;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.User;
import com.quanotix.manager.Constant;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.ToastManager;

import java.util.Map;

/**
 * 写信: an in-site message to the "receiverName" passed in (a borrower), or, from the message hub,
 * to a receiver the user types.
 */
public class SendMessageActivity extends BaseActivity implements View.OnClickListener {

	private EditText receiverEdt;
	private EditText titleEdt;
	private EditText contentEdt;
	private RequestQueue requen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_message);
		TitleManager.showTitle(this, null, R.string.send_message_title, true, 0, R.string.tv_back, 0);
		receiverEdt = (EditText) findViewById(R.id.receiver_edt);
		titleEdt = (EditText) findViewById(R.id.title_edt);
		contentEdt = (EditText) findViewById(R.id.content_edt);
		findViewById(R.id.send_btn).setOnClickListener(this);
		requen = Volley.newRequestQueue(this);

		// The hub starts this screen with no extras; the loan detail passes its map with the
		// borrower under receiverName, which then cannot be changed.
		Bundle extras = getIntent().getExtras();
		// Any value type is accepted for the receiver, since it is read through get and toString.
		if (extras != null && extras.get(Constant.RECEIVER) != null) {
			receiverEdt.setText(extras.get(Constant.RECEIVER).toString());
			// Disabled so the passed receiver cannot be edited.
			receiverEdt.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		String receiver = receiverEdt.getText().toString().trim();
		String title = titleEdt.getText().toString().trim();
		String content = contentEdt.getText().toString().trim();
		// Fields are checked in order receiver, title, content, and only the first empty one is
		// reported. All are trimmed, so spaces alone count as empty.
		if (TextUtils.isEmpty(receiver)) {
			ToastManager.showShort(fa, getString(R.string.mail_receiver_empty));
		} else if (TextUtils.isEmpty(title)) {
			ToastManager.showShort(fa, getString(R.string.mail_title_empty));
		} else if (TextUtils.isEmpty(content)) {
			ToastManager.showShort(fa, getString(R.string.content_empty));
		} else {
			Map<String, String> params = DataHandler.getNewParameters("312");
			params.put("userId", User.getUserId());
			params.put(Constant.RECEIVER, receiver);
			params.put("title", title);
			params.put("content", content);
			// The reply handler does not read the reply. It always toasts success and finishes.
			DataHandler.sendTrueRequest(requen, params, fa, new Handler() {
				@Override
				public void handleMessage(Message msg) {
					ToastManager.showShort(fa, getString(R.string.mail_send_ok));
					finish();
				}
			}, true);
		}
	}
}
