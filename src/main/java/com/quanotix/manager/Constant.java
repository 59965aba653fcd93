/*
 * Holds app-wide constants as plain static values: numeric codes for loading, login and
 * photo-upload states, request codes, and the string keys and broadcast action names used to pass
 * data between screens. Several codes share values (DATA_NULL equals TWO, LOGIN_OK_1 equals
 * SHOW_PHOTO, LOGIN_OK_2 equals UP_PHOTO_SUCCES), so a value identifies a state only within the
 * set it is compared against.
 */
package com.quanotix.manager;

/**
 * 常量类
 */
public class Constant {

	/**
	 * 1
	 */
	public static final int ONE = 1;

	/**
	 * 2
	 */
	public static final int TWO = 2;

	/**
	 * 3
	 */
	public static final int THREE = 3;

	/**
	 * 服务器返回失败
	 */
	public static final int FAIL_SERVER_ERROR=1001;

	/**
	 * 服务器数据解析错误
	 */
	public static final int FAIL_CODE_ERROR=1002;

	/**
	 * 网络不给力
	 */
	public static final int FAIL_NO_NET=1000;

	/**
	 * 加载中
	 */
	public static final int LOADING =1003;

	/**
	 * 加载成功
	 */
	public static final int SUCCESS=1004;

	/**
	 * 失败返回
	 */
	public static final int ERROR=-9999;

	/**
	 * 数据为空
	 */
	public static final int DATA_NULL=2;

	/**
	 * String keys such as this one, USER_INFO and VALUE are names under which values are stored or
	 * passed, not the values themselves.
	 */
	public static final String KEY = "key";
	/** 返回码 */
	public static final int RESULT_CODE = ONE;
	/**
	 * Values 8 and 9 lie above the photo-upload codes 3 to 7, so these two sets don't overlap.
	 */
	public static final int GET_USER_INFO_SUCCESS = 8;
	public static final int GET_USER_INFO_FAIL = 9;

	/**
	 * 保存bottom tab index的key
	 */
	public static final String BOTTOM_TAB_INDEX = "bottom_tab_index";

	/**
	 * 更新底部tab bar
	 */
	public static final String ACTION_CHANGE_BOTTOM_TAB = "action_change_bottom_tab";

	/**
	 * 更新首页内容
	 */
	public static final String ACTION_REFRESH_INDEX = "com.quanotix.refresh_index";

	/**
	 * 更新交易详情页面
	 */
	public static final  String ACTION_REFRESH_TRANS_LIST="com.quanotix.refresh_trans_list";

	public static final String IS_OPEN_GESTURE_PWD="is_open_pwd";

	/**
	 * Request codes are written in hex; the four named requests below differ from each other and
	 * from ReqUndefined.
	 */
	public static final int ReqUndefined = 0x1000;

	public static final int ReqBid = 0x00AA;
	public static final int ReqRegister =0x00AB;
	public static final int ReqChooseBank = 0x00AC;
	public static final int ReqRepay = 0x00AD;

	/**
	 * 操作key
	 */
	public static final String OPT="opt";

	public static final String USER_INFO = "user_info";

	public static final String USER_LIST="user_list";

	/**
	 * ErrorOne and NONE both equal -1, while ERROR is a separate sentinel of -9999.
	 */
	public static final int ErrorOne = -1;

	public static final int NONE = -1;

	/**
	 * 未登录
	 */
	public static final int LOGIN_NO = 1;

	/**
	 * 登录
	 */
	public static final int LOGIN_OK = 2;

    /**
     * 登录
     */
    public static final int LOGIN_OK_1 = 3;

	/**
	 * 登录
	 */
	public static final int LOGIN_OK_2 = 4;

	/**
	 * 显示图片
	 */
	public static final int SHOW_PHOTO = 3;

	/**
	 * 照片上传成功
	 */
	public static final int UP_PHOTO_SUCCES = 4;

	/**
	 * 相册
	 */
	public static final int UN_PHOTO_TYPE = 5;

	/**
	 * 照片上传失败
	 */
	public static final int UP_PHOTO_FAIL = 6;

	/**
	 * 照片上传中
	 */
	public static final int UP_PHOTO_LOADING = 7;

	/**
	 * 分页数量
	 */
	public static final int SINGLEPAGE_LENGTH = 18;
	
	public static final String KEY_IS_RECHANGE = "isRechange";
	

	public static final String VALUE = "value";

	public static final String RECEIVER = "receiverName";
}
