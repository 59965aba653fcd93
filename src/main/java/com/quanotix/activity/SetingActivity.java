/*
 * Shows and edits the current user's notification preferences for invest, bill and activity
 * reminders. initData sends an operation "156" request, and successLisen copies the returned flags
 * into the three int fields and sets the switches from them. Each of those switches updates its
 * own field and calls setpush, which sends all three current flags with operation "155", so the
 * fields are the shared state that every update reads. The general push switch only shows a toast.
 * The queue created in initData is stopped in onDestroy.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.base.ParentEntity;
import com.quanotix.engine.DataHandler;
import com.quanotix.manager.L;
import com.quanotix.manager.TitleManager;
import com.quanotix.manager.ToastManager;
import com.quanotix.manager.UIManager;
import com.quanotix.view.SwitchButton;

import java.util.Map;

import org.json.JSONObject;

/**
 * 信息设置Activity
 */

public class SetingActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	private Map<String, String> MysetMap;
	private Map<String, String> MysetpushMap;
	private RequestQueue requen;
	private SwitchButton sw_pushi;
	private SwitchButton sw_licai;
	private SwitchButton sw_zhangdan;
	private SwitchButton sw_huodong;
	/**
	 * The three flags use 1 for receive and 0 for not, and hold these defaults until the "156"
	 * reply overwrites them.
	 */
	private int activityPush = 0;// 0,不接收，1，接收
	private int investPush = 1;// 0,不接收，1，接收
	private int billPush = 1;// 0,不接收，1，接收

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seting);

		TitleManager.showTitle(this, null, R.string.set_title, true, 0,
				R.string.tv_back, 0);
		// initData runs before initView, but the reply is delivered later on the main thread, so
		// the switches are already found and have their listeners when successLisen uses them.
		initData();
		initView();

	}

	// 数据
	void initData() {
		// 网络请求
		requen = Volley.newRequestQueue(this);
		// 构造一个请求 任务加到了里面的队列 开完线程
		MysetMap = DataHandler.getNewParameters("156");
		MysetMap.put(
				"userId",
				((BaseApplication) SetingActivity.this.getApplication())
						.getCurrentUser().getId());

		// When offline only a toast is shown, no request is sent, and the fields and switches keep
		// their defaults.
		if (!DataHandler.isNetworkConnected(this)) {
			ToastManager.show(this, "无法连接到网络");
		} else {

			JsonObjectRequest request = new JsonObjectRequest(
					DataHandler.getBuildUrl(MysetMap), null, successLisen,
					errListen);
			requen.add(request);
		}

	}

	void initView() {
		sw_pushi = (SwitchButton) findViewById(R.id.set_push);
		sw_licai = (SwitchButton) findViewById(R.id.set_licai);
		sw_zhangdan = (SwitchButton) findViewById(R.id.set_zhangdan);
		sw_huodong = (SwitchButton) findViewById(R.id.set_huodong);

		sw_pushi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					ToastManager.show(SetingActivity.this, "开启推送");
				} else {
					ToastManager.show(SetingActivity.this, "关闭推送");
				}

			}
		});

		sw_licai.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// setChecked in successLisen also lands here whenever it changes a switch's state,
				// so loading server values that differ from the layout sends a "155" request and
				// shows a toast.
				if (isChecked) {
					investPush = 1;
					setpush(activityPush, investPush, billPush);

					ToastManager.show(SetingActivity.this, "理财招标提醒开启");
				} else {
					investPush = 0;
					setpush(activityPush, investPush, billPush);

					ToastManager.show(SetingActivity.this, "理财招标提醒关闭");
				}

			}
		});
		sw_zhangdan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					billPush = 1;
					setpush(activityPush, investPush, billPush);

					ToastManager.show(SetingActivity.this, "账单提现提醒开启");
				} else {
					billPush = 0;
					setpush(activityPush, investPush, billPush);

					ToastManager.show(SetingActivity.this, "账单提现提醒关闭");
				}

			}
		});
		sw_huodong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					activityPush = 1;
					setpush(activityPush, investPush, billPush);

					ToastManager.show(SetingActivity.this, "活动提醒开启");
				} else {
					activityPush = 0;
					setpush(activityPush, investPush, billPush);

					ToastManager.show(SetingActivity.this, "活动提醒关闭");
				}

			}
		});

	}

	/**
	 * The parameters shadow the fields of the same name, and every caller passes the fields, so
	 * the request carries the full current set. For example, turning the bill switch off with the
	 * others on sends activityPush=1, investPush=1, billPush=0.
	 */
	void setpush(int activityPush, int investPush, int billPush) {

		// 网络请求
		MysetpushMap = DataHandler.getNewParameters("155");
		MysetpushMap.put(
				"userId",
				((BaseApplication) SetingActivity.this.getApplication())
						.getCurrentUser().getId());
		MysetpushMap.put("activityPush", activityPush + "");
		MysetpushMap.put("investPush", investPush + "");
		MysetpushMap.put("billPush", billPush + "");
		if (!DataHandler.isNetworkConnected(this)) {
			ToastManager.show(this, "无法连接到网络");
		} else {

			JsonObjectRequest request = new JsonObjectRequest(
					DataHandler.getBuildUrl(MysetpushMap), null, setPushLisen,
					setPushErrListen);
			requen.add(request);
		}
	}

	private Response.Listener<JSONObject> successLisen = new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject response) {

			// 获取到推送接口 更新UI开关
			L.v("推送设置---opt=156" + response.toString());
			try {
				// getInt throws when "error" or a flag is missing, and the catch below then leaves
				// the switches as they were.
				if (response.getInt("error") == ParentEntity.OK) {
					activityPush = response.getInt("activityPush");
					investPush = response.getInt("investPush");
					billPush = response.getInt("billPush");

					// Any value other than 1 turns a switch off, so only 1 counts as receive.
					if (investPush == 1) {
						sw_licai.setChecked(true);
					} else {
						sw_licai.setChecked(false);
					}
					if (billPush == 1) {
						sw_zhangdan.setChecked(true);
					} else {
						sw_zhangdan.setChecked(false);
					}
					if (activityPush == 1) {
						sw_huodong.setChecked(true);
					} else {
						sw_huodong.setChecked(false);
					}

				} else {
					// An expired login opens the login dialog without a toast, and other errors
					// are logged through errListen and then the server's "msg" is toasted.
					if (response.getInt("error") == ParentEntity.LOGIN_EXPIRED) {// -2为需重新
						UIManager.getLoginDialog(SetingActivity.this,
								R.string.please_login_expired);

					} else {
						errListen.onErrorResponse(new VolleyError("请求出现错误"));
						ToastManager.show(SetingActivity.this,
								response.getString("msg"));
					}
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

	// 推送设置接口访问返回值
	private Response.Listener<JSONObject> setPushLisen = new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject response) {

			L.v("推送设置---opt=156" + response.toString());
			try {
				// On success nothing more is needed, because the switch already shows the state
				// that was sent.
				if (response.getInt("error") == ParentEntity.OK) {

				} else {
					if (response.getInt("error") == ParentEntity.LOGIN_EXPIRED) {// -2为需重新
						UIManager.getLoginDialog(SetingActivity.this,
								R.string.please_login_expired);

					} else {
						errListen.onErrorResponse(new VolleyError("请求出现错误"));
						ToastManager.show(SetingActivity.this,
								response.getString("msg"));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private Response.ErrorListener setPushErrListen = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			L.d("activityHHH", "error: " + error.getMessage());
		}
	};

	@Override
	public void onClick(View arg0) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue ends its dispatcher threads once the screen is gone.
		requen.stop();
	}
}
