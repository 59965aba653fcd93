/*
 * Shows one investment's details and lets the user apply to transfer that claim. initViewOrData
 * reads ids and labels from the fragment arguments, fills the two spinners and sends a detail
 * request built by getRequestParams. onNetSuccess parses the investDetail object of the reply and
 * fills the display views. The submit button stays disabled until the watched fields all have
 * text. onClick then validates the form in order, sends the transfer application and closes the
 * activity from the reply handler. Choosing the directed method reveals an assignee field, which
 * then becomes required and is sent.
 */
package com.quanotix.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.adapter.design.MySpinnerAdapter;
import com.quanotix.base.HP_InputFragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.BusDebtTrans;
import com.quanotix.entity.DebtTransfer;
import com.quanotix.manager.ToastManager;
import com.quanotix.utils.DateFormatUtils;
import com.quanotix.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的投资-债权转让申请
 */
public class InvestDebtTransferFragment extends HP_InputFragment implements
		AdapterView.OnItemSelectedListener {
	@Bind(R.id.d_title_tv)
	TextView dTitleTv;
	@Bind(R.id.d_no_tv)
	TextView dNoTv;
	@Bind(R.id.d_name_tv)
	TextView dNameTv;
	@Bind(R.id.n_money_tv)
	TextView nMoneyTv;
	@Bind(R.id.n_apr_tv)
	TextView nAprTv;
	@Bind(R.id.d_r_money_tv)
	TextView dRMoneyTv;
	@Bind(R.id.d_s_money_tv)
	TextView dSMoneyTv;
	@Bind(R.id.d_y_money_tv)
	TextView dYMoneyTv;
	@Bind(R.id.d_pay_data_tv)
	TextView dPayDataTv;
	@Bind(R.id.d_d_money_tv)
	TextView dDMoneyTv;
	@Bind(R.id.d_overdue_tv)
	TextView dOverdueTv;
	@Bind(R.id.d_title_edt)
	EditText dTitleEdt;
	@Bind(R.id.d_d_money_edt)
	EditText dDMoneyEdt;
	@Bind(R.id.d_way_spin)
	Spinner dWaySpin;
	@Bind(R.id.d_dealine_spin)
	Spinner dDealineSpin;
	@Bind(R.id.d_reason_edt)
	EditText dReasonEdt;
	@Bind(R.id.bid_btn)
	Button bidBtn;
	@Bind(R.id.d_accept_edt)
	EditText dAcceptEdt;//债权承受人
	@Bind(R.id.accept_lin)
	LinearLayout acceptLin;//债权承受人模块
	/**
	 * Both adapters hold a prompt at position 0, and the selected position itself is sent as the
	 * request value, so the order of their lists must not change.
	 */
	private MySpinnerAdapter adapter,//转让方式
							dAdapter;//债权转让期限
	/**
	 * signId and investId come from the fragment arguments and go into the detail request;
	 * investId also identifies the claim in the transfer application.
	 */
	private String signId = null;
	private String investId = null;
	/**
	 * These are used only as display labels in onNetSuccess and are not taken from the response.
	 */
	private String title,
							borrowid,
							borrowername;
	@Override
	protected View getContentView() {
		return View.inflate(mActivity, R.layout.view_transfer_debt, null);
	}

	@Override
	protected void initViewOrData() {
		super.initViewOrData();
		setTitle(true, "都汇盈详情");
		// getArguments is used without a null check, so the fragment must be created with
		// arguments.
		signId = this.getArguments().getString("signId");
		Log.i("signId: ", signId);
		investId = this.getArguments().getString("investId");
		title = this.getArguments().getString("title");
		borrowid=this.getArguments().getString("borrowid");
		borrowername=this.getArguments().getString("borrowername");
		
		

		// 监听输入框是否为空
		watchEditText(dTitleEdt);
		// The assignee field is not watched, because it is needed only for directed transfers;
		// onClick checks it separately.
		watchEditText(dDMoneyEdt);
		watchEditText(dReasonEdt);

		/**
		 * 初始化债权转让方式
		 */
		List<String> data = new ArrayList<String>();
		// Position 1 (定向) and position 2 (竞拍) are sent as transferWay 1 and 2. Position 1 also
		// reveals the assignee block through onItemSelected.
		data.add("请选择转让方式");
		data.add("定向转让");
		data.add("竞拍转让");
		adapter = new MySpinnerAdapter(mActivity, data);
		dWaySpin.setAdapter(adapter);
		
		
		

		/**
		 * 初始化债券转让期限
		 */
		List<String> d = new ArrayList<String>();
		// Position n stands for n days. For example, picking 3天 at position 3 sends
		// transferPeriods 3.
		d.add("请选择转让期限");
		d.add("1天");
		d.add("2天");
		d.add("3天");
		d.add("4天");
		d.add("5天");
		dAdapter = new MySpinnerAdapter(mActivity, d);
		dDealineSpin.setAdapter(dAdapter);

		// The reply arrives in onNetSuccess, which writes into the bound views.
		request(getRequestParams());
		
		/**
		 * 转让方式选择监听
		 */
		dWaySpin.setOnItemSelectedListener(this);

	}

	@Override
	protected void onInputEmptyChanged(boolean allNotEmpty) {
		super.onInputEmptyChanged(allNotEmpty);
		// The base class passes whether all watched fields have text. The button gates only on
		// emptiness; onClick still validates the contents.
		bidBtn.setEnabled(allNotEmpty);
	}

	@Override
	public Map<String, String> getRequestParams() {
		// The current user must be set, because its id is read without a check. The map adds the
		// two ids from the arguments to DataHandler's base parameters.
		Map<String, String> map = DataHandler.getNewParameters(57);
		map.put("signId", signId);
		map.put("investId", investId);
		map.put("userId", BaseApplication.getInstance().getCurrentUser().getId());
		return map;
	}

	@Override
	public void onNetSuccess(Request request, JSONObject json) {
		super.onNetSuccess(request, json);
		// The reply must contain an investDetail object: optJSONObject gives null without it, and
		// toString on that null throws.
		DebtTransfer debt = JSON.parseObject(
				json.optJSONObject("investDetail").toString(),
				DebtTransfer.class);
		dTitleTv.setText(title +"    转让详情");
		dNoTv.setText("借款编号：J" + borrowid);
		dNameTv.setText("借款人：" + borrowername);
		nMoneyTv.setText("投标本金：" + StringUtils.dividerAmount(debt.invest_amount) + "元");
		nAprTv.setText("年利率：" + StringUtils.dividerOneAmount(debt.apr) + "%");
		dRMoneyTv.setText("本息合计应收金额："
				+ StringUtils.dividerAmount(debt.should_received_amount) + "元");
		// The remaining amount is total due minus amount already received; for example, 1200 due
		// with 300 received shows 900.
		double _s_money = debt.should_receive_all_amount - debt.has_received_amount;
		dSMoneyTv.setText("剩余应收金额："
				+ StringUtils.dividerAmount(_s_money) + "元");
		dYMoneyTv.setText("已收金额："
				+ StringUtils.dividerAmount(debt.has_received_amount) + "元");
		dDMoneyTv.setText("待收本金："
				+ StringUtils.dividerAmount(debt.still_receiving_corpus) + "元");
		// Statuses -1, -4 and -6 count as overdue; any other value, 0 included, shows no overdue.
		if (debt.invest_status == -1 || debt.invest_status == -4
				|| debt.invest_status == -6) {
			dOverdueTv.setText("逾期情况：已逾期");
		} else {
			dOverdueTv.setText("逾期情况：无逾期");
		}
		// If receive_time is missing or formatting fails, the date falls back to a dash. The other
		// fields are already written by this point.
		try {
			dPayDataTv.setText("还款日期："+DateFormatUtils.formatStandardDate(debt.receive_time.time));
		} catch (Exception e) {
			e.printStackTrace();
			dPayDataTv.setText("还款日期：--");
		}
	}

	/*
	 * 申请转让
	 */
	@OnClick(R.id.bid_btn)
	public void onClick() {
		// Checks run in form order and stop at the first failure, so each tap shows at most one
		// toast.
		String title = dTitleEdt.getText().toString().trim();
		if (title == null || title.equals("") || title.length()<=0) {
			ToastManager.showShort(mActivity,"请输入转让标题");
			return;
		}
		String money = dDMoneyEdt.getText().toString().trim();
		if (money == null || money.equals("")|| money.length()<=0) {
			ToastManager.showShort(mActivity, "请输入转让底价");
			return;
		}else{
			// The reserve price field takes digits only; a value beyond int range is refused.
			int moneys;
			try {
				moneys=Integer.parseInt(money);
			} catch (NumberFormatException e) {
				ToastManager.showShort(mActivity, "请输入转让底价");
				return;
			}
			// A value such as 0 parses fine but is refused here; 500 passes.
			if(moneys<=0){
				ToastManager.showShort(mActivity,"输入金额需大于0元");
				return;
			}
		}
		// Position 0 is the prompt entry, so it means no method was chosen.
		if (dWaySpin.getSelectedItemPosition() == 0) {
			ToastManager.showShort(mActivity, "请选择转让方式");
			return;
		}
		// Only a directed transfer needs an assignee name; for auction the field is hidden and not
		// checked.
		if(dWaySpin.getSelectedItemPosition()==1){
			String accep=dAcceptEdt.getText().toString().trim();
			if (accep == null || accep.equals("")|| accep.length()<=0) {
				ToastManager.showShort(mActivity, "请输入定向转让人");
				return;
			}
		}
		if (dDealineSpin.getSelectedItemPosition() == 0) {
			ToastManager.showShort(mActivity, "请选择转让期限");
			return;
		}

		String reason = dReasonEdt.getText().toString().trim();
		if (reason == null || reason.equals("")|| reason.length()<=0) {
			ToastManager.showShort(mActivity, "请输入转让原因");
			return;
		} else {
			
			
			// Values are read again from the views, giving the same trimmed text that was
			// validated. transferWay and transferPeriods carry spinner positions.
			Map<String, String> p = DataHandler.getParameters("43");
			p.put("id", BaseApplication.getInstance().getCurrentUser().getId());
			p.put("invest_id", ""+investId);
			p.put("transferTitle",dTitleEdt.getText().toString().trim());
			p.put("transferBP", dDMoneyEdt.getText().toString().trim());
			p.put("transferWay", "" + dWaySpin.getSelectedItemPosition());
			p.put("transferPeriods", ""+dDealineSpin.getSelectedItemPosition() );
			p.put("transferReason",  dReasonEdt.getText().toString().trim());
			// assigneeName is added only for directed transfers, matching the check above.
			if(dWaySpin.getSelectedItemPosition()==1){
			p.put("assigneeName", dAcceptEdt.getText().toString().trim());
			}
			DataHandler.sendTrueRequest(mRequestQueue, p, mActivity,
					new Handler() {
						@Override
						public void handleMessage(Message msg) {
							// 发送通知
							 EventBus.getDefault().post(new BusDebtTrans());

							// BusDebtTrans is posted before the activity finishes, so subscribers
							// hear of the new application first.
							ToastManager.showShort(
									mActivity,
									"债权转让申请成功！请您耐心等待平台审核！谢谢！");
							mActivity.finish();
						}
					}, false);
		}

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The parent is compared so this handler reacts only to the transfer-method spinner; the
		// deadline spinner has no listener here.
		if(parent==dWaySpin){
			// Only the directed method at position 1 shows the assignee block; the prompt and
			// auction entries hide it.
			if(position==1){
				acceptLin.setVisibility(View.VISIBLE);
			}else{
				acceptLin.setVisibility(View.GONE);
			}
		}
		
	}

	/**
	 * Nothing happens when the selection is cleared, so the assignee block keeps its last
	 * visibility.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
		
		
	}

}
