/*
 * Status envelope of a server reply: error -1 means success and -2 an expired login.
 */
package com.quanotix.base;

import org.json.JSONObject;

/**
 * 
 *处理服务器的数据状态
 * 
 */
public class ParentEntity extends BaseEntity{

	public static final int OK=-1;
	public static final int LOGIN_EXPIRED=-2;
	
	public int error;
	public String msg;
	
	public static boolean isOK(JSONObject json){
		// optInt gives 0 for a missing field, so a reply without error is not OK.
		return json.optInt("error")==OK;
	}
	
	public static boolean isOK(int result){
		return result==OK;
	}
	
	public boolean isSuccess(){
		return error==OK;
	}
	
	public boolean isLoginExpired(){
		return LOGIN_EXPIRED==error;
	}
}
