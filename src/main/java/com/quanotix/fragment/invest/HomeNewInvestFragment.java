/*
 * Hosts three list pages in a pager that is kept in step with a radio group and a header strip of
 * labels. Checking a radio button moves the pager, and swiping the pager checks the matching
 * button. Both paths call selectHeadTab, so the header shows one label per page. Tapping the
 * second or third page's header label opens a sort dialog. The choice is stored in mType or iType
 * and passed to that page's listSort.
 */
package com.quanotix.fragment.invest;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.quanotix.R;
import com.quanotix.base.HP_Fragment;
import com.quanotix.bus.BusSwitchDayInvest;
import com.quanotix.fragment.design.TabFragment;
import com.quanotix.manager.OnUpdateData;
import com.quanotix.manager.UIManager;

public class HomeNewInvestFragment extends TabFragment implements View.OnClickListener,OnUpdateData{
	@Bind(R.id.viewPager)
	ViewPager viewPager;
	@Bind(R.id.n_rgroup)
	RadioGroup nRgroup;
	/**
	 * Hold the last created second and third pages. getTabFragment overwrites them on every call
	 * for index 1 or 2, and the sort dialogs and dataUpdate call into whichever instance is
	 * stored.
	 */
	private HomeMetropolisInvestFragment mFragment;
	private HomeDebtInvestFragment dFragment;
	private Dialog mDialog;
	private Dialog iDialog;
	//切换按钮
	TextView iDayTv;
	TextView iMetropolisTv;
	TextView iDebtTv;
	/**
	 * Sort codes for the two sortable pages: 1 is by publish time, 2 by rate and 3 by term. They
	 * persist across dialogs and are handed to InvestDialog each time it is reopened.
	 */
	private int mType = 1;
	private int iType = 1;
	public static HomeNewInvestFragment getInstance(){
		Bundle bundle = configNoTitle();
		enableEventBus(bundle);
		HomeNewInvestFragment frag = new HomeNewInvestFragment();
		frag.setArguments(bundle);
		return frag;
	}
	
	/**
	 * A BusSwitchDayInvest event scrolls the pager to the first page with animation, and the page
	 * listener then updates the radio group and header.
	 */
	public void onEventMainThread(BusSwitchDayInvest busDay){
		viewPager.setCurrentItem(0, true);
	}
	
	@Override
	protected void initViewOrData() {
		super.initViewOrData();
		View view = View.inflate(mActivity, R.layout.view_new_invest_head, null);
		iDayTv = (TextView) view.findViewById(R.id.i_day_tv);
		iMetropolisTv = (TextView) view.findViewById(R.id.i_metropolis_tv);
		iDebtTv = (TextView) view.findViewById(R.id.i_debt_tv);
		
		iMetropolisTv.setOnClickListener(this);
		iDebtTv.setOnClickListener(this);
		headerContainer.addView(view);
		selectHeadTab(0);
		nRgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int index = getIndexByTabId(checkedId);
				viewPager.setCurrentItem(index);
				selectHeadTab(index);
			}
		});
		
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Checking the button fires the group listener, which sets the same index again;
				// since page and button already match, the exchange stops there.
				nRgroup.check(getTabIdByIndex(position));
				selectHeadTab(position);
			}
		});

	}
	
	@Override
	protected String getTitle() {
		return null;
	}
	@Override
	protected int getTabCount() {
		return 3;
	}
	@Override
	protected Fragment getTabFragment(int index) {
		HP_Fragment fragment;
		switch (index) {
		case 0:
			fragment = HomeDayInvestFragment.getInstance();
			break;
			
		case 1:
			mFragment = HomeMetropolisInvestFragment.getInstance();
			fragment = mFragment;
			break;
			
		case 2:
			dFragment = HomeDebtInvestFragment.getInstance();
			fragment = dFragment;
			break;
			
		// Indexes outside 0 to 2 fall back to a new first page without touching the stored fields.
		default:
			fragment = HomeDayInvestFragment.getInstance();
			break;
		}
		return fragment;
	}

	@Override
	protected String getTabLabel(int index) {
		System.out.println("index: " + index);
		String str;
		switch (index) {
		case 0:
			str = "天天盈";
			break;
			
		case 1:
			str = "都汇盈";
			break;
			
		case 2:
			str = "债权盈";
			break;

		default:
			str = "天天盈";
			break;
		}
		return str;
	}
	
	/**
	 * Shows exactly one header label; any index other than 0 or 1 selects the third label.
	 */
	private void selectHeadTab(int index){
		if(index == 0){
			iDayTv.setVisibility(View.VISIBLE);
			iMetropolisTv.setVisibility(View.GONE);
			iDebtTv.setVisibility(View.GONE);
		}else if(index == 1){
			iDayTv.setVisibility(View.GONE);
			iMetropolisTv.setVisibility(View.VISIBLE);
			iDebtTv.setVisibility(View.GONE);
		}else{
			iDayTv.setVisibility(View.GONE);
			iMetropolisTv.setVisibility(View.GONE);
			iDebtTv.setVisibility(View.VISIBLE);
		}		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.i_metropolis_tv:
			// Any earlier dialog is dismissed and dropped first, so repeated taps never stack two
			// sort dialogs.
			if (mDialog != null) {
				mDialog.dismiss();
				mDialog = null;
			}
			mDialog = UIManager.InvestDialog(mActivity, mType);
			RadioGroup mGroup = (RadioGroup) mDialog
					.findViewById(R.id.m_group);
			mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
					// Example: checking i_apr_rbtn sets mType to 2 and the label to the rate
					// caption, then closes the dialog and calls mFragment.listSort(2). An unknown
					// id leaves mType unchanged but still re-sorts.
					switch (checkId) {
					case R.id.i_time_rbtn:
						mType = 1;
						iMetropolisTv.setText("按发布时间");
						break;
					case R.id.i_apr_rbtn:
						mType = 2;
						iMetropolisTv.setText("按利率");
						break;
					case R.id.i_dealine_rbtn:
						mType = 3;
						iMetropolisTv.setText("按期限");
						break;

					}
					mDialog.dismiss();
					mFragment.listSort(mType);
				}

			});
			mDialog.show();
			break;
			
		case R.id.i_debt_tv:
			if (iDialog != null) {
				iDialog.dismiss();
				iDialog = null;
			}
			iDialog = UIManager.InvestDialog(mActivity, iType);
			RadioGroup iGroup = (RadioGroup) iDialog
					.findViewById(R.id.m_group);
			// Same flow as the metropolis dialog, but it writes iType and sorts dFragment.
			iGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
					switch (checkId) {
					case R.id.i_time_rbtn:
						iType = 1;
						iDebtTv.setText("按发布时间");
						break;
					case R.id.i_apr_rbtn:
						iType = 2;
						iDebtTv.setText("按利率");
						break;
					case R.id.i_dealine_rbtn:
						iType = 3;
						iDebtTv.setText("按期限");
						break;

					}
					iDialog.dismiss();
					dFragment.listSort(iType);
				}

			});
			iDialog.show();
			break;

		default:
			break;

		}
	}

	@Override
	public void dataUpdate(int UpdateType) {
		// Only update type 2 is handled, and it refreshes the third page. Errors, such as
		// dFragment not yet being set, are printed instead of thrown.
		switch (UpdateType) {
		case 2:
			try {
				dFragment.updateData();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		
	}
}
