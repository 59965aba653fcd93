/*
 * Adapts Volley's success and error callbacks to one ResponseListener, passing along the request
 * stored beforehand, and logs each reply first. setRequest and setReponseListener must both be
 * called before the request is queued.
 */
package com.quanotix.base;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quanotix.manager.L;

import org.json.JSONObject;

public class VolleyResponse implements Response.Listener, Response.ErrorListener{

	private Request mRequest;
	private ResponseListener listener;
	
	@Override
	public void onResponse(Object response) {
		L.d("onResponse: " + response);
		// The cast suits only requests whose result is a JSON object.
		if(listener != null)
			listener.onSuccess(mRequest, (JSONObject)response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		L.d("onErrorResponse: " + error);
		if(listener != null)
			listener.onFailed(mRequest, error);
	}
	
	public void setRequest(Request request){
		mRequest = request;
	}

	public static interface ResponseListener {
		public void onSuccess(Request request, JSONObject response);
		public void onFailed(Request request,VolleyError error);
	}
	
	public void setReponseListener(ResponseListener l){
		listener = l;
	} 
}
