package com.quanotix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quanotix.R;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.UIManager;

public class VerificationActivity extends BaseActivity {

	private Button mButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, presumably so base setup can find its views. Do
		// not swap the order.
		setContentView(R.layout.activity_verification);
		super.onCreate(savedInstanceState);
		TitleManager.showTitle(VerificationActivity.this, null, R.string.tv_verification, true, 0, R.string.tv_back, 0);
		initView();
	}

	void initView() {
		mButton = (Button) findViewById(R.id.verify_bt);
		mButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Verification always leads to the set-password screen, and this screen closes so
				// Back skips it.
				UIManager.switcher(VerificationActivity.this, SetPwdActivity.class);
				finish();
			}
		});

	}

}
