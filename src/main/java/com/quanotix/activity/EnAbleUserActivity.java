/*
 * Screen for an account that is not yet activated. It greets the current user by name and asks
 * ComAsk for the registration email, showing it when the handler receives it. Tapping the activate
 * button resends the activation email.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.engine.ComAsk;
import com.quanotix.manager.TitleManager;

/**
 * 未启用账户
 */
public class EnAbleUserActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_enable_user);
		super.onCreate(savedInstanceState);
		TitleManager.showTitle(EnAbleUserActivity.this, null,R.string.tv_enable_user,true,0,R.string.tv_back,0);
		BaseApplication ba = (BaseApplication) getApplication();
		TextView tt = (TextView) findViewById(R.id.user_name);
		tt.setText("尊敬的会员"+ba.getCurrentUser().getUsername());
		ComAsk.getEmailStatus(EnAbleUserActivity.this,new Handler(){  //未启用用户的注册邮箱
		    @Override
		    public void handleMessage(Message msg) {
		    	// If the reply bundle lacks PhoMail, getString returns null and the label reads
		    	// "注册邮箱:null".
		    	String email = msg.getData().getString("PhoMail");
		    	TextView tv = (TextView) findViewById(R.id.email);
		    	tv.setText("注册邮箱:"+email);
		    }
		    
		});
		findViewById(R.id.bn_activate).setOnClickListener(EnAbleUserActivity.this);
	}

	

	@Override
	public void onClick(View v) {
		// The view is not checked because only the activate button registers this listener.
		ComAsk.getSendActEmail(EnAbleUserActivity.this);  //重新发送激活邮件
	}

}
