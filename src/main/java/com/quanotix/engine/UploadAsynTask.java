/*
 * Uploads one local file as a multipart HTTP POST on a background thread while a cancellable
 * loading dialog is shown, then reports the result to a Handler. onPreExecute builds and shows the
 * dialog, and doInBackground reads the whole file into memory and posts it with a type field and
 * an optional userId. onPostExecute dismisses the same dialog and turns the reply into a Handler
 * message whose what is 200 or 400. The Handler must be set with setHandler before the task
 * finishes, or no message is sent at all.
 */
package com.quanotix.engine;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quanotix.base.ParentEntity;
import com.quanotix.manager.UIManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadAsynTask extends AsyncTask<String, Void, String> {

	/**
	 * Target for the result message; it stays null until setHandler is called, and a null handler
	 * makes onPostExecute send nothing.
	 */
	private Handler hand;
	private Dialog dg = null;
	private Context ct;
	public UploadAsynTask(Context ct) {
		this.ct = ct;
	}

	@Override
	protected void onPreExecute() {
		// Created on the UI thread before the background work starts, and dismissed in
		// onPostExecute through this same field.
		dg = UIManager.getLoadingDialog(ct, "上传中...");
		dg.setCancelable(true);
		dg.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				// Cancelling the dialog cancels the task, and AsyncTask then calls onCancelled
				// instead of onPostExecute, so a cancelled upload produces no Handler message.
				UploadAsynTask.this.cancel(true);
			}
		});
		// Only the back key can cancel; a touch outside the dialog leaves the upload running.
		dg.setCanceledOnTouchOutside(false);
		dg.show();
	}

	/**
	 * With fewer than three params, the index error is thrown inside the try and caught, so the
	 * method returns an empty string and onPostExecute sends 400.
	 */
	@Override
	protected String doInBackground(String... params) {
		/**params: url, file path, type, optional userId*/
		StringBuilder sb = new StringBuilder();
		try {
			FileInputStream is = new FileInputStream(params[1]);
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost postRequest = new HttpPost(params[0]);
			// The whole file is held in one byte array before the request is sent, so memory use
			// grows with the file size.
			byte[] data = IOUtils.toByteArray(is);
			is.close();
			// Takes the text after the last slash, so "/sdcard/pics/photo.jpg" gives "photo.jpg";
			// a path with no slash gives lastIndexOf -1, then 0, so the whole path is used.
			String imgName = params[1].substring(params[1].lastIndexOf("/")+1);
			ByteArrayBody byteFile = new ByteArrayBody(data, imgName);
			StringBody typeBody = new StringBody(params[2]);
			MultipartEntity multipartContent = new MultipartEntity();
			multipartContent.addPart("imgFile", byteFile);
			multipartContent.addPart("type", typeBody);
			// The userId part is sent only when exactly four params are passed.
			if(params.length == 4){
				StringBody userIdBody = new StringBody(params[3]);
				multipartContent.addPart("userId", userIdBody);
			}
			postRequest.setEntity(multipartContent);
			HttpResponse response = httpClient.execute(postRequest);
			BufferedReader buff = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			String temp = null;
			// readLine drops line breaks, so a reply that spans several lines is joined into one
			// string.
			while ((temp = buff.readLine()) != null) {
				sb.append(temp);
			}
			buff.close();
			httpClient.getConnectionManager().shutdown();
		} catch (Exception e) {
			// A failed upload returns whatever was read so far, often an empty string.
			e.printStackTrace();
		}
		return sb.toString();
	}
	
	@Override
	protected void onPostExecute(String result) {
		dg.dismiss();
		// A missing handler sends no message at all; an empty reply gives 400.
		if(!TextUtils.isEmpty(result) && hand != null ){
			try {
				Bundle b = new Bundle();
				int x=400;//固定400，无错误区分了
				JSONObject response = new JSONObject(result);
				// A reply without an integer "error" key throws JSONException and ends in 400. On
				// success, the filename goes into the Bundle.
				if(response.getInt("error") == ParentEntity.OK){
					b.putString("filename", response.getString("filename"));
					x=200;
				}
				// Throws JSONException when "msg" is absent, even on success; that gives 400.
				Message m = hand.obtainMessage(x, response.getString("msg"));
				m.setData(b);
				// The message carries the code as what, the server's "msg" text as obj, and the
				// filename only in the success Bundle.
				hand.sendMessage(m);
			} catch (JSONException e) {
				e.printStackTrace();
				hand.sendEmptyMessage(400);
			}
		} else if (hand != null) {
			hand.sendEmptyMessage(400);
		}
	}
	
	/**
	 * Call this before execute so the handler is in place when onPostExecute runs.
	 */
	public void setHandler(Handler handler){
		this.hand = handler;
	}
}
