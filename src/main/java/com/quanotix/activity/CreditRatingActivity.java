/*
 * Shows the user's credit standing. onCreate reads the current user once, shows a rating picture
 * whose path PersonUtils derives from the rating, and writes the credit limit as text. It then
 * loads the server's credit_rating page below them. The values are those held when the screen
 * opens and are not refreshed while it stays open.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotix.R;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.User;
import com.quanotix.manager.ImageManager;
import com.quanotix.manager.PersonUtils;
import com.quanotix.manager.TitleManager;

/**
 * 信用额度: the user's credit rating and limit, as the drawer shows them, and the server's page on
 * applying for a limit.
 */
public class CreditRatingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit_rating);
		TitleManager.showTitle(this, null, R.string.credit_rating_title, true, 0, R.string.tv_back, 0);
		User u = User.getUser();
		ImageManager.getInstance().displayImage(PersonUtils.getImgPath(u.getCreditRating()),
				(ImageView) findViewById(R.id.credit_rating_img), ImageManager.getNewsHeadOptions());
		((TextView) findViewById(R.id.credit_limit_tv)).setText(u.getCreditLimit());
		((WebView) findViewById(R.id.web_view)).loadUrl(DataHandler.DOMAIN + "/files/pages/credit_rating.html");
	}
}
