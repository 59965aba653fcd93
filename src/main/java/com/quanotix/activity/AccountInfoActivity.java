/*
 * Shows and edits the signed-in user's account profile. onCreate fills the header from the cached
 * current user and requests the account record with code "3" and the user id. The reply reaches
 * handler, which parses it into accountInfo and binds the views. It then shows a company form when
 * the reply has a non-null businessLicense, or a personal form otherwise. Personal choices are
 * kept as list positions, which the wheel dialogs update and saveInfo turns back into ids, while
 * the location dialog writes province and city ids straight into accountInfo. A picked photo
 * passes through onActivityResult, handImage and upload to be uploaded and shown in the header.
 */
package com.quanotix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quanotix.BaseApplication;
import com.quanotix.R;
import com.quanotix.adapter.CityWheelAdapter;
import com.quanotix.adapter.NameIdWheelAdapter;
import com.quanotix.base.CommonActivity;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.AccountInforamtion;
import com.quanotix.entity.BusRealAuth;
import com.quanotix.entity.City;
import com.quanotix.entity.NameId;
import com.quanotix.entity.User;
import com.quanotix.fragment.design.RealAuthFragment;
import com.quanotix.manager.Constant;
import com.quanotix.manager.ImageManager;
import com.quanotix.manager.MediaManager;
import com.quanotix.manager.PersonUtils;
import com.quanotix.manager.ToastManager;
import com.quanotix.manager.UIManager;
import com.quanotix.manager.UserRefreshManager;
import com.quanotix.manager.Utils;
import com.quanotix.utils.StringUtils;
import com.quanotix.view.CircleImageView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

import org.json.JSONObject;

/**
 * 账户信息设置界面
 *
 */
public class AccountInfoActivity extends BaseActivity2 implements  OnClickListener{
	public static final String accountSP="account_security";
	private TextView spSex,spLocation,spEdu,spHouse,spMary,spCar;
	private TextView realName;
	private EditText age;
	private View sure;
	/**
	 * Null until the first reply arrives; the Save button checks it, and the pickers only get
	 * listeners after it is set.
	 */
	private AccountInforamtion accountInfo;
	private WheelView singleWheel,proWheel;
	private WheelView cityWheel;
	private CityWheelAdapter adpCity;
	/**
	 * Both dialogs are built on first use and reused for the life of the activity.
	 */
	private Dialog singleWheelPop,selectLocation;
	/**
	 * Positions into the matching lists of accountInfo, not ids; sexPos indexes the fixed 男/女
	 * list. The wheel dialog opens on these, and saveInfo looks up the id at each position.
	 */
	private int sexPos,eduPos,marryPos,carPos,housePos;
	/**
	 * Cities of the province currently on the province wheel, rebuilt on every province change;
	 * the location confirm reads city names from it by wheel position.
	 */
	private List<City> citys;
	private String image;
	

	

	/**
	 * Set by the event callback and consumed once in onResume, so the label changes when the
	 * activity is back in front.
	 */
	private boolean isUpdateData = false;
	private Dialog uploadPhoto;
	/**
	 * 企业用户信息
	 */
	private boolean isCompany;
	private View lyCom;
	/**
	 * 企业名称
	 */
	private EditText rowName;
	/**
	 * 营业执照编号
	 */
	private EditText rowYYZZBH;
	/**
	 * 组织结构代码
	 */
	private EditText rowZZJGDM;
	/**
	 * 税务登记号
	 */
	private EditText rowSWDJH;
	/**
	 * 法人代表姓名
	 */
	private EditText rowFRDBXM;
	/**
	 * 法人身份证
	 */
	private EditText rowFRSFZ;
	/**
	 * 企业联系人
	 */
	private EditText rowQYLXR;
	/**
	 * 联系人手机号码
	 */
	private EditText rowLXRPhone;
	private View parent;
	/**
	 * EventBus calls this on the main thread for each posted BusRealAuth; it only raises a flag
	 * and leaves the view update to onResume.
	 */
	public void onEventMainThread(BusRealAuth busRealAuth) {
		isUpdateData = true;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before the label is set, so one event updates the label only once.
		if(isUpdateData) {
			isUpdateData = false;
			realName.setText("已认证");
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_info);
		// Pairs with the unregister in onDestroy; without it onEventMainThread would never be
		// called.
		EventBus.getDefault().register(this);

		// The reply goes to handler below, which binds the form fields, so those fields stay null
		// until it arrives.
		Map<String, String> map=DataHandler.getNewParameters("3");
		BaseApplication ba=(BaseApplication) getApplication();
		map.put("id", ""+ba.getCurrentUser().getId());
		 DataHandler.sendTrueRequest(requen, map, this, handler, true);
		 
		  // The header is taken from the cached user rather than the reply, so it shows before the
		  // request returns.
		  User user=BaseApplication.getInstance().getCurrentUser();
		  CircleImageView userImage = (CircleImageView) findViewById(R.id.userImage);
					 ImageManager.getInstance().displayImage(
							PersonUtils.getImgPath(user.getHeadImg()), userImage,
								ImageManager.getNewsHeadOptions());
					 userImage.setOnClickListener(this);
		  TextView userName =(TextView) findViewById(R.id.userName);
		  userName.setText(user.getUsername());
		  TextView phone = (TextView) findViewById(R.id.phone);
		  phone.setText(user.getUsername());
		  
		   findViewById(R.id.toSecurity).setOnClickListener(this);
		   findViewById(R.id.toBank).setOnClickListener(this);
		 }
	/**
	 * msg.obj must be a JSONObject. accountInfo is parsed and getView binds the fields before any
	 * of them is written.
	 */
	private Handler handler =new Handler(){
		
		     public void handleMessage(android.os.Message msg) {
		    	 JSONObject job=(JSONObject)msg.obj;
		    	 Utils.printJson(job, "TTTTTTTTTTTTTTTTTTT");
		    	    accountInfo=JSON.parseObject(job.toString(), AccountInforamtion.class);
		    	    getView();
			    	// Account type is decided by the key alone: a missing or JSON-null
			    	// businessLicense means personal, and even an empty string counts as company.
			    	isCompany =!job.isNull("businessLicense");
			    	//让ips开通后不能再被改变.
					String ipsAcc = BaseApplication.getInstance().getCurrentUser().getIpsAcctNo();
			    	if(isCompany){
			    		ViewGroup vg = (ViewGroup) findViewById(R.id.lyCom);
			    		vg.setVisibility(View.VISIBLE);
			    		rowName.setText(accountInfo.companyName);
			    		rowYYZZBH.setText(accountInfo.businessLicense);
			    		rowZZJGDM.setText(accountInfo.orgCode);
			    		rowSWDJH.setText(accountInfo.taxRegistrationCode);
			    		rowFRDBXM.setText(accountInfo.getRealName());
			    		rowFRSFZ.setText(accountInfo.getIdNo());
			    		rowQYLXR.setText(accountInfo.companyContacts);
			    		rowLXRPhone.setText(accountInfo.companyContactsMobile);
			    		// Only the company branch locks itself this way; blanking and unhooking
			    		// the Save menu stops the values from being resubmitted, while the
			    		// personal form stays editable whatever ipsAcc holds.
			    		if(!TextUtils.isEmpty(ipsAcc)){
			    			Utils.disableSubControls(vg);
			    			getRightView().setText("");
			    			getRightView().setOnClickListener(null);
			    		}
			    	}else{
			    		// updateView attaches the picker listeners here, so no picker can open
			    		// before the data has arrived.
			    		findViewById(R.id.parent).setVisibility(View.VISIBLE);
			    		updateView();
			    	}
			};
		};
	@Override
	protected void onPreActionBar() {
		setActivityTitle(R.string.account_info);
		setRightMenuMode(9);
		getRightView().setText("保存");
		getRightView().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps before the load finishes do nothing, because accountInfo is still null.
				if(null!=accountInfo) {
					if(isCompany) saveComInfo();
					else
						saveInfo();
				}
			}
		});
	}
	/**
	 * Binds the fields of both forms whatever the account type, and runs each time a reply reaches
	 * handler.
	 */
	private void getView(){
		spSex=(TextView)findViewById(R.id.account_sex);
		spCar=(TextView)findViewById(R.id.account_car);
		spLocation=(TextView)findViewById(R.id.account_location);
		spEdu=(TextView)findViewById(R.id.account_education);
		spHouse=(TextView)findViewById(R.id.account_house);
		spMary=(TextView)findViewById(R.id.account_marrige);
		realName=(TextView)findViewById(R.id.realAuth);
		age=(EditText)findViewById(R.id.age);
		rowName = (EditText)findViewById(R.id.rowName);
	    rowYYZZBH = (EditText)findViewById(R.id.rowYYZZBH);
		rowZZJGDM = (EditText)findViewById(R.id.rowZZJGDM);
		rowSWDJH = (EditText)findViewById(R.id.rowSWDJH);
		rowFRDBXM = (EditText)findViewById(R.id.rowFRDBXM);
		rowFRSFZ = (EditText)findViewById(R.id.rowFRSFZ);
		rowQYLXR = (EditText)findViewById(R.id.rowQYLXR);
		rowLXRPhone = (EditText)findViewById(R.id.rowLXRPhone);
	}
	/**
	 * Attaches the pickers in every case, but fills labels and positions from saved ids only when
	 * isAddBaseInfo is true. Otherwise labels keep their layout text and positions stay 0, so the
	 * wheels open on the first entry.
	 */
	public void updateView(){
		 if(null!=accountInfo){
				spCar.setOnClickListener(this);
				spHouse.setOnClickListener(this);
				spMary.setOnClickListener(this);
				spEdu.setOnClickListener(this);
				spSex.setOnClickListener(this);
				spLocation.setOnClickListener(this);
				findViewById(R.id.realAuthRow).setOnClickListener(this);
				List<NameId>educationsList=accountInfo.getEducationsList();
				List<NameId>marryList=accountInfo.getMaritalsList();
				List<NameId>carList=accountInfo.getCarList();
				List<NameId>houseList=accountInfo.getHousesList();
				// Auth status is inferred from the real name and id number both being non-empty;
				// if either is missing, 未认证 is shown.
				if (!StringUtils.IsEmptyChars(accountInfo.getRealName()) && !StringUtils.IsEmptyChars(accountInfo.getIdNo())) {
					realName.setText("已认证");
				} else {
					realName.setText("未认证");
				}
				if(accountInfo.isAddBaseInfo()) {


					
				spSex.setText(accountInfo.getSex());
				sexPos = "女".equals(accountInfo.getSex()) ? 1 : 0; // saved as sexPos + 1
				age.setText(""+accountInfo.getAge());
				// A saved id becomes a position. Example: educations with ids [10, 20, 30] and
				// higtestEdu 20 give eduPos 1, and the label of entry 1 is shown.
				eduPos=getTargetObject(educationsList, accountInfo.getHigtestEdu());
				spEdu.setText(educationsList.get(eduPos).getName());
				marryPos =getTargetObject(marryList, accountInfo.getMaritalStatus());
				spMary.setText(marryList.get(marryPos).getName());
				carPos=getTargetObject(carList, accountInfo.getCarStatus());
				spCar.setText(carList.get(carPos).getName());
				housePos=getTargetObject(houseList, accountInfo.getHousrseStatus());
				spHouse.setText(houseList.get(housePos).getName());
				List<NameId>provinceList=accountInfo.getProvinceList();
				int provincePos=getTargetObject(provinceList, accountInfo.getRegistedPlacePro());
				List<City>cityList=accountInfo.getCityList();
				// The probe carries only the id, and binarySearch relies on cityList being sorted
				// by City's natural ordering.
				City thisCity=new City();
				thisCity.setId(accountInfo.getRegistedPlaceCity());
				int cityPos=Collections.binarySearch(cityList, thisCity);
				spLocation.setText(provinceList.get(provincePos).getName()+"-"+cityList.get(cityPos).getName());
				}
			}
	}
/**
 * 用户的个人的希望的选择的item.
 * @param group
 * @return
 */
	private int getTargetObject(List<NameId> group,int id) {
		for (int i = 0; i < group.size(); i++) {
			if (group.get(i).getId() == id) {
				return i;
			}
		}
		return 0;
	}
	/**
	 * One shared dialog and wheel serve every single-choice field. Each call swaps in that field's
	 * list and rebinds the confirm button, so the listener captures the id of the field that
	 * opened it.
	 */
	private void showSingleWheel(final int id){
		if(singleWheelPop==null){
			createSingleWheel();
		}
		List<NameId>list=new ArrayList<NameId>();
		int showPosition=0;
		switch (id) {
		case R.id.account_sex:
			// The fixed order puts 男 at position 0 and 女 at position 1, which matches how
			// updateView sets sexPos.
			list.add(new NameId("男",0));
			list.add(new NameId("女",1));
			showPosition = sexPos;
			break;
		case R.id.account_education:
			list =accountInfo.getEducationsList();
			showPosition =eduPos;
			break;
		case R.id.account_marrige:
			list =accountInfo.getMaritalsList();
			showPosition = marryPos;
			break;
		case R.id.account_car:
			list =accountInfo.getCarList();
			showPosition =carPos;
			break;
		case R.id.account_house:
			list =accountInfo.getHousesList();
			showPosition =housePos;
			break;
		// Ids not listed, which arrive through onClick's default branch, show an empty wheel at
		// position 0.
		default:
			break;
		}
		NameIdWheelAdapter adapter= new NameIdWheelAdapter(this,list);
		singleWheel.setViewAdapter(adapter);
		singleWheel.setCurrentItem(showPosition);
		// Replacing the listener on every call stops a confirm from writing into a field opened
		// earlier.
		sure.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the position is stored. Ids are read from the same lists at save time, so
				// those lists must not change between the pick and the save.
				int curPos=singleWheel.getCurrentItem();
				switch (id) {
				case R.id.account_sex:
					sexPos =curPos;
					spSex.setText(sexPos==0?"男":"女");
					break;
				case R.id.account_education:
					 eduPos=curPos;
					spEdu.setText(accountInfo.getEducationsList().get(curPos).getName());
					break;
				case R.id.account_marrige:
					marryPos =curPos;
					spMary.setText(accountInfo.getMaritalsList().get(curPos).getName());
					break;
				case R.id.account_car:
					carPos =curPos;
					spCar.setText(accountInfo.getCarList().get(curPos).getName());
					break;
				case R.id.account_house:
					housePos =curPos;
					spHouse.setText(accountInfo.getHousesList().get(curPos).getName());
					break;
				default:
					break;
				}
				singleWheelPop.dismiss();
			}
		});
		singleWheelPop.show();
	}
	/**
	 * The cancel listener is fixed once here, while sure is rebound for each field in
	 * showSingleWheel.
	 */
	private void createSingleWheel(){ 
		View content=View.inflate(this, R.layout.single_wheel_view, null);
		singleWheel=(WheelView) content.findViewById(R.id.wheel);
		sure=content.findViewById(R.id.sure);
		content.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				singleWheelPop.dismiss();
			}
		});
		singleWheelPop=UIManager.getBottomShowDialog(this, content);
	}

	/**
	 * The dialog, wheels and listeners are built on the first call only. Later calls re-show it
	 * with the wheels where the user left them.
	 */
	private void showLocationDialog() {
		if(null==selectLocation){
			View dialogView=View.inflate(this, R.layout.select_city, null);
			selectLocation=UIManager.getBottomShowDialog(this, dialogView);
			dialogView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Unlike the other pickers, this one writes ids taken from the adapters
					// straight into accountInfo, and saveInfo sends those ids.
					accountInfo.setRegistedPlacePro(proWheel.getViewAdapter().getItemId(proWheel.getCurrentItem()));
					accountInfo.setRegistedPlaceCity(cityWheel.getViewAdapter().getItemId(cityWheel.getCurrentItem()));
					spLocation.setText(accountInfo.getProvinceList().get(proWheel.getCurrentItem()).getName()
							+"-"+citys.get(cityWheel.getCurrentItem()).getName());
					selectLocation.dismiss();
				}
			});
			dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					selectLocation.dismiss();
				}
			});
			proWheel=(WheelView) dialogView.findViewById(R.id.province);
			proWheel.setViewAdapter(new NameIdWheelAdapter(this, accountInfo.getProvinceList()));
			cityWheel=(WheelView) dialogView.findViewById(R.id.city);
			OnWheelChangedListener proChanged = new OnWheelChangedListener() {
				
				@Override
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					// Filters the full city list down to the new province and resets the city
					// wheel to its first entry. Example: province id 5 keeps only the cities whose
					// getProvince_id() is 5.
					int proId=accountInfo.getProvinceList().get(newValue).getId();
					citys=new ArrayList<City>();
					for(City city:accountInfo.getCityList()){
				  	   if(proId==city.getProvince_id()){
				  		  citys.add(city);
				  	   }
					}
					adpCity=new CityWheelAdapter(AccountInfoActivity.this, citys);
					cityWheel.setViewAdapter(adpCity);
					cityWheel.setCurrentItem(0);
				}
			};
			proWheel.addChangingListener(proChanged);
			
			// Opens on the saved province, or on entry 0 when the saved id is not in the list.
			int proCurPos=getTargetObject(accountInfo.getProvinceList(), accountInfo.getRegistedPlacePro());
			proWheel.setCurrentItem(proCurPos);
			// The direct call also fills citys and adpCity, which the city loop below reads.
			proChanged.onChanged(proWheel, proCurPos, proWheel.getCurrentItem()); // the first province sends no change
			if(!accountInfo.isAddBaseInfo()){
				proWheel.setCurrentItem(1);
			}
			// Selects the saved city by matching its id in the filtered adapter. If no city
			// matches, the wheel stays on entry 0 as set by the province listener.
			for(int x=0;x<adpCity.getItemsCount();x++){
				if(accountInfo.getRegistedPlaceCity()==adpCity.getItemId(x)){
					cityWheel.setCurrentItem(x);
					break;
				}
			}
			selectLocation.show();
		}else{
			 selectLocation.show();
		}
	}
	
	/**
	 * Handles the header, the navigation rows, the photo action-sheet entries and all pickers; any
	 * id without its own case goes to showSingleWheel. The action_take and action_pick cases
	 * dismiss uploadPhoto, so they assume the sheet from the userImage case was opened.
	 */
	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch (id) {
		case R.id.userImage: //点头像.
			 View view = View.inflate(this, R.layout.layout_actionsheet, null);
			 uploadPhoto = UIManager.getActionSheet(this, view);
			 uploadPhoto.show();
			break;
		case R.id.toBank:
			startActivity(new Intent(this, CreditSetActivity.class));
			break;
		case R.id.toSecurity:
			startActivity(new Intent(this, AccountSecurityActivity.class));
			break;
		
		case R.id.realAuthRow:
			CommonActivity.start(this, RealAuthFragment.class);
			break;
			
		case R.id.account_location:
			showLocationDialog();
			break;
			
		case R.id.action_take:
			MediaManager.getPhotoFromCamera(this);
			uploadPhoto.dismiss();
			break;
		case R.id.action_pick:
			MediaManager.getPhotoFromAlbum(this);
			uploadPhoto.dismiss();
			break;
		default:
			showSingleWheel(id);
			break;
		}
	}
	
	/**
	 * Checks the fields in display order and stops at the first empty one with a toast, so one tap
	 * shows at most one message. Emptiness is judged from the label text, not the positions; the
	 * location ids come from accountInfo, set by the reply or the location dialog.
	 */
	private void saveInfo(){
		Map<String,String>map=DataHandler.getNewParameters("24");
		
		if(spSex.getText().toString().equals("")){
			ToastManager.showShort(this, "请选择性别");
		}else{
			// Sex is sent 1-based: position 0 (男) sends "1" and position 1 (女) sends "2".
			map.put("sex", ""+(sexPos+1));
			String str=age.getText().toString();
			if(str.equals("")){
				ToastManager.showShort(this, "请填写年龄");
			}else{
				// Age is sent as typed; only emptiness is checked.
				map.put("age", str);
		          if(spEdu.getText().toString().equals("")){
		        	  ToastManager.showShort(this, "请选择文化程度");
		          }else{
		        	  map.put("higtestEdu", ""+accountInfo.getEducationsList().get(eduPos).getId());
		        	  if(spLocation.getText().toString().equals("")){
		        		  ToastManager.showShort(this, "请选择户口所在地");
		        	  }else{
		        		  map.put("registedPlaceCity", ""+accountInfo.getRegistedPlaceCity());
		        		  map.put("registedPlacePro", ""+accountInfo.getRegistedPlacePro());
		        		  if(spMary.getText().toString().equals("")){
		        			  ToastManager.showShort(this, "请选择婚姻情况");
		        		  }else{
		        			  map.put("maritalStatus", ""+accountInfo.getMaritalsList().get(marryPos).getId());
		        			  if(spCar.getText().toString().equals("")){
		        				  ToastManager.showShort(this, "请选择购车情况");
		        			  }else{
		        				  map.put("CarStatus", ""+accountInfo.getCarList().get(carPos).getId());
		        				  if(spHouse.getText().toString().equals("")){
		          				    ToastManager.showShort(this, "请选择购房情况");
		          				  }else{
		          					map.put("housrseStatus", ""+accountInfo.getHousesList().get(housePos).getId());
		          					BaseApplication ba=(BaseApplication) getApplication();
		          					map.put("id", ""+ba.getCurrentUser().getId());
			        				// This handler ignores the message content, and shows the
			        				// toast and closes the screen on any message it gets.
			        				DataHandler.sendTrueRequest(requen, map, this, new Handler(){
			        					@Override
			        					public void handleMessage(android.os.Message msg) {
		        						 ToastManager.showShort(AccountInfoActivity.this, "保存成功");
		        						finish();
			        					}
			        				}, true);
		          				  }
		        			  }
		        		  }
		        	  }
		          }
			}
		}
	}
	/**
	 * Applies the same first-empty-field check to the company form. TextUtils.isEmpty does not
	 * trim, so a field of only spaces passes.
	 */
	public void saveComInfo() {
		Map<String,String>map = DataHandler.getNewParameters("24");
		if(TextUtils.isEmpty(this.rowName.getText().toString())){
			ToastManager.showShort(fa,"企业名称不能为空");
		}
		else if(TextUtils.isEmpty(this.rowYYZZBH.getText().toString())){
			ToastManager.showShort(fa,"营业执照编号不能为空");
		}
		else if(TextUtils.isEmpty(this.rowZZJGDM.getText().toString())){
			ToastManager.showShort(fa,"组织机构代码不能为空");
		}
		else if(TextUtils.isEmpty(this.rowSWDJH.getText().toString())){
			ToastManager.showShort(fa,"税务登记号不能为空");
		}
		else if(TextUtils.isEmpty(this.rowFRDBXM.getText().toString())){
			ToastManager.showShort(fa,"法人代表姓名不能为空");
		}
		else if(TextUtils.isEmpty(this.rowFRSFZ.getText().toString())){
			ToastManager.showShort(fa,"法人身份证不能为空");
		}
		else if(TextUtils.isEmpty(this.rowQYLXR.getText().toString())){
			ToastManager.showShort(fa,"企业联系人不能为空");
		}
		else if(TextUtils.isEmpty(this.rowLXRPhone.getText().toString())){
			ToastManager.showShort(fa,"企业联系人手机号不能为空");
		}else{
			// The legal representative's name and id number are sent as realName and idNo, the
			// same reply fields that fill rowFRDBXM and rowFRSFZ.
			map.put("id",User.getUserId());
			map.put("realName",rowFRDBXM.getText().toString());
			map.put("idNo",this.rowFRSFZ.getText().toString());
			map.put("companyName",this.rowName.getText().toString());
			map.put("businessLicense",this.rowYYZZBH.getText().toString());
			map.put("taxRegistrationCode",this.rowSWDJH.getText().toString());
			map.put("orgCode",this.rowZZJGDM.getText().toString());
			map.put("companyContactsMobile",this.rowLXRPhone.getText().toString());
			map.put("companyContacts",this.rowQYLXR.getText().toString());
			DataHandler.sendTrueRequest(requen, map, this, new Handler(){
				@Override
				public void handleMessage(android.os.Message msg) {
					ToastManager.showShort(AccountInfoActivity.this, "保存成功");
					finish();
				}
			}, true);
		}
		
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is handed to MediaManager together with handImage, which acts only on
		// SHOW_PHOTO messages.
		MediaManager.onActivityResult(this, handImage, requestCode, resultCode, data);
    }
       /**
        * On SHOW_PHOTO, msg.obj is the image path string; it is uploaded for the current user,
        * with upload as the reply handler.
        */
       private final  Handler handImage =new Handler(){
		
		public void handleMessage(Message msg) {
			if(msg.what==Constant.SHOW_PHOTO){
				image = (String) msg.obj;
				User user=BaseApplication.getInstance().getCurrentUser();
				DataHandler.sendUploadheadRequest(AccountInfoActivity.this,false, upload, image, "1", ""+user.getId());
			}
		};
	};
	/**
	 * Only what == 200 counts as success, and other codes are ignored without a message. On
	 * success the returned filename replaces the cached head image, RESULT_OK is set for the
	 * caller, and the header is redrawn.
	 */
	private Handler upload =new Handler(){
		
		 public void handleMessage(android.os.Message msg) {
			
			   if(msg.what==200){
			    ImageView userImage = (ImageView) findViewById(R.id.userImage);
				   
				   User user=BaseApplication.getInstance().getCurrentUser();
				   user.setHeadImg(msg.getData().getString("filename"));
				   AccountInfoActivity.this.setResult(RESULT_OK);
				   ImageManager.getInstance().displayImage(
							PersonUtils.getImgPath(user.getHeadImg()), userImage,
								ImageManager.getUserImageOptions());
				   UserRefreshManager.getInstance().updateUserInfo(-1, "");
			   }
		   };
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Mirrors the register call in onCreate, so the bus drops its reference to the finished
		// activity.
		EventBus.getDefault().unregister(this);
	}
}
