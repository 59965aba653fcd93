/*
 * Runs the referral screen: initViewOrData sends a request built by getRequestParams, and
 * onNetSuccess fills in the QR code, invitee count, totals and a ShareCpsManager from the reply. A
 * two-page ViewPager holds the rebate and invite lists and stays in step with a RadioGroup, whose
 * checked button also picks which detail panel shows. Tapping the QR image opens a download
 * dialog. Tapping the confirm button shares through shareManager, which stays null until the first
 * successful response.
 */
package com.quanotix.fragment.set;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.base.HP_Fragment;
import com.quanotix.base.HP_FragmentPagerAdapter;
import com.quanotix.base.HP_ListFragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.manager.ImageManager;
import com.quanotix.manager.ShareCpsManager;
import com.quanotix.manager.ToastManager;
import com.quanotix.manager.UIManager;
import com.quanotix.manager.Utils;
import com.quanotix.utils.StringUtils;
import com.umeng.socialize.media.UMImage;

import java.util.Map;

import org.json.JSONObject;

/**
 * 推广有礼
 * 
 */
public class CpsFragment extends HP_Fragment {

	@Bind(R.id.c_dimension_img)ImageView cDimensionImg;//二维码地址
	@Bind(R.id.c_friend_num_tv)TextView cFriendNumTv;//邀请好友数
	@Bind(R.id.c_invest_money_tv)TextView cInvestMoneyTv;//累计投资
	@Bind(R.id.c_reward_tv)TextView cRewardTv;//累计奖励
	@Bind(R.id.c_group)RadioGroup cGroup;//切换返利和邀请
	@Bind(R.id.viewPager) ViewPager viewPager;
	@Bind(R.id.c_rebate_lin)LinearLayout cRebateLin;//返利详情
	@Bind(R.id.c_invite_lin)LinearLayout cInviteLin;//邀请详情

	private String spreadLink;//推广地址
	private String promoteImg = "";//二维码地址
	private ShareCpsManager shareManager;//分享
	private String down_png;//下载二维码

	public static CpsFragment newInstance() {
		Bundle args = new Bundle();
		CpsFragment fragment = new CpsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected View getContentView() {
		return View.inflate(mActivity, R.layout.view_cps, null);
	}

	@Override
	public Map<String, String> getRequestParams() {
		Map<String, String> map = DataHandler.getNewParameters(28);
		// The current user's id is turned into text by appending an empty string.
		map.put("id", BaseApplication.getInstance().getCurrentUser().getId() + "");
		return map;
	}

	@Override
	public void onNetSuccess(Request request, JSONObject response) {
		super.onNetSuccess(request, response);
		// optString gives an empty string for a missing key, so these three fields are not null
		// after a response.
		promoteImg = response.optString("promoteImg");
		spreadLink = response.optString("spreadLink");
		down_png = response.optString("down_png");
		ImageManager.getInstance().displayImage(Utils.getImageUrl(promoteImg), cDimensionImg,ImageManager.getNewsHeadOptions());
		cFriendNumTv.setText(response.optString("count") + "人");
		// A missing, null or empty investCount or cumulativeFinancialGain shows as 0.
		cInvestMoneyTv.setText(StringUtils.dividerAmount(response.optDouble("investCount", 0)));
		cRewardTv.setText(StringUtils.dividerAmount(response.optDouble("cumulativeFinancialGain", 0)));
		setShareManager(new UMImage(mActivity, Utils.getImageUrl(promoteImg)), Utils.getImageUrl(spreadLink),getString(R.string.share_prom_content),getString(R.string.share_prom_title));
	}
	protected void setShareManager(UMImage umImage, String... strings) {
		// Slot 0 is the link, 1 the content, 2 the title; each given string overrides the slot at
		// its position, so passing {link, content} yields {link, content, default title}.
		String[] strs = new String[] { null, getString(R.string.default_share_content), getString(R.string.default_share_title) };
		for (int i = 0; i < strings.length; i++) {
			strs[i] = strings[i];
		}
		// A null image falls back to the bundled share_default drawable; the manager takes title,
		// content and link in that order.
		UMImage image = umImage == null ? new UMImage(mActivity, R.drawable.share_default) : umImage;
		shareManager = new ShareCpsManager(mActivity, image, strs[2], strs[1], strs[0]);
	}

	@Override
	protected void initViewOrData() {
		setTitle(true, "推荐有礼");
		request(getRequestParams());
		viewPager.setAdapter(new ViewAdapter(getChildFragmentManager()));
		// With only two pages, a limit of 2 keeps both list fragments alive, so switching tabs
		// does not rebuild them.
		viewPager.setOffscreenPageLimit(2);
		// Checking a button moves the pager and swaps the detail panels; the page listener below
		// checks the matching button in turn, and check ignores an id that is already checked,
		// which ends the loop.
		cGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.m_rvtn_one:
						viewPager.setCurrentItem(0, true);
						cRebateLin.setVisibility(View.VISIBLE);
						cInviteLin.setVisibility(View.GONE);
						break;
					case R.id.m_rvtn_two:
						viewPager.setCurrentItem(1, true);
						cRebateLin.setVisibility(View.GONE);
						cInviteLin.setVisibility(View.VISIBLE);
						break;
					default:
						break;

				}
			}
		});
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				cGroup.check(getCheckId(position));
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Runs after both listeners are attached, so this initial check also selects page 0 and
		// shows the rebate panel.
		cGroup.check(R.id.m_rvtn_one);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView =super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@OnClick({R.id.c_dimension_img, R.id.c_sure_btn})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.c_dimension_img:
			// down_png stays null until a response arrives; the dialog's extra click listener does
			// nothing.
			UIManager.CpsDownAppDialog(mActivity, down_png, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			}).show();
			break;
		case R.id.c_sure_btn:
			// shareManager is created only in onNetSuccess, so before a successful response the
			// user gets a toast instead.
			if (shareManager != null) {
				shareManager.share();
			} else {
				ToastManager.showShort(mActivity,"无分享数据");
			}
			break;
		}
	}

	//获取当前选框
	private int getCheckId(int index) {
		// Maps a page index to its radio id: 0 gives the first button, 1 the second, and any other
		// index falls back to the first.
		int checkId;
		switch (index) {
			case 0:
				checkId = R.id.m_rvtn_one;
				break;
			case 1:
				checkId = R.id.m_rvtn_two;
				break;
			default:
				checkId = R.id.m_rvtn_one;
				break;
		}
		return checkId;
	}

	/**
	 * Index 0 is the rebate list and index 1 the invite list; any other index yields null, but a
	 * getCount of 2 keeps such indexes from being asked for.
	 */
	class ViewAdapter extends HP_FragmentPagerAdapter {

		public ViewAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			HP_ListFragment fragment;
			switch (i) {
				case 0:
					fragment = CpsRebateFragment.getInstance();//返利注册
					break;
				case 1:
					fragment = CpsInviteFragment.getInstance();//邀请注册
					break;

				default:
					fragment = null;
					break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return 2;
		}
	}
}
