/*
 * Lists investment offers for one tab of a parent HomeInvestVPFragment; the tab index from the
 * arguments sets the loanType filter sent with each list request. Replies tagged "refresh" replace
 * the adapter's rows and other replies append a page; paging stops on a short page or once the
 * count reaches totalNum. bindViews draws each row in one of two blocks of the same item layout.
 * Search text comes from the parent through onChange and is debounced by a Handler before a
 * pull-down refresh, which a BusInvest event also triggers.
 */
package com.quanotix.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.quanotix.R;
import com.quanotix.activity.InvestMetropolisDetailsActivity;
import com.quanotix.base.BaseEntity;
import com.quanotix.base.BaseViewHolder;
import com.quanotix.base.HP_ListFragment;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.BusInvest;
import com.quanotix.entity.Invest;
import com.quanotix.manager.Constant;
import com.quanotix.manager.PersonUtils;
import com.quanotix.manager.StringManager;
import com.quanotix.manager.UIManager;
import com.quanotix.manager.Utils;
import com.quanotix.utils.TextStyleUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomeFinanceFragment extends HP_ListFragment implements
		HomeInvestVPFragment.SearchEditChangeListener {
	/**
	 * TEXT_SIZE_NORMAL is both the base size given to ts and the size of the normal rate;
	 * TEXT_SIZE_NEW enlarges only the new-user rate.
	 */
	private static final int TEXT_SIZE_NORMAL = 30;
	private static final int TEXT_SIZE_NEW = 55;
	/**
	 * One TextStyle is shared by all rows, so each use starts with clear() to drop the previous
	 * row's spans.
	 */
	private TextStyleUtils.TextStyle ts = null;
	/**
	 * Formats to one decimal with at least one integer digit; 87.66 gives "87.7" and 5 gives
	 * "5.0".
	 */
	private DecimalFormat df = new DecimalFormat("#0.0");

	/**
	 * The bundle also goes through enableEventBus, which onEventMainThread relies on to receive
	 * BusInvest events.
	 */
	public static HomeFinanceFragment getInstance(int pos) {
		HomeFinanceFragment fragment = new HomeFinanceFragment();
		Bundle bundle = configNoTitle();
		bundle.putInt("indexPos", pos);
		fragment.setArguments(enableEventBus(bundle));
		return fragment;
	}

	private int indexPos;
	private String loanType;

	@Override
	protected void initViewOrData() {
		super.initViewOrData();
		indexPos = getArguments().getInt("indexPos");
		((HomeInvestVPFragment) getParentFragment())
				.addSearchListener(HomeFinanceFragment.this);
		int blue = getResources().getColor(R.color.blue_normal);
		ts = new TextStyleUtils.TextStyle(blue, TEXT_SIZE_NORMAL);
		// The cast assumes the refresh view sits in a FrameLayout; this adds a 10 dp margin on
		// each side.
		FrameLayout.LayoutParams _param = (FrameLayout.LayoutParams) mRefreshView.getLayoutParams();
		_param.setMargins(Utils.dpToPx(mActivity, 10), 0,
				Utils.dpToPx(mActivity, 10), 0);
		// Tab index to loanType: 0 gives "-1", 1 gives the literal text "null", 2 gives "9", 3
		// gives "7". Any other index leaves the field null.
		switch (indexPos) {
		case 0:
			loanType = "-1";
			break;
		case 1:
			loanType = "null";
			break;
		case 2:
			loanType = "9";
			break;
		case 3:
			loanType = "7";
			break;
		default:
			break;
		}

		// Must run after the switch, because getRequestParams reads loanType.
		request(getRequestParams());
	}

	@Override
	protected void initListView(ListView lv) {
		super.initListView(lv);
		lv.setDividerHeight(0);
		lv.setVerticalScrollBarEnabled(false);
	}

	@Override
	public View getItemView() {
		return View.inflate(mActivity, R.layout.item_list_invest, null);
	}

	@Override
	public BaseViewHolder getViewHolder(View itemView) {
		return new ViewHolder(itemView);
	}

	@Override
	public Map<String, String> getRequestParams() {
		Map<String, String> _map = DataHandler
				.getNewParameters(10);

		// The keyword is whatever onChange last stored for this tab.
		_map.put("keywords", searchPattern);
		_map.put("loanSchedule", "-1");
		_map.put("loanType", loanType);
		_map.put("minLevelStr", "-1");
		_map.put("maxLevelStr", "-1");
		_map.put("orderType", "0");
		return _map;
	}

	public void onEventMainThread(BusInvest event) {
		onPullDownToRefresh(mRefreshView);
	}

	@Override
	public void onNetSuccess(Request request, JSONObject response) {
		super.onNetSuccess(request, response);
		// optString gives an empty string when "list" is absent, and then the adapter and paging
		// state stay as they are.
		String listJson = response.optString("list");
		int totalNum = response.optInt("totalNum");
		if (!TextUtils.isEmpty(listJson)) {
			List<Invest> list = JSON.parseArray(listJson, Invest.class);
			// A "refresh" tag replaces the rows; any other tag is treated as a next page and
			// appended.
			if ("refresh".equals(request.getTag())) {
				mAdapter.clear();
			}
			mAdapter.appendData(list);
			// With a page length of 10 and totalNum 20, a second full page brings the count to 20
			// and ends paging even though that page was not short.
			if (list.size() < Constant.SINGLEPAGE_LENGTH || totalNum == mAdapter.getCount()) {
				mRefreshView.setHasMoreData(false);
			}
		}
	}

	@Override
	public void bindViews(int pos, BaseEntity entity, BaseViewHolder viewHolder) {
		Invest itemEntity = (Invest) entity;
		ViewHolder vh = (ViewHolder) viewHolder;
		// Only the first row of tab 0 gets the new-user block, and only if its product id is 7.
		boolean isFirstUser = pos == 0
				&& itemEntity.getProduct_id() == 7
				&& indexPos == 0;
		vh.lyNewUser.setVisibility(isFirstUser ? View.VISIBLE : View.GONE);
		vh.lyNormal.setVisibility(!isFirstUser ? View.VISIBLE : View.GONE);
		// 重置标题
		LinearLayout.LayoutParams _param = (LinearLayout.LayoutParams) vh.tvTitle.getLayoutParams();
		if (isFirstUser) {
			_param.gravity = Gravity.CENTER_HORIZONTAL;
			// 利率
			vh.tvNewApr
					.setText(ts
							.clear()
							.setSize(TEXT_SIZE_NEW)
							.spanColorAndSize(
									String.format("%.1f", Double.valueOf(itemEntity.getApr())))
							.span("%").getText());
			// 进度
			vh.tvNewPro.setText("进度：" + df.format(itemEntity.getLoan_schedule())
					+ "%");
			// 总额
			vh.tvNewAmount.setText("金额："
					+ StringManager.parseAmount(itemEntity.getAmount()));
			vh.tvNewPeriod.setText("期限："
					+ itemEntity.getPeriod()
					+ PersonUtils.getTimeUnit(itemEntity.getPeriod_unit(),
							mActivity));
			// 还款方式
			vh.tvNewRepayType.setText(itemEntity.getRepay_name());
			// imgType is set in both branches, so a recycled row never keeps the previous row's
			// icon.
			vh.imgType.setImageResource(R.drawable.item_newuser);
		} else {
			_param.gravity = Gravity.LEFT;
			// 利率
			vh.tvNormalApr.setText(ts.clear().setSize(TEXT_SIZE_NORMAL)
					.spanColorAndSize(String.format("%.1f", Double.valueOf(itemEntity.getApr())))
					.span("%").getText());
			// 进度
			vh.tvNormalPro
					.setText(df.format(itemEntity.getLoan_schedule()) + "%");
			// 总额
			vh.tvNormalAmount.setText("融资金额："
					+ StringManager.parseAmount(itemEntity.getAmount()));
			// 天数

			vh.tvPeriod.setText(itemEntity.getPeriod()
					+ PersonUtils.getTimeUnit(itemEntity.getPeriod_unit(),
							mActivity));
			// 执行进度
			vh.proBar.setProgress((int) itemEntity.getLoan_schedule());
			// 还款方式
			vh.tvNormalRepayType.setText(itemEntity.getRepay_name());
			// The icon follows the product id: 7 and 9 have their own icons, and any other id gets
			// the default one.
			switch (itemEntity.getProduct_id()) {
			case 7:
				vh.imgType.setImageResource(R.drawable.icon_user);
				break;
			case 9:
				vh.imgType.setImageResource(R.drawable.icon_shangli);
				break;
			default:
				vh.imgType.setImageResource(R.drawable.icon_wenying);
				break;
			}
		}
		// 标题
		vh.tvTitle.setText(itemEntity.getTitle());
	}

	/**
	 * Fields are filled by the generated binder called from the constructor, so a holder is ready
	 * as soon as it is built.
	 */
	class ViewHolder extends BaseViewHolder {
		// 共用
		// 标题
		@Bind(R.id.tvTitle)
		TextView tvTitle;
		// 新手标
		@Bind(R.id.tvNewRepayType)
		TextView tvNewRepayType;
		// 利率
		@Bind(R.id.tvNewApr)
		TextView tvNewApr;
		// 进度
		@Bind(R.id.tvNewPro)
		TextView tvNewPro;
		// 总额
		@Bind(R.id.tvNewAmount)
		TextView tvNewAmount;
		// 周期
		@Bind(R.id.tvNewPeriod)
		TextView tvNewPeriod;
		// 新手标item
		@Bind(R.id.lyNewUser)
		LinearLayout lyNewUser;

		// 普通标
		// 利率
		@Bind(R.id.tvNormalApr)
		TextView tvNormalApr;
		@Bind(R.id.proBar)
		ProgressBar proBar;
		// 进度
		@Bind(R.id.tvNormalPro)
		TextView tvNormalPro;
		// 周期
		@Bind(R.id.tvPeriod)
		TextView tvPeriod;
		// 金额
		@Bind(R.id.tvNormalAmount)
		TextView tvNormalAmount;
		// 还款
		@Bind(R.id.tvNormalRepayType)
		TextView tvNormalRepayType;
		// 普通标item
		@Bind(R.id.lyNormal)
		LinearLayout lyNormal;

		@Bind(R.id.imgType)
		ImageView imgType;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	private String searchPattern = "";
	/**
	 * The no-argument Handler uses the looper of the thread that builds the fragment, so
	 * MSG_SEARCH is handled there.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == MSG_SEARCH) {
				onPullDownToRefresh(mRefreshView);
			}
		};
	};
	/**
	 * Delay in milliseconds between the last keystroke and the search refresh.
	 */
	private static final long SEARCH_DELAY = 2000;
	private static final int MSG_SEARCH = 0;

	@Override
	public void onChange(CharSequence s, int pos) {
		// Every tab clears its keyword, but only the tab whose index matches keeps the text and
		// schedules a refresh; the other tabs drop their keyword without reloading.
		searchPattern = "";
		if (indexPos == pos) {
			searchPattern = s.toString();
			// Removing the pending message first means only the last change within 2 s reloads;
			// typing "ab" and then "abc" gives one refresh, 2 s after "abc".
			mHandler.removeMessages(MSG_SEARCH);
			mHandler.sendEmptyMessageDelayed(MSG_SEARCH, SEARCH_DELAY);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped position indexes mData directly, and only the item's id is passed on, under
		// "borrowId".
		Invest entity = (Invest) mData.get(position);
		Map<String, Object> map = new HashMap<String, Object>();
		// 标id
		map.put("borrowId", entity.getId());
		UIManager.switcher(mActivity, InvestMetropolisDetailsActivity.class, map);
	}
}
