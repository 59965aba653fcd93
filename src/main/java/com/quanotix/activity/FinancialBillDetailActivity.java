/*
 * Shows one financial bill. onCreate reads the bill id from the launching intent, binds the views
 * and sends a detail request. InitHand expects the JSON reply in msg.obj, parses it into bill and
 * writes it into the seven text views. Three rows lead on from here, each passing the same billId:
 * the current bill, the invested project, and the history list.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.base.CommonActivity;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.FinancialBillDetailData;
import com.quanotix.fragment.design.FinancialDesListFragment;
import com.quanotix.manager.UIManager;
import com.quanotix.utils.DateFormatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @description 理财账单详情 
 */
public class FinancialBillDetailActivity extends BaseActivity2 {
	/**选中账单的id*/
	String billId="";
	/**
	 * These fields are package-private, not private, because the generated binder assigns them
	 * directly.
	 */
	@Bind(R.id.d_title_tv) TextView dTitleTv;
	@Bind(R.id.d_borrow_name_tv) TextView dBorrowNameTv;
	@Bind(R.id.d_borrow_info_tv) TextView dBorrowInfoTv;
	@Bind(R.id.d_bill_no) TextView dBillNo;
	@Bind(R.id.d_bill_data) TextView dBillData;
	@Bind(R.id.d_bill_company) TextView dBillCompany;
	@Bind(R.id.d_bill_call) TextView dBillCall;
	FinancialBillDetailData bill;

	@Override
	protected void onPreActionBar() {
		setActivityTitle(R.string.borrow_bill_detail_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_financia_bill_detail);
		 // Binding must follow setContentView, since the views are looked up in the layout it
		 // inflates.
		 ButterKnife.bind(this);
		 // getExtras() has to be non-null here; the list screen's onItemClick puts the id under
		 // this same key.
		 billId=getIntent().getExtras().getString("billId");
		 initData();
	}
	private void initData(){
		Map<String, String> map = DataHandler.getParameters("36");
		// A null billId would go out as the text null, since concatenation turns it into a string.
		map.put("billId", billId+"");
		map.put("user_id", ((BaseApplication) getApplication()).getCurrentUser().getId());
		DataHandler.sendTrueRequest(requen, map, fa, InitHand, false);
	}
	
	private Handler InitHand=new Handler(){
		public void handleMessage(Message msg) {
			try {
				// Any exception, such as a reply that is not a JSONObject or fails to parse, is
				// printed and leaves the views as the layout drew them.
				JSONObject job=(JSONObject) msg.obj;
				bill=JSON.parseObject(job.toString(), FinancialBillDetailData.class);
				dTitleTv.setText(bill.billTitle);
				dBorrowNameTv.setText("尊敬的用户"+bill.userName+"，您好！");
				dBorrowInfoTv.setText("        感谢您使用示例平台借贷服务，我平台客服专线："+bill.hotline+"竭诚为您服务");
				dBillNo.setText("账单编号："+bill.billNo);
				dBillData.setText("理财账单生成日期："+DateFormatUtils.formatRuleTime(bill.billDate));
				dBillCompany.setText(bill.platformName);
				dBillCall.setText("客服专线："+bill.hotline);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		};
	};
	
	@OnClick({R.id.d_borrow_bill_rel,R.id.d_borrow_bid_rel,R.id.d_history_rel	})
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.d_borrow_bill_rel://当前账单  
			Map<String, Object> map=new HashMap<String, Object>();
			map.put("billId", billId);
			UIManager.switcher(this, CurrentBillActivity.class, map);
			break;

		case R.id.d_borrow_bid_rel://投资项目
			Map<String, Object> p = new HashMap<String, Object>();
			p.put("billId", billId);
		    UIManager.switcher(this, CurrentBorrowDetail.class,p);
			break;
		case R.id.d_history_rel://还款历史
			CommonActivity.startWithId(fa, FinancialDesListFragment.class, billId);
			break;
		default:
			break;
		}
	}
}
