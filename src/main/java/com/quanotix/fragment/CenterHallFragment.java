/*
 * Builds a side menu that shows the current user's account summary and an editable grid of
 * shortcut cells. On its first onStart it looks up its views in the host activity's view
 * hierarchy, creates the grid list and its adapter, draws the user header and registers with
 * UserRefreshManager. Every onStart then refills the same grid list from a serialized file, and
 * writes the default items to that file when reading yields null. Long-pressing a cell removes it,
 * a result from AddFeaturesActivity replaces the whole list, and both save the file again.
 * UserRefreshManager later calls refresh, which redraws the header and, only for a refresh the
 * user started, reports the outcome.
 */
package com.quanotix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.activity.ActivitysActivity;
import com.quanotix.activity.AddFeaturesActivity;
import com.quanotix.activity.CreditRatingActivity;
import com.quanotix.activity.LoginActivity;
import com.quanotix.activity.MoreActivity;
import com.quanotix.activity.AccountInfoActivity;
import com.quanotix.fragment.set.CpsFragment;
import com.quanotix.activity.ToolkitActivity;
import com.quanotix.activity.WebViewActivity;
import com.quanotix.trusteeship.RechargeWithdrawActivity;
import com.quanotix.adapter.GridAdapter;
import com.quanotix.base.ParentEntity;
import com.quanotix.engine.DataService;
import com.quanotix.entity.GridEntity;
import com.quanotix.entity.User;
import com.quanotix.manager.ImageManager;
import com.quanotix.manager.PersonUtils;
import com.quanotix.manager.ToastManager;
import com.quanotix.manager.UIManager;
import com.quanotix.manager.UserRefreshManager;
import com.quanotix.utils.FileUtils;
import com.quanotix.view.CircleImageView;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CenterHallFragment extends Fragment implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnClickListener,UserRefreshManager.Refresh {
	/**
	 * Serialized grid list that onStart reads and that every edit of the list writes back.
	 */
	public static final String griddata = FileUtils.ROOTPATH + "/sp2p/griddata.bat";
	private static final String TAG = "SlidingMenuFragment";
	private GridView mGridView;
	/**
	 * The adapter holds this exact list object, so it is always cleared and refilled in place and
	 * never reassigned after initView.
	 */
	private ArrayList<GridEntity> data = null;
	private GridAdapter mAdapter;
	private CircleImageView mHeadImageView;
	public FragmentActivity fa;
	private TextView btn_user_login;
	private ImageView ic_vip_img,tv_refresh;
	private TextView ic_advance,ic_recharge;
	private ImageView ic_creditLimit_apply,ic_creditRating,ic_calculator,ic_information,ic_qrcode;
	/**
	 * Views that are visible only while the user is logged in; initData switches them all
	 * together.
	 */
	private List<View>uiSwitchList;
	/**
	 * Set when the user taps the refresh icon and cleared in refresh, so repeat taps during a
	 * pending check do nothing and only user-started refreshes show a toast or dialog.
	 */
	private boolean isManually;
	private User u;
	/**
	 * onStart runs on every return to the screen, so this flag keeps view lookup, adapter creation
	 * and listener registration to a single run per instance.
	 */
	private boolean isInit;
	public FragmentManager fm;
	public void onAttach(Activity activity) {
		Log.d(TAG, "#########onAttach##########");
		// The cast throws ClassCastException if the host is not a FragmentActivity.
		this.fa = (FragmentActivity) activity;
		this.fm = getFragmentManager();
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(TAG, "########onCreateView###########");
		return inflater.inflate(R.layout.layout_menu, container, false);
	}

	@Override
	public void onStart() {
		Log.d(TAG, "########onStart###########");
		super.onStart();
		// initView finds views through the activity, so it runs here, after onCreateView, when
		// this fragment's layout is already in the activity's hierarchy.
		if(!isInit){
			isInit = true;
			initView();		
		}
		// Clearing first stops repeated onStart calls from appending a second copy of the items.
		if (data != null) {
			data.clear();
		}
		
		ArrayList<GridEntity> local_data = (ArrayList<GridEntity>)FileUtils.readObjectFile(griddata);
		// A null result is treated as no saved list: any leftover file is removed, and the
		// defaults are saved and shown.
		if (local_data==null) {
			new File(griddata).delete();
			ArrayList<GridEntity> default_data = DataService.getGridItemData();
			FileUtils.saveFile(default_data, griddata);
			data.addAll(default_data);
		} else {
			data.addAll(local_data);
		}
	
		if (mAdapter!=null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	private void initView() {
		ic_qrcode = (ImageView) fa.findViewById(R.id.ic_qrcode);
		ic_qrcode.setOnClickListener(this);
		ic_calculator = (ImageView) fa.findViewById(R.id.ic_calculator);
		ic_calculator.setOnClickListener(this);
		ic_information = (ImageView) fa.findViewById(R.id.ic_information);
		ic_information.setOnClickListener(this);
		mHeadImageView = (CircleImageView) fa.findViewById(R.id.btn_user_head);
		mHeadImageView.setOnClickListener(this);
		btn_user_login = (TextView)fa. findViewById(R.id.btn_user_login);
		ic_creditRating = (ImageView)fa. findViewById(R.id.ic_creditRating);
		fa.findViewById(R.id.ic_activitys).setOnClickListener(this);
		tv_refresh = (ImageView)fa. findViewById(R.id.tv_refresh);
		tv_refresh.setOnClickListener(this);
		tv_refresh.clearAnimation();
		ic_vip_img = (ImageView)fa. findViewById(R.id.ic_vip_img);
		ic_vip_img.setOnClickListener(this);
		ic_recharge = (TextView) fa.findViewById(R.id.ic_recharge);
		ic_recharge.setOnClickListener(this);
		ic_advance= (TextView) fa.findViewById(R.id.ic_advance);
		ic_advance.setOnClickListener(this);
		ic_creditLimit_apply= (ImageView) fa.findViewById(R.id.ic_creditLimit_apply);
		ic_creditLimit_apply.setOnClickListener(this);
		uiSwitchList = new LinkedList<View>();
		uiSwitchList.add(ic_creditRating);
		uiSwitchList.add(tv_refresh);
		uiSwitchList.add(ic_vip_img);
		uiSwitchList.add(fa.findViewById(R.id.chargeWrap));
		TextView ic_activitys_title = (TextView) fa.findViewById(R.id.ic_activitys_title);
		ic_activitys_title.setText(Html
				.fromHtml("<font color=#Fe8c19><u>" + "咨询公告" + "</u></font>"));
		
		// The list must exist before the adapter is built, because the adapter keeps this
		// reference.
		data = new ArrayList<GridEntity>();
		mGridView = (GridView)fa. findViewById(R.id.gridview);
		mAdapter = new GridAdapter(fa, data);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(this);
		mGridView.setOnItemLongClickListener(this);
		initData();
		// Registers for refresh callbacks only after initData has drawn the header once.
		UserRefreshManager.getInstance().addView(this); 
	}
	
	/**
	 * Draws the header from the application's current user: when logged in, the greeting with
	 * username, VIP icon, avatar, formatted balance, credit-rating image and credit limit; when
	 * logged out, the default text and avatar, empty amounts and hidden switch views.
	 */
	void initData(){
    	BaseApplication base = (BaseApplication) fa.getApplication();
        u = base.getCurrentUser();
		if(u.isLogged()){
			for(View view:uiSwitchList){
				view.setVisibility(View.VISIBLE);
			}
			btn_user_login.setText(PersonUtils.getGreeting()+"！"+u.getUsername());
			ic_vip_img.setImageResource(PersonUtils.getIsVipIcon(u.getVipStatus())); 	
			ImageManager.getInstance().displayImage(PersonUtils.getImgPath( u.getHeadImg()), mHeadImageView, ImageManager.getNewsHeadOptions());
			((TextView)fa.findViewById(R.id.ic_amount)).setText(Html.fromHtml(getAmountFromat(u.getAvailableBalance())));
			ImageManager.getInstance().displayImage(PersonUtils.getImgPath( u.getCreditRating()), ic_creditRating, ImageManager.getNewsHeadOptions());
			((TextView)fa. findViewById(R.id.ic_creditLimit)).setText(u.getCreditLimit());
		}else{
			btn_user_login.setText(fa.getString(R.string.tv_menu_head));
			mHeadImageView.setImageResource(R.drawable.menu_no_login_header);
			((TextView)fa. findViewById(R.id.ic_creditLimit)).setText("");
			((TextView)fa. findViewById(R.id.ic_amount)).setText("");
			for(View view:uiSwitchList){
				view.setVisibility(View.GONE);
			}

		}
    }
	/**
	 * Rounds down to at most two decimals with no grouping, and shortens large values. For example
	 * 123456.789 becomes 12.3456789 and then "12.34万", 250000000 becomes "2.50亿", and 9999.999
	 * becomes "9999.99".
	 */
	public String getAmountFromat(double data) {
		DecimalFormat df = new DecimalFormat("###########0.00");
		df.setMaximumFractionDigits(2);
		df.setGroupingSize(0);
		df.setRoundingMode(RoundingMode.FLOOR);

		// The 亿 case is checked first, because any amount that reaches it also passes the 万 test.
		if (data >= 100000000.0) {
			return df.format(data * 0.00000001) + "亿";
		}
		if (data >= 10000) {
			return df.format(data / 10000) + "万";
		} else {
			return df.format(data);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Only positions that fall on a list entry can be deleted; other positions return false
		// and the long press is not consumed.
		if (position <= data.size() - 1 && data.size() > 0) {
			showItemLongClick(position);
			// Consumed, so lifting the finger does not also click the cell now at this position.
			return true;
		}
		return false;
	}

	/**
	 * Deletes at once after the toast, with no confirmation step.
	 */
	void showItemLongClick(int position) {
		ToastManager.showShort(getActivity(), "长按删除");
		clickDeleteItem(position);
	}

	void clickDeleteItem(int position) {
		if (data != null) {
			data.remove(position);
			// Notify before saving so the grid redraws whether or not the file write succeeds; the
			// save makes the deletion survive the next onStart reload.
			mAdapter.notifyDataSetChanged();
			FileUtils.saveFile(data, griddata);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A position past the last entry sends the current list to AddFeaturesActivity, which is
		// started through the activity with request code 1001.
		if (position <= data.size() - 1) {
			// group_id and cls_id index the two dimensions of DataService.classes to pick the
			// screen to open.
			UIManager.switcher(fa,
					DataService.classes[data.get(position).group_id][data
							.get(position).cls_id]);
		} else {
			Intent i_getvalue = new Intent(fa, AddFeaturesActivity.class);
			i_getvalue.putExtra("data", data);
			fa.startActivityForResult(i_getvalue, 1001);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// Only result code 1002 is handled, and requestCode is not checked; any other result
		// leaves the grid unchanged.
		if (resultCode == 1002) {
			// 判断intent or data是否为空
			if (intent != null) {
				Bundle extras = intent.getExtras();
				if (extras != null) {
					// Refills the list the adapter holds and saves it, as onStart reads the file.
					data.clear();
					data.addAll((ArrayList<GridEntity>) extras.get("data"));
					mAdapter.notifyDataSetChanged();
					FileUtils.saveFile(data, griddata);
				}
			}
			Log.d(null, "##############result--data=" + data);
		}

		Log.d(null, "##############result--data=" + data + ";;resultCode="
				+ resultCode);

		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onClick(View v) {
		// This id is handled before the switch and returns early.
		if (v.getId() == R.id.ic_activitys) {
			UIManager.switcher(fa, ActivitysActivity.class);
			return;
		}
		switch (v.getId()) {
		case R.id.btn_user_head:
			// Taps on the avatar open login when no user is logged in, and account details
			// otherwise.
			if(!((BaseApplication)fa.getApplication()).getCurrentUser().isLogged()){
				UIManager.switcher(fa, LoginActivity.class);
				return;
			}
			startActivity(new Intent(getActivity(), AccountInfoActivity.class));
			break;
		case R.id.ic_qrcode:
			com.quanotix.base.CommonActivity.start(fa,
					CpsFragment.class);
			break;
		case R.id.tv_refresh:
			// Starts one login check and a spinning animation per manual refresh; the linear
			// interpolator keeps the rotation speed constant.
			if(!isManually){
			isManually = true;
			UserRefreshManager.getInstance().loginVerify();
	        Animation operatingAnim = AnimationUtils.loadAnimation(fa, R.anim.update_loading_progressbar_anim);  
	        LinearInterpolator lir = new LinearInterpolator();  
	        operatingAnim.setInterpolator(lir);  
	        tv_refresh.startAnimation(operatingAnim); 
			}
			break;
		case R.id.ic_calculator:
			UIManager.startActivity(fa, new Intent(getActivity(),
					ToolkitActivity.class), 3);
			break;
		case R.id.ic_information:
			UIManager.startActivity(fa, new Intent(getActivity(),
					MoreActivity.class), 3);
			break;
		case R.id.ic_recharge:

			startActivity(new Intent(getActivity(), WebViewActivity.class));
			break;

		case R.id.ic_advance:
			startActivity(new Intent(getActivity(), RechargeWithdrawActivity.class));
			break;
		case R.id.ic_creditLimit_apply:
			startActivity(new Intent(getActivity(), CreditRatingActivity.class));
		default:
			break;
		}

	}

	/**
	 * On OK the header is redrawn whatever started the refresh. Only a manual refresh then
	 * reports: a success toast, a login dialog for LOGIN_EXPIRED or -4, or else the returned
	 * message.
	 */
	@Override
	public void refresh(int error,String msg) {
		if(error==ParentEntity.OK){
			initData();
		}
		if(isManually){
			isManually = false;
			if(error==ParentEntity.OK){
				Toast.makeText(fa, "已更新至最新数据", Toast.LENGTH_SHORT).show();
			}else if(error==ParentEntity.LOGIN_EXPIRED||error==-4){
				 UIManager.getLoginDialog(fa, R.string.please_login_expired);
			}else{
				Toast.makeText(fa, msg, Toast.LENGTH_SHORT).show();
			}
		}
	}

}
