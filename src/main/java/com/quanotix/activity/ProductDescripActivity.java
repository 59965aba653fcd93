package com.quanotix.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quanotix.R;
import com.quanotix.manager.TitleManager;

/**
 * 产品描述: the description of a loan product, taken from "info", the op 19 reply text the
 * product screen already holds.
 */
public class ProductDescripActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_descrip);
		TitleManager.showTitle(this, null, R.string.product_descrip_title, true, 0, R.string.tv_back, 0);
		// Only "description" of the op 19 reply is used. When it is absent, the text view is left
		// empty.
		String description = JSON.parseObject(getIntent().getStringExtra("info")).getString("description");
		((TextView) findViewById(R.id.descrip_tv)).setText(Html.fromHtml(description == null ? "" : description));
	}
}
