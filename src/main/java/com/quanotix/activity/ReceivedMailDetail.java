/*
 * Shows one mail of the inbox list passed in, with prev and next buttons that move through the
 * same list. A mail shown while still unread is marked read both locally and on the server.
 * Deleting the current mail removes it from the list and records its id in the result intent. It
 * then shows the neighbour, or closes once the list is empty.
 */
package com.quanotix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quanotix.R;
import com.quanotix.engine.ComAsk;
import com.quanotix.entity.SysMessage;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.ToastManager;
import com.quanotix.utils.DateFormatUtils;

import java.util.ArrayList;

/**
 * 收信箱 -> 信件详情: the mail at "position" of the inbox list "beanSouMsg". Pages through the list
 * and deletes mails; the deleted ids go back to the inbox as "removedItem" (comma-joined).
 */
public class ReceivedMailDetail extends BaseActivity implements View.OnClickListener {

	private ArrayList<SysMessage> mData;
	private int position;
	/**
	 * Holds every id deleted during this visit, so each new result carries all of them, not just
	 * the latest.
	 */
	private ArrayList<String> removed = new ArrayList<String>();

	private TextView titleTv;
	private TextView dateTv;
	private TextView contentTv;
	private View prevBtn;
	private View nextBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mail_detail);
		TitleManager.showTitle(this, null, R.string.mail_detail_title, true, 0, R.string.tv_back, R.string.mail_delete);
		// The inbox's parcelled list, and the position of the mail that was tapped.
		mData = getIntent().getParcelableArrayListExtra("beanSouMsg");
		position = getIntent().getIntExtra("position", 0);

		titleTv = (TextView) findViewById(R.id.mail_title_tv);
		dateTv = (TextView) findViewById(R.id.mail_date_tv);
		contentTv = (TextView) findViewById(R.id.mail_content_tv);
		prevBtn = findViewById(R.id.mail_prev_btn);
		nextBtn = findViewById(R.id.mail_next_btn);
		prevBtn.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		findViewById(R.id.top_right_ll).setOnClickListener(this);
		show();
	}

	/**
	 * Shows the mail at position and hides prev at the first mail and next at the last. With 3
	 * mails at position 2, next is hidden.
	 */
	private void show() {
		SysMessage sm = mData.get(position);
		titleTv.setText(sm.getTitle());
		dateTv.setText(sm.getTime() == null ? "" : DateFormatUtils.formatTime("yyyy-MM-dd HH:mm", sm.getTime().getTime()));
		contentTv.setText(Html.fromHtml(sm.getContent()));
		prevBtn.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
		nextBtn.setVisibility(position < mData.size() - 1 ? View.VISIBLE : View.INVISIBLE);
		// A mail reached by paging is marked read here, as the inbox does for the one it opens.
		if ("未读".equals(sm.getRead_status())) {
			// The local status changes before the request, so paging back to this mail does not
			// send the read mark again.
			sm.setRead_status("已读");
			ComAsk.setMailReaded(this, null, "" + sm.getId());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mail_prev_btn:
			// Prev is INVISIBLE at position 0 and next at the last mail, and invisible views take
			// no clicks, so position stays inside the list.
			position--;
			show();
			break;
		case R.id.mail_next_btn:
			position++;
			show();
			break;
		case R.id.top_right_ll:
			final SysMessage sm = mData.get(position);
			ComAsk.deleteMail(this, new Handler() {
				@Override
				public void handleMessage(Message msg) {
					ToastManager.showShort(fa, getString(R.string.mail_delete_ok));
					removed.add("" + sm.getId());
					// The result is rewritten after each deletion, e.g. "12,15" after deleting ids
					// 12 and 15.
					setResult(RESULT_OK, new Intent().putExtra("removedItem", TextUtils.join(",", removed)));
					mData.remove(sm);
					if (mData.isEmpty()) {
						finish();
						return;
					}
					// Deleting the middle mail keeps the index, so the following mail moves into
					// view. Deleting the last of 3 at position 2 leaves 2 mails and clamps
					// position to 1.
					position = Math.min(position, mData.size() - 1);
					show();
				}
			}, "" + sm.getId());
			break;
		}
	}
}
