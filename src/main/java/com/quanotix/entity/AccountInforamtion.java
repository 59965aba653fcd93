/*
 * Holds a borrower's basic profile together with the choice lists used to fill it in: name, sex,
 * ID number, coded ints for province, city, education, marriage, car and housing, age, two phones
 * and email. It also holds public company fields that have no accessors. The accessors only store
 * and return values, and the class has no logic beyond toString. Any int field missing from the
 * parsed data stays at 0. Any String or List field that is missing stays null.
 */
package com.quanotix.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * @description 帮我我要借款 基本信息
 */
public class AccountInforamtion {
	/**
	 * 是否添加过基本信息 false 未添加过 ture 添加过
	 */
	private boolean isAddBaseInfo;
	/**
	 * Free text, stored as received; the class does not check its format or compare it with idNo.
	 */
	private String realName;
	private String sex;
	/**
	 * Kept as a String so that leading zeros and letters in an ID number survive.
	 */
	private String idNo;
	/**
	 * 户籍所在地 省
	 */
	private int registedPlacePro;
	/**
	 * 户籍所在地 市
	 */
	private int registedPlaceCity;
	/**
	 * 最高学历
	 */
	private int higtestEdu;
	/**
	 * 婚姻状况
	 */
	private int maritalStatus;
	/**
	 * 是否有购车
	 */
	private int CarStatus;
	/**
	 * 是否有住房
	 */
	private int housrseStatus;
	/**年龄*/
	private int age;
	
	/**
	 * The two phone numbers are independent Strings with no rule linking or ordering them.
	 */
	private String cellPhone1;
	
	private String cellPhone2;
	
	private String email;
	/**
	 * Choice entries sent alongside the profile, with cities as City objects and the other options
	 * as NameId. Nothing in this class ties an entry to the int code fields above.
	 */
	private List<City> cityList;
	private List<NameId> provinceList;
	private List<NameId> housesList;
	private List<NameId> educationsList;
	private List<NameId> maritalsList;
	private List<NameId> carList;
	
	/**
	 * 公司名称
	 */
	public String companyName;
	/**
	 * 营业执照
	 */
	public String businessLicense;
	/**
	 * 组织机构代码
	 */
	public String orgCode;
	/**
	 * 税务登记证号
	 */
	public String taxRegistrationCode;
	/**联系人*/
	public String companyContacts;
	/**联系人电话*/
	public String companyContactsMobile;

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	/**
	 * The province code is a plain int with no range check; 0 means the value was unset or sent as
	 * 0.
	 */
	public int getRegistedPlacePro() {
		return registedPlacePro;
	}

	public void setRegistedPlacePro(int registedPlacePro) {
		this.registedPlacePro = registedPlacePro;
	}

	public int getRegistedPlaceCity() {
		return registedPlaceCity;
	}

	public void setRegistedPlaceCity(int registedPlaceCity) {
		this.registedPlaceCity = registedPlaceCity;
	}

	public int getHigtestEdu() {
		return higtestEdu;
	}

	public void setHigtestEdu(int higtestEdu) {
		this.higtestEdu = higtestEdu;
	}

	public int getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(int maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	/**
	 * The getter and setter reach a field whose name starts with a capital letter.
	 */
	public int getCarStatus() {
		return CarStatus;
	}

	/**
	 * fastjson would otherwise derive the key "carStatus" from this setter name, so the annotation
	 * makes it read the JSON key "CarStatus" as sent.
	 */
	@JSONField(name = "CarStatus")
	public void setCarStatus(int carStatus) {
		CarStatus = carStatus;
	}

	public int getHousrseStatus() {
		return housrseStatus;
	}

	public void setHousrseStatus(int housrseStatus) {
		this.housrseStatus = housrseStatus;
	}

	public String getCellPhone1() {
		return cellPhone1;
	}

	public void setCellPhone1(String cellPhone1) {
		this.cellPhone1 = cellPhone1;
	}

	public String getCellPhone2() {
		return cellPhone2;
	}

	public void setCellPhone2(String cellPhone2) {
		this.cellPhone2 = cellPhone2;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public List<City> getCityList() {
		return cityList;
	}

	public void setCityList(List<City> cityList) {
		this.cityList = cityList;
	}

	public List<NameId> getProvinceList() {
		return provinceList;
	}

	public void setProvinceList(List<NameId> provinceList) {
		this.provinceList = provinceList;
	}

	public List<NameId> getHousesList() {
		return housesList;
	}

	public void setHousesList(List<NameId> housesList) {
		this.housesList = housesList;
	}

	public List<NameId> getEducationsList() {
		return educationsList;
	}

	public void setEducationsList(List<NameId> educationsList) {
		this.educationsList = educationsList;
	}

	public List<NameId> getMaritalsList() {
		return maritalsList;
	}

	public void setMaritalsList(List<NameId> maritalsList) {
		this.maritalsList = maritalsList;
	}

	public List<NameId> getCarList() {
		return carList;
	}

	public void setCarList(List<NameId> carList) {
		this.carList = carList;
	}

	/**
	 * Age is stored as given and is not worked out from idNo.
	 */
	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	/**
	 * Under JavaBean naming this getter exposes the property addBaseInfo, while the setter below
	 * is named for isAddBaseInfo.
	 */
	public boolean isAddBaseInfo() {
		return isAddBaseInfo;
	}
	public void setIsAddBaseInfo(boolean isAddBaseInfo) {
		this.isAddBaseInfo = isAddBaseInfo;
	}
	
	@Override
	public String toString() {
		// Lists only the personal fields, not the choice lists or the company fields, and prints a
		// null String as "null".
		return "AccountInforamtion [isAddBaseInfo=" + isAddBaseInfo
				+ ", realName=" + realName + ", sex=" + sex + ", idNo=" + idNo
				+ ", registedPlacePro=" + registedPlacePro
				+ ", registedPlaceCity=" + registedPlaceCity + ", higtestEdu="
				+ higtestEdu + ", maritalStatus=" + maritalStatus
				+ ", CarStatus=" + CarStatus + ", housrseStatus="
				+ housrseStatus + ", age=" + age + ", cellPhone1=" + cellPhone1
				+ ", cellPhone2=" + cellPhone2 + ", email=" + email + "]";
	}

	

}
