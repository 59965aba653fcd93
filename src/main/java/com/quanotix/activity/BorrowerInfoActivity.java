/*
 * Loads one borrower's profile by the "id" extra, using request code "3" on this activity's own
 * queue, and fills one of two sections. initData parses the reply with fastjson into
 * AccountInforamtion. A non-null businessLicense marks a company: lyCom is shown and its eight
 * label rows are filled. Otherwise lyPerson is shown and the personal fields are filled, with
 * coded values for province, city, education, marriage, housing and car turned into names by
 * searching lists carried in the same reply.
 */
package com.quanotix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quanotix.R;
import com.quanotix.base.LabelTextRow;
import com.quanotix.engine.DataHandler;
import com.quanotix.entity.AccountInforamtion;
import com.quanotix.entity.City;
import com.quanotix.entity.NameId;
import com.quanotix.manager.PersonUtils;
import com.quanotix.manager.TitleManager;

import java.util.Map;

import org.json.JSONObject;

/***
 * 借款人资料
 *
 */
public class BorrowerInfoActivity extends BaseActivity {
	private TextView borrower_info_name;
	private TextView borrower_info_sex;
	private TextView borrower_info_age;
	private TextView borrower_info_marriage;
	private TextView borrower_info_proof;
	private TextView borrower_info_address;
	private TextView borrower_info_culture;
	private TextView borrower_info_house;
	private TextView borrower_info_car;
	private RequestQueue requen ;
	/**
	 * Company rows, in order: name, licence number, orgCode, tax code, legal representative's name
	 * and ID, contact, contact mobile.
	 */
	private LabelTextRow rowOne,rowTwo,rowThree,rowFour,rowFive,rowSix,rowSeven,rowEight;
	private View lyCom ,lyPerson;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_borrower_info);
		super.onCreate(savedInstanceState);
		TitleManager.showTitle(this, null, R.string.borrower_info_title, true, 0,
				R.string.tv_back, 0);
	}
	
	@Override
	protected void findViews() {
		super.findViews();
		borrower_info_name = (TextView) findViewById(R.id.borrower_info_name);
		borrower_info_sex = (TextView) findViewById(R.id.borrower_info_sex);
		borrower_info_age = (TextView) findViewById(R.id.borrower_info_age);
		borrower_info_marriage = (TextView) findViewById(R.id.borrower_info_marriage);
		borrower_info_proof = (TextView) findViewById(R.id.borrower_info_proof);
		borrower_info_address = (TextView) findViewById(R.id.borrower_info_address);
		borrower_info_culture = (TextView) findViewById(R.id.borrower_info_culture);
		borrower_info_house = (TextView) findViewById(R.id.borrower_info_house);
		borrower_info_car = (TextView) findViewById(R.id.borrower_info_car);
		rowOne = (LabelTextRow) findViewById(R.id.rowOne);
		rowTwo = (LabelTextRow) findViewById(R.id.rowTwo);
		rowThree = (LabelTextRow) findViewById(R.id.rowThree);
		rowFour = (LabelTextRow) findViewById(R.id.rowFour);
		rowFive = (LabelTextRow) findViewById(R.id.rowFive);
		rowSix = (LabelTextRow) findViewById(R.id.rowSix);
		rowSeven = (LabelTextRow) findViewById(R.id.rowSeven);
		rowEight = (LabelTextRow) findViewById(R.id.rowEight);
		lyPerson = findViewById(R.id.lyPerson);
		lyCom = findViewById(R.id.lyCom);
	}
	@Override
	protected void init() {
		super.init();
		requen = Volley.newRequestQueue(this);
		Map<String, String> parameters = DataHandler
				.getParameters("3");
		// getExtras() must be non-null and should carry "id".
		parameters.put("id", this.getIntent().getExtras().getString("id"));
		JsonObjectRequest request = new JsonObjectRequest(
				DataHandler.getBuildUrl(parameters), null, initRespon,
				DataHandler.getEor(this));
		requen.add(request);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The screen's own queue: stop its dispatcher threads.
		requen.stop();
	}
	private Response.Listener<JSONObject> initRespon = new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject data) {
			initData(data);

		}
	};
	private boolean isCompany;
	private void initData(JSONObject jobj){
		AccountInforamtion info = JSON.parseObject(jobj.toString(), AccountInforamtion.class);
		//公司
		isCompany = !jobj.isNull("businessLicense");
		if(!isCompany) {
			lyPerson.setVisibility(View.VISIBLE);
			borrower_info_name.setText(PersonUtils.getName(info.getRealName()));
			borrower_info_sex.setText(info.getSex());
			// Appending "" makes this a string; TextView.setText(int) would treat the number as a
			// resource id.
			borrower_info_age.setText(info.getAge()+"");
			borrower_info_proof.setText(PersonUtils.getIdentity(info.getIdNo()));
			// place stays empty if no province id matches, and the address is written only when a
			// city id matches; otherwise the view keeps its layout text.
			String place = "";
			for(NameId nd : info.getProvinceList()){
				if(info.getRegistedPlacePro() == nd.getId()){
					place = nd.getName();
					break;
				}
			}
			for(City nd : info.getCityList()){
				if(info.getRegistedPlaceCity() == nd.getId()){
					borrower_info_address.setText(place+" "+nd.getName());
					break;
				}
			}
			// Each lookup stops at the first matching id. No match leaves the view unchanged.
			for (NameId nd : info.getEducationsList()) {
				if (info.getHigtestEdu() == nd.getId()) {
					borrower_info_culture.setText(nd.getName());
					break;
				}
			}
			for (NameId nd : info.getMaritalsList()) {
				if (info.getMaritalStatus() == nd.getId()) {
					borrower_info_marriage.setText(nd.getName());
					break;
				}
			}

			for (NameId nd : info.getHousesList()) {
				if (info.getHousrseStatus() == nd.getId()) {
					borrower_info_house.setText(nd.getName());
					break;
				}
			}

			for (NameId nd : info.getCarList()) {

				if (info.getCarStatus() == nd.getId()) {
					borrower_info_car.setText(nd.getName());
					break;
				}

			}
		}else {//公司
			// Unlike the personal branch, the name and ID here are shown as received, without
			// going through PersonUtils.
			lyCom.setVisibility(View.VISIBLE);
			rowOne.setText(info.companyName);// 名字
			rowTwo.setText(info.businessLicense);// 营业执照注册号
			rowThree.setText(info.orgCode);
			rowFour.setText(info.taxRegistrationCode);// 税务登记证号
			rowFive.setText(info.getRealName());// 法定代表人 名字
			rowSix.setText(info.getIdNo());// 法定代表人 身份证号
			rowSeven.setText(info.companyContacts);// 联 系 人
			rowEight.setText(info.companyContactsMobile);
		}
	}
}
