/*
 * Shows the home screen: a looping ad carousel, one featured bid with its rate, progress, amount
 * and term, and a login panel. After setup the fragment requests data and sets the carousel
 * height. Each success response rebuilds the carousel and refills or hides the bid section. A
 * BusInvest event or dataUpdate repeats the request silently. The parsed bid stays in entity, and
 * the detail and invest clicks read its id.
 */
package com.quanotix.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.quanotix.R;
import com.quanotix.activity.InvestMetropolisDetailsActivity;
import com.quanotix.activity.LoginActivity;
import com.quanotix.activity.RegisterActivity;
import com.quanotix.fragment.invest.MetropolisBidFrament;
import com.quanotix.base.BaseEntity;
import com.quanotix.base.CommonActivity;
import com.quanotix.base.HP_ScrollFragment;
import com.quanotix.base.WebFragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.BusInvest;
import com.quanotix.entity.NewsAds;
import com.quanotix.entity.User;
import com.quanotix.manager.DeviceManager;
import com.quanotix.manager.ImageManager;
import com.quanotix.manager.PersonUtils;
import com.quanotix.manager.UIManager;
import com.quanotix.manager.Utils;
import com.quanotix.pagerindicator.AutoLoopViewPager;
import com.quanotix.pagerindicator.CirclePageIndicator;
import com.quanotix.utils.TextStyleUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class HomeIndexFragment extends HP_ScrollFragment{

	/**
	 * These fields are filled by the companion ViewBinder and are null again after it unbinds.
	 */
	@Bind(R.id.autoLoop) AutoLoopViewPager autoLoop;
	@Bind(R.id.indy) CirclePageIndicator indy;
	@Bind(R.id.slider) FrameLayout slider;
	@Bind(R.id.tvApr) TextView tvApr;
	@Bind(R.id.btnInvest) Button btnInvest;
	@Bind(R.id.lyBidDetail) LinearLayout lyBidDetail;
	@Bind(R.id.tvTitle) TextView tvTitle;
	@Bind(R.id.tvRepayType) TextView tvRepayType;
	@Bind(R.id.tvPro) TextView tvPro;
	@Bind(R.id.tvAmount) TextView tvAmount;
	@Bind(R.id.tvPeriod) TextView tvPeriod;
	@Bind(R.id.imgRight) ImageView imgRight;
	@Bind(R.id.lyLogin) LinearLayout lyLogin;
	/**
	 * Font size handed to TextStyle for the large rate number in tvApr.
	 */
	private static final int TEXT_SIZE = 55;

	/**
	 * Keeps one decimal and at least one integer digit: 8 prints as "8.0" and 0.5 as "0.5".
	 */
	private DecimalFormat df = new DecimalFormat("#0.0");
	/**
	 * Null until a response carries an onceBid object. A later response without one leaves the old
	 * value here.
	 */
	private HomeNewUser entity = null;
	/**
	 * Event bus is switched on in the arguments so that onEventMainThread receives BusInvest
	 * posts.
	 */
	public static HomeIndexFragment getInstance() {
		HomeIndexFragment instance = new HomeIndexFragment();
		Bundle bundle = configNoTitle();
		enableEventBus(bundle);
		instance.setArguments(bundle);
		return instance;
	}
	
	@Override
	public View getLayoutView() {
		return View.inflate(mActivity, R.layout.act_home, null);
	}
	
	@Override
	protected void initViewOrData() {
		request( getRequestParams() );
		//主页幻灯片高度是屏幕宽度的一半
		slider.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				// The listener removes itself first, so the height is set once. On a
				// 1080-pixel-wide device the slider becomes 540 pixels tall.
				slider.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				slider.getLayoutParams().height = DeviceManager.getDeviceWidth(mActivity)/2;
				slider.requestLayout();
			}
		});
	}
	
	@Override
	public Map<String, String> getRequestParams() {
		// The initial request and the silent reloads all use these same parameters.
		return DataHandler.getNewParameters(122);
	}
	
	public void onEventMainThread(BusInvest invest){
		requestForSilent(getRequestParams());
	}

	/**
	 * HomeMainActivity calls this after a debt bid; the page reloads the same silent way.
	 */
	public void dataUpdate(int index){
		requestForSilent(getRequestParams());
	}

	@Override
	public void onNetSuccess(Request request, JSONObject jsonObj) {
		super.onNetSuccess(request, jsonObj);
		// A response without "homeAds" (or with null) parses to a null list: no ad pages.
		List<NewsAds> newsAds = JSON.parseArray(jsonObj.optString("homeAds"), NewsAds.class);
		// A new adapter is made for every response, so each reload replaces all ad pages. The
		// indicator is attached after the adapter so it reads the new page count.
		autoLoop.setAdapter(new LocalAdp(mActivity,newsAds));
		autoLoop.setBoundaryCaching(true);
		autoLoop.setAutoScrollDurationFactor(10); 
		autoLoop.setInterval(3000);
		autoLoop.startAutoScroll();
		indy.setViewPager(autoLoop);
		indy.requestLayout();
		
		//获取借款信息.有借款信息.显示.没有.不显示
		boolean isNull = jsonObj.isNull("onceBid");
		if (!isNull) {
			entity = JSON.parseObject(jsonObj.optString("onceBid"), HomeNewUser.class);
			tvTitle.setText(entity.title);
			tvRepayType.setText(entity.repay_name);
			
			//利率数字使用蓝色大字
			int color = getResources().getColor(R.color.blue_normal);
	        TextStyleUtils.TextStyle ts = new TextStyleUtils.TextStyle(color, TEXT_SIZE);
	        // With apr 8 the text is "8.0" in blue at TEXT_SIZE, followed by a plain "%".
	        tvApr.setText(ts.spanColorAndSize(df.format(entity.apr))
	        				.span("%").getText());
			tvPro.setText("进度：" + df.format(entity.loan_schedule) + "%");
			tvAmount.setText("金额：" + df.format(entity.amount));
			tvPeriod.setText("期限：" + entity.period + PersonUtils.getTimeUnit(entity.period_unit,mActivity));
			// Invest is allowed only for status 1 or 2 with progress under 100. For example,
			// status 2 at 99.5 is enabled, but at 100.0 it is disabled.
			btnInvest.setEnabled((entity.status == 1 || entity.status == 2) && entity.loan_schedule < 100.0);
		}
		// INVISIBLE rather than GONE, so the empty section keeps its space in the layout.
		lyBidDetail.setVisibility(isNull ? View.INVISIBLE : View.VISIBLE);
		imgRight.setVisibility(isNull ? View.INVISIBLE : View.VISIBLE);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Only switches between VISIBLE and GONE to match the login state on return. A panel that
		// is INVISIBLE is left as it is.
		if (lyLogin.getVisibility() == View.VISIBLE && User.isLogin()) {
			lyLogin.setVisibility(View.GONE);
		} else if (lyLogin.getVisibility() == View.GONE && !User.isLogin()) {
			lyLogin.setVisibility(View.VISIBLE);
		}
	}
	
	@OnClick({R.id.btnLogin, R.id.btnRegister, R.id.btnInvest, R.id.lyBidDetail})
	void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnLogin:
			UIManager.switcher(mActivity, LoginActivity.class);
			break;
			
		case R.id.btnRegister:
			UIManager.switcher(mActivity, RegisterActivity.class);
			break;
			
		case R.id.lyBidDetail:
			//直接进入投资详情页
			Map<String, Object> isMap = new HashMap<String, Object>();
			isMap.put("borrowId", entity.id);
			UIManager.switcher(mActivity,InvestMetropolisDetailsActivity.class,isMap);
			break;
			
		case R.id.btnInvest:
			//跳转到投标页
			Intent it = new Intent();
			it.putExtra("borrowId", Long.parseLong(entity.id));
			CommonActivity.startWithId(mActivity, MetropolisBidFrament.class, entity.id);
			break;

		default:
			break;
		}
	}
	

	/**
	 * fastjson fills these public fields by matching names in the onceBid JSON object.
	 */
	static class HomeNewUser extends BaseEntity {
		public String id;
		public String title;
		public int period;
		public int period_unit;
		public String repay_name;
		public double apr;
		public double loan_schedule;
		public double amount;
		public int status;
	}
	
	/**
	 * Pages are recycled: destroyItem queues a removed view and instantiateItem takes from that
	 * queue before inflating a new one.
	 */
	private static class LocalAdp extends PagerAdapter {

		private LayoutInflater lay;
		private Context context;
		/**
		 * Id given to each newly inflated page: the first gets 100, the next 101, and so on.
		 */
		private int count = 100;

		/**
		 * The list is copied into the adapter, so a null list leaves it empty.
		 */
		private final List<NewsAds> data = new ArrayList<NewsAds>();
		private Queue<View> views = new LinkedList<View>();

		LocalAdp(Context ct, List<NewsAds> listNews) {
			if (listNews != null) {
				data.addAll(listNews);
			}
			lay = LayoutInflater.from(ct);
			context = ct;
		}
		@Override
		public int getCount() {
			// With no ads the pager has zero pages.
			return data.size();
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View mage = views.poll();
			if (mage == null) {
				mage = lay.inflate(R.layout.news_gallery_page, null);
				// A view taken from the queue keeps the id it was first given.
				mage.setId(count++);
			}
			ImageView iv = (ImageView) mage.findViewById(R.id.mage);
			mage.findViewById(R.id.news_info).setVisibility(View.GONE);
			// The listener is set again on every instantiate, so a recycled view opens the ad for
			// its current position.
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NewsAds newinfo = data.get(position);
					// Ads with an empty or null url do nothing when tapped.
					if (!StringUtils.isEmpty(newinfo.getUrl()) ) {
						Bundle args = WebFragment.configArgs(newinfo.getTitle(), newinfo.getUrl(), null);
						CommonActivity.start(context, WebFragment.class, args);
					}
				}
			});
			ImageManager.getInstance().displayImage(Utils.getImageUrl(data.get(position).getImage_filename()),iv,ImageManager.getViewsHeadOptions());
			container.addView(mage);
			return mage;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View v = (View) object;
			views.add(v);
			container.removeView(v);
		}
	
	}

}
