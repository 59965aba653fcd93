/*
 * Lets the user post a question about a borrow record. onClick reads the text box, rejects content
 * of one character or less, and otherwise sends request code "14" with borrowId and bidUserIdSign
 * from the intent, the current user's id and the text. reqLisen shows a login dialog when the
 * reply reports an expired login. Otherwise it toasts the server message, and on OK it sets
 * DataHandler.update and finishes, so BorrowQuestionActivity reloads in onResume.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.base.ParentEntity;
import com.quanotix.engine.DataHandler;
import com.quanotix.manager.JSONManager;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.UIManager;

import java.util.Map;

import org.json.JSONObject;

public class BorrowerQuestionMsgActivity extends BaseActivity implements
		View.OnClickListener {
	private RequestQueue requen ;
	private Response.Listener<JSONObject> reqLisen = new Response.Listener<JSONObject>() {

		@Override
		public void onResponse(JSONObject response) {
			// An expired login gets only the dialog, with no toast, and the activity stays open.
			if(JSONManager.getError(response) == ParentEntity.LOGIN_EXPIRED){
				UIManager.getLoginDialog(BorrowerQuestionMsgActivity.this, R.string.please_login_expired);
			}else{
				Toast.makeText(BorrowerQuestionMsgActivity.this, JSONManager.getMsg(response), Toast.LENGTH_SHORT).show();
				if(JSONManager.getError(response) == ParentEntity.OK){
					DataHandler.update = true ;
					BorrowerQuestionMsgActivity.this.finish();
				}
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_borrower_question_msg);
		super.onCreate(savedInstanceState);
		TitleManager.showTitle(this, null, R.string.tv_question, true, 0,
				R.string.tv_back, 0);
	}
	
	@Override
	protected void init() {
		super.init();
		// Created here and stopped in onDestroy, so the queue lives only as long as this activity.
		requen = Volley.newRequestQueue(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requen.stop();
	}
	
	@Override
	protected void findViews() {
		super.findViews();
		findViewById(R.id.borrower_ques_msg_commit).setOnClickListener(this);
	}
	@Override
	public void onClick(View arg0) {
		String content = ((EditText)findViewById(R.id.borrower_ques_msg_content)).getText().toString() ;
 		// Length counts every character, including spaces: "" or "a" is rejected, "ab" is sent.
 		if(content.length()<=1){
 			Toast.makeText(this, getString(R.string.content_empty), Toast.LENGTH_SHORT).show();
 		}else{
 			Map<String , String> parameters = DataHandler.getParameters("14");
 			String borrowId = this.getIntent().getExtras().getString("borrowId") ;
 			String bidUserIdSign = this.getIntent().getExtras().getString("bidUserIdSign");
 			// Appending "" turns a missing extra into the text "null".
 			parameters.put("borrowId", borrowId+"");
 			parameters.put("bidUserIdSign", bidUserIdSign+"");
 			// Needs a logged-in user from getCurrentUser; the reply code -2 covers an expired session.
 			parameters.put("id", ((BaseApplication)getApplication()).getCurrentUser().getId());
 			parameters.put("questions", content);
 			JsonObjectRequest request = new JsonObjectRequest(DataHandler.getBuildUrl(parameters), null, reqLisen, DataHandler.getEor(this));
 			requen.add(request);
 		} 
	}
 	
}
