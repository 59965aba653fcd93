/*
 * Lists the user's bank cards and starts binding a new one. onCreate asks the server for the cards
 * with op 314, and cardsHand turns the reply's list into rows, adding a bank icon to each. The
 * bind button sends op 172 through PayManager to the custody payment page. When that page returns
 * with request code THREE_PAY, the card list is fetched again.
 */
package com.quanotix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.quanotix.R;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.User;
import com.quanotix.manager.JSONManager;
import com.quanotix.manager.TitleManager;
import com.quanotix.trusteeship.PayManager;
import com.quanotix.utils.T;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 银行卡: the user's bank cards, and binding one through the custody service
 */
public class CreditSetActivity extends BaseActivity {

	private ListView mListView;
	private RequestQueue requen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit_set);
		TitleManager.showTitle(this, null, R.string.card_title, true, 0, R.string.tv_back, 0);

		mListView = (ListView) findViewById(R.id.card_list);
		findViewById(R.id.card_bind_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same bind-card request as RechargeWithdrawActivity's -320 dialog.
				Map<String, String> param = DataHandler.getParameters("172");
				param.put("userId", User.getUserId());
				// The same user id is sent under both key spellings.
				param.put("user_id", User.getUserId());
				PayManager.sendProcessToPay(fa, requen, param, PayManager.TYPE_ADD_CARD, false);
			}
		});
		// The queue is made after the click listener is set, but the listener reads requen only
		// when clicked, so it is ready by then.
		requen = Volley.newRequestQueue(this);
		requestCards();
	}

	private void requestCards() {
		Map<String, String> mp = DataHandler.getNewParameters(314);
		mp.put("userId", User.getUserId());
		DataHandler.sendTrueRequest(requen, mp, this, cardsHand, false);
	}

	private Handler cardsHand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			JSONObject job = (JSONObject) msg.obj;
			// An empty list gives an adapter with no rows, and the empty view set below then shows
			// the no-cards text.
			List<Map<String, Object>> cards = JSONManager.getlistForJson(job.optJSONArray("list").toString());
			for (Map<String, Object> card : cards) {
				// The icon is chosen from the bank name. The "" + form turns a missing name into
				// the text "null" instead of throwing.
				card.put("icon", T.getBankIcon("" + card.get("bankName")));
			}
			mListView.setAdapter(new SimpleAdapter(CreditSetActivity.this, cards, R.layout.item_bank_card,
					new String[]{"icon", "bankName", "cardNo"}, new int[]{R.id.card_icon, R.id.card_bank_tv, R.id.card_no_tv}));
			mListView.setEmptyView(findViewById(R.id.card_empty_tv));
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Back from the payment page: the list shows a card once the service has bound it.
		if (requestCode == PayManager.THREE_PAY) {
			requestCards();
		}
	}
}
