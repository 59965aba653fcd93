/*
 * Fetches the customer-service hotline number with request code "128" and shows it in a text view.
 * Tapping the view opens the phone dialer with that number once it has loaded.
 */
package com.quanotix.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quanotix.R;
import com.quanotix.base.ParentEntity;
import com.quanotix.engine.DataHandler;
import com.quanotix.manager.L;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.ToastManager;

import java.util.Map;

import org.json.JSONObject;

/**
 * activity 帮助中心 --客服热线
 * 
 */
public class HotlineActivity extends BaseActivity implements View.OnClickListener {

	private TextView Hotline_tv;
	private Map<String, String> paraMap;
	private String Hotline;
	private RequestQueue requen;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotline);

		TitleManager.showTitle(this,null,
				Integer.valueOf(R.string.hotline), true, 0,
				R.string.tv_back, 0);
		
		initView();
		initData();
	}

	void initView() {
		Hotline_tv = (TextView) findViewById(R.id.hotline_tv);
		Hotline_tv.setOnClickListener(this);
	}

	void initData() {
		paraMap = DataHandler.getNewParameters("128");
		requen = Volley.newRequestQueue(this);
		// The offline warning does not stop the request; it is still queued and its failure goes
		// to errListen.
		if (!DataHandler.isNetworkConnected(HotlineActivity.this)) {
			ToastManager.show(HotlineActivity.this, "无法连接到网络");
		}
		JsonObjectRequest request = new JsonObjectRequest(
				DataHandler.getBuildUrl(paraMap), null, successLisen,
				errListen);
		requen.add(request);
	}

	private Response.Listener<JSONObject> successLisen = new Response.Listener<JSONObject>() {

		@Override
		public void onResponse(JSONObject response) {
			L.v("客服热线--------"+response.toString());
			try {
				// Only an "error" value equal to ParentEntity.OK fills in the number. Any other
				// value is passed to errListen, which only logs it, so the text and Hotline stay
				// unchanged.
				if(response.getInt("error")==ParentEntity.OK){
					Hotline=response.getString("hotline");
					Hotline_tv.setText("客服热线 ："+Hotline);
				}else{
					errListen.onErrorResponse(new VolleyError("请求出现错误"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private Response.ErrorListener errListen = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			L.d("activityHHH", "error: " + error.getMessage());
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hotline_tv:
			Intent intent = new Intent();
	        intent.setAction(Intent.ACTION_DIAL);
	        // Dials only after a number of more than 5 characters has loaded. ACTION_DIAL opens
	        // the dialer with the number filled in rather than placing the call.
	        if(Hotline != null && Hotline.length()>5){
	        	intent.setData(Uri.parse("tel:" + Hotline));
	        	startActivity(intent);
	        }
			
			break;

		default:
			break;
		}
	}
}
