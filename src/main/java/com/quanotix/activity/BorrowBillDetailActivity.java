/*
 * Shows one borrowing bill. onCreate binds the views, then initData reads billId and status from
 * the intent, decides whether the repay button is visible and sends request "88". The InitHand
 * handler parses the JSON reply into billDetail and writes it into the text views. billDetail is
 * the shared state that gates the repay and bid-info clicks, while the history row needs only
 * billId. Repaying sends request "89" through repayRequest; _succ handles the reply, posting a
 * BusRePay event and closing the screen on success.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.base.CommonActivity;
import com.quanotix.base.ParentEntity;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.BorrowBillDetail;
import com.quanotix.entity.BusRePay;
import com.quanotix.fragment.BorrowBillDetailsFragment;
import com.quanotix.fragment.design.BorrowDesListFragment;
import com.quanotix.manager.JSONManager;
import com.quanotix.manager.L;
import com.quanotix.manager.ToastManager;
import com.quanotix.manager.UIManager;
import com.quanotix.utils.DateFormatUtils;
import com.quanotix.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BorrowBillDetailActivity extends BaseActivity2 {
	private String billId = "";
	/**
	 * Filled from the intent extra in initData; getString returns null when the extra is absent,
	 * and the status.equals check there would then throw.
	 */
	private String status = "";
	@Bind(R.id.d_title_tv)
	TextView dTitleTv;
	@Bind(R.id.d_borrow_name_tv)
	TextView dBorrowNameTv;
	@Bind(R.id.d_borrow_info_tv)
	TextView dBorrowInfoTv;
	@Bind(R.id.d_bill_no)
	TextView dBillNo;
	@Bind(R.id.d_bill_data)
	TextView dBillData;
	@Bind(R.id.d_bill_company)
	TextView dBillCompany;
	@Bind(R.id.d_bill_call)
	TextView dBillCall;
	@Bind(R.id.d_repay_time_tv)
	TextView dRepayTimeTv;
	@Bind(R.id.b_repay_btn)
	Button bRepayBtn;
	/**
	 * Stays null until InitHand has parsed a reply without error; onClick and repayRequest read
	 * it.
	 */
	BorrowBillDetail billDetail;

	@Override
	protected void onPreActionBar() {
		setActivityTitle("账单详情");
	}

	@Override
	protected void onDestroy() {
		// ButterKnife.unbind nulls the view fields, so a detail reply handled after this point
		// fails inside InitHand and is swallowed by its catch.
		super.onDestroy();
		ButterKnife.unbind(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before bind looks views up, and bind must run before initData,
		// which changes bRepayBtn's visibility.
		setContentView(R.layout.activity_borrow_bill_detail);
		ButterKnife.bind(this);
		initData();
	}

	private void initData() {
		// Request "88" is sent with the logged-in user's id; a null user from getCurrentUser() throws
		// here, before any view is filled.
		Map<String, String> map = DataHandler.getNewParameters("88");
		map.put("id", ((BaseApplication) getApplication()).getCurrentUser().getId());
		billId = getIntent().getExtras().getString("billId");
		status = getIntent().getExtras().getString("status");
		// The repay button is shown only for status -2 / -1 with chechPeriod "0"
		if (status.equals("-2") || status.equals("-1")) {
			if ("0".equals(getIntent().getExtras().getString("chechPeriod"))) {
				bRepayBtn.setVisibility(View.VISIBLE);
			} else {
				bRepayBtn.setVisibility(View.GONE);
			}

		} else {
			bRepayBtn.setVisibility(View.GONE);
		}
		// A missing billId becomes the text "null" here through string concatenation.
		map.put("billId", "" + billId);
		// requen and fa are not declared in this class; the reply is delivered to InitHand, which
		// casts msg.obj to a JSONObject.
		DataHandler.sendTrueRequest(requen, map, fa, InitHand, false);
	}

	private Handler InitHand = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {
				JSONObject job = (JSONObject) msg.obj;
				// optJSONObject returns null when billDetail is absent, so toString throws and the
				// catch leaves the screen unfilled.
				BorrowBillDetail bill = JSON.parseObject(job.optJSONObject("billDetail").toString(), BorrowBillDetail.class);
				dTitleTv.setText(bill.bid_title);
				dBorrowNameTv.setText("尊敬的用户" + bill.user_name + "，您好！");
				dBorrowInfoTv.setText("        感谢您使用示例平台借贷服务，我平台客服专线：" + job.optString("hotline") + "竭诚为您服务");
				dBillNo.setText("账单编号：" + bill.bid_no);
				dBillData.setText("借款账单生成日期：" + DateFormatUtils.formatStandardTime(bill.produce_bill_time.time));
				dBillCompany.setText(job.optString("platformName"));
				dBillCall.setText("客服专线：" + job.optString("hotline"));
				dRepayTimeTv.setText(DateFormatUtils.formatStandardTime(bill.repayment_time.time));
				// Assigned last, so if any earlier step throws, billDetail stays null and the
				// clicks that depend on it stay inert.
				billDetail = bill;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};

	/**
	 * One handler serves all four bound views and picks its branch by view id; the generated
	 * binder attaches it.
	 */
	@OnClick({ R.id.b_repay_btn, R.id.d_borrow_bill_rel, R.id.d_borrow_bid_rel, R.id.d_history_rel })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.b_repay_btn:
			// 还款
			// Nothing to repay until the detail has loaded.
			if (billDetail != null && !StringUtils.isFastClick(5000)) {
				repayRequest();
			}
			break;
		case R.id.d_borrow_bill_rel:
			// These branches read billDetail, so they do nothing until the detail request has
			// succeeded.
			if (billDetail == null)
				break;
			Bundle bundle = new Bundle();
			// The amount is passed through StringUtils.dividerAmount before it goes on, while the
			// bid-info branch below sends the raw value.
			bundle.putString("current_pay_amount", "" + StringUtils.dividerAmount(billDetail.current_pay_amount));
			bundle.putString("time", "" + DateFormatUtils.formatStandardTime(billDetail.repayment_time.time));
			bundle.putString("repayment_type", "" + billDetail.repayment_type);
			CommonActivity.start(fa, BorrowBillDetailsFragment.class, bundle);
			break;
		case R.id.d_borrow_bid_rel:
			if (billDetail == null)
				break;
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("bid_title", billDetail.bid_title);
			map.put("loan_amount", "" + billDetail.loan_amount);
			map.put("loan_principal_interest", "" + billDetail.loan_principal_interest);
			map.put("current_period", "" + billDetail.current_period);
			map.put("apr", "" + billDetail.apr);
			map.put("current_pay_amount", "" + billDetail.current_pay_amount);
			map.put("has_payed_periods", "" + billDetail.has_payed_periods);
			map.put("loan_periods", "" + billDetail.loan_periods);

			UIManager.switcher(this, BorrowdesActivity.class, map);

			break;
		case R.id.d_history_rel:
			// 借款记录
			CommonActivity.startWithId(fa, BorrowDesListFragment.class, billId);
			break;

		default:
			break;
		}
	}

	// 还款
	Response.Listener<JSONObject> _succ = new Response.Listener<JSONObject>() {

		@Override
		public void onResponse(JSONObject response) {
			L.d("BorrowBillDetailActivity " + response);
			if (JSONManager.getError(response) == ParentEntity.OK) {
				EventBus.getDefault().post(new BusRePay());
				ToastManager.showShort(fa, "还款成功!");
				finish();
			} else {
				ToastManager.showShort(fa, JSONManager.getMsg(response));
			}
			bRepayBtn.setEnabled(true);
		}
	};

	/**
	 * Sends request "89" for the current installment. payAmount comes from
	 * billDetail.current_pay_amount, so this must only be called once billDetail is set, as
	 * onClick checks.
	 */
	public void repayRequest() {
		Map<String, String> map = DataHandler.getNewParameters("89");
		map.put("id", ((BaseApplication) getApplication()).getCurrentUser().getId());
		map.put("billId", billId);
		map.put("payAmount", "" + billDetail.current_pay_amount);
		map.put("dealPwd", "");
		bRepayBtn.setEnabled(false);
		// With a null body Volley's JsonObjectRequest uses GET, so all parameters travel in the
		// URL built by DataHandler.getBuildUrl.
		JsonObjectRequest request = new JsonObjectRequest(DataHandler.getBuildUrl(map), null, _succ, DataHandler.getEor(fa));
		// A 30000 ms timeout with 0 retries means a slow repay request is reported as an error
		// rather than sent a second time.
		request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requen.add(request);
	}
}
