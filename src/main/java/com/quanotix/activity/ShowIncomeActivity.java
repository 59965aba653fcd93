/*
 * Shows the current user's name, avatar and cumulative income and prepares a share of that income.
 * onCreate fills the static texts, then sends an operation "165" request through
 * DataHandler.sendTrueRequest on the requen inherited from BaseActivity2. The handler parses the
 * reply into Income, shows the formatted sum, builds the share URL and texts through
 * setShareManager, and only then attaches the button's click listener. onClick hands the prepared
 * content to shareManager.
 */
package com.quanotix.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.Income;
import com.quanotix.entity.User;
import com.quanotix.manager.ImageManager;
import com.quanotix.manager.PersonUtils;
import com.umeng.socialize.media.UMImage;

import java.text.DecimalFormat;
import java.util.Map;

public class ShowIncomeActivity extends BaseActivity2 implements
		android.view.View.OnClickListener {

	private Button bn;
	private TextView[] income;
	private Income data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_income);

		bn = (Button) findViewById(R.id.bnShare);
		// The three views are the cumulative amount, then two comparison labels.
		income = new TextView[3];

		income[0] = (TextView) findViewById(R.id.accumuAmount);
		income[1] = (TextView) findViewById(R.id.monthIncome);
		income[2] = (TextView) findViewById(R.id.yearIncome);

		SpannableString sps = new SpannableString("超银行5倍");
		// The span covers index 3 only, the digit in "超银行5倍" (超 0, 银 1, 行 2, 5 3, 倍 4), and draws
		// it 1.4 times larger. The next label uses the same index.
		sps.setSpan(new RelativeSizeSpan(1.4f), 3, 4,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		income[1].setText(sps);

		sps = new SpannableString("超某宝4倍");
		sps.setSpan(new RelativeSizeSpan(1.4f), 3, 4,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		income[2].setText(sps);

		TextView userName = (TextView) findViewById(R.id.userName);
		userName.setText(BaseApplication.getInstance().getCurrentUser()
				.getUsername()
				+ "的累积收益");

		ImageView image = (ImageView) findViewById(R.id.userImage);
		ImageManager.getInstance().displayImage(
				PersonUtils.getImgPath(BaseApplication.getInstance()
						.getCurrentUser().getHeadImg()), image,
				ImageManager.getNewsHeadOptions());

		Map<String, String> param = DataHandler.getNewParameters("165");
		param.put("userId", BaseApplication.getInstance().getCurrentUser().getId());

		DataHandler.sendTrueRequest(requen, param, this, new Handler() {
			@Override
			public void handleMessage(Message msg) {

				data = JSON.parseObject(msg.obj.toString(), Income.class);
				double sum = data.getSum_income();

				// The pattern groups integer digits by the last group's size of three and keeps at
				// most two decimals, so 1234567.891 shows as "1,234,567.89" and 12.5 as "12.5".
				DecimalFormat df = new DecimalFormat("####,####,###.##");
				income[0].setText(df.format(sum));

				User user = BaseApplication.getInstance().getCurrentUser();

				// The username is fully URL-encoded and the avatar path keeps its "/" characters
				// literal, while sum goes in as Java prints a double, for example "1234.5".
				String url = DataHandler.DOMAIN + "/app/shareIncome?"
						+ "recommend=" + Uri.encode(user.getUsername()) + "&income=" + sum
						+ "&avator=" + Uri.encode(user.getHeadImg(), "/");

				setShareManager(new UMImage(ShowIncomeActivity.this,R.drawable.show_income), url,
						"我赚了" + sum + "元，你也来赚钱吧", "晒收益 才够壕");

				// The button gets its listener only here, so shareManager is configured before any
				// click is handled.
				bn.setEnabled(true);
				bn.setOnClickListener(ShowIncomeActivity.this);
			}

		}, false);

	}

	@Override
	protected void onPreActionBar() {
		setActivityTitle("晒收益 才够壕");
		setRightMenuMode(1);
	}

	@Override
	public void onClick(View v) {
		shareManager.share(ShowIncomeActivity.this);
	}
}
