/*
 * Shows a loan product's details and leads to the borrow application. onCreate builds the static
 * parts in initView, then sends request "19" with the product id and user id on its own Volley
 * queue. handler parses the JSON reply into borrow and turns each review-material entry into a
 * plain name; fill then writes the amount range and material lists. The publish control ll stays
 * disabled until that reply arrives, since its listener reads borrow. Its click routes the user to
 * login, email verification, base info or the application form.
 */
package com.quanotix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.BorrowProductDetails;
import com.quanotix.manager.L;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.UIManager;
import com.quanotix.view.ExpandableTextView;

import java.util.ListIterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BorrowInfoActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout ll;
	private BorrowProductDetails borrow;
	private RequestQueue requen;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// The raw reply text is kept in a final local so the description click below can
				// hand it unchanged to ProductDescripActivity.
				final String info=msg.obj.toString();
				borrow = JSON.parseObject(msg.obj.toString(), BorrowProductDetails.class);
				L.d(borrow.isLogin() + " hah login");
				ListIterator<String> optMaterials = borrow.getOptReviewMaterial().listIterator();

				while (optMaterials.hasNext()) {
					// Each entry is JSON text; next returns it and set replaces that same element
					// with auditItem.name, so an entry whose auditItem has name "ID" becomes "ID".
					optMaterials.set(new JSONObject(optMaterials.next()).getJSONObject("auditItem").getString("name"));
				}
				ListIterator<String> materials = borrow.getReviewMaterial().listIterator();
				while (materials.hasNext()) {
					materials.set(new JSONObject(materials.next()).getJSONObject("auditItem").getString("name"));
				}
				TextView desc = (TextView) findViewById(R.id.cpms);
				desc.setEnabled(true);
				desc.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent it = new Intent(BorrowInfoActivity.this, ProductDescripActivity.class);
						it.putExtra("productId", "" + getIntent().getStringExtra("id"));
						it.putExtra("info", info);
						startActivity(it);
					}
				});

				// Reached only after both lists are converted; a JSONException from any entry
				// skips this, leaving the publish control disabled.
				ll.setEnabled(true);
				fill(borrow);
			} catch (JSONException e) {
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_borrow_info);
		super.onCreate(savedInstanceState);
		TitleManager.showTitle(this, null, getIntent().getStringExtra("title"), true, 0, R.string.tv_back, R.string.publish_borrow);

		initView();
		Map<String, String> par = DataHandler.getNewParameters("19");
		par.put("productId", "" + getIntent().getStringExtra("id"));
		BaseApplication ba = ((BaseApplication) getApplication());
		par.put("id", "" + ba.getCurrentUser().getId());
		// A new RequestQueue is created on each onCreate, just for this activity, and stopped in
		// onDestroy.
		requen = Volley.newRequestQueue(this);
		DataHandler.sendTrueRequest(requen, par, this, handler, false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requen.stop();
	}

	void initView() {
		((TextView) findViewById(R.id.sqtj).findViewById(R.id.expandable_title)).setText(getString(R.string.tv_borrow_tiaojian));
		((TextView) findViewById(R.id.hklc).findViewById(R.id.expandable_title)).setText(getString(R.string.tv_borrow_liucheng));
		ExpandableTextView conditionsTv = ((ExpandableTextView) findViewById(R.id.sqtj).findViewById(R.id.expand_text_view));
		ExpandableTextView repayFlowTv = ((ExpandableTextView) findViewById(R.id.hklc).findViewById(R.id.expand_text_view));
		conditionsTv.setText("……");
		String strs[] = this.getResources().getStringArray(R.array.repay);
		StringBuilder sb = new StringBuilder();
		// Each step is followed by a tab, so two steps a and b give a, tab, b, tab.
		for (String s : strs)
			sb.append(s + "	");
		repayFlowTv.setText("" + sb.toString());

		ll = (LinearLayout) findViewById(R.id.top_right_ll);
		// Disabled because the listener below dereferences borrow, which is null until the handler
		// has run.
		ll.setEnabled(false);

		ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (borrow.isLogin()) {
					// Email verification is checked before base info, so a user missing both is
					// sent to EnAbleUserActivity first; both those routes finish this screen,
					// while the login route keeps it open.
					if (borrow.isEmailVerified() && borrow.isAddBaseInfo()) {
						Intent it = new Intent(BorrowInfoActivity.this, PubBorrowActivity.class);
						it.putExtra("productId", "" + getIntent().getStringExtra("id"));
						startActivity(it);
					} else if (!borrow.isEmailVerified()) {
						UIManager.switcher(BorrowInfoActivity.this, EnAbleUserActivity.class);
						finish();
					} else if (!borrow.isAddBaseInfo()) {
						UIManager.switcher(BorrowInfoActivity.this, AccountInfoActivity.class);
						finish();
					}
				} else {
					UIManager.switcher(BorrowInfoActivity.this, LoginActivity.class);
				}
			}
		});
	}

	/**
	 * Each TextView keeps its layout text as a prefix and has the new part appended before
	 * Html.fromHtml renders the result.
	 */
	private void fill(BorrowProductDetails borrow) {
		ExpandableTextView conditionsTv = ((ExpandableTextView) findViewById(R.id.sqtj).findViewById(R.id.expand_text_view));
		conditionsTv.setText(borrow.getApplyconditons());
		TextView range = (TextView) findViewById(R.id.amount_range);
		TextView review = (TextView) findViewById(R.id.review_range);
		TextView opt = (TextView) findViewById(R.id.opt_range);
		range.setText(Html.fromHtml(range.getText() + "<font color=\"red\">￥" + borrow.getLimitRange() + "元</font>"));
		String ss = "";
		int i = 0;
		for (i = 0; i < borrow.getReviewMaterial().size(); i++) {
			// Items are numbered from 1 and separated by two spaces, so names A and B give "1.A
			// 2.B  ".
			ss += (i + 1) + "." + borrow.getReviewMaterial().get(i) + "  ";
		}
		review.setText(Html.fromHtml(review.getText() + ss));
		ss = "";
		for (i = 0; i < borrow.getOptReviewMaterial().size(); i++) {
			ss += (i + 1) + "." + borrow.getOptReviewMaterial().get(i) + "  ";
		}
		opt.setText(Html.fromHtml(opt.getText() + ss));
	}

	@Override
	public void onClick(View v) {
	}
}
