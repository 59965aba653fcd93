/*
 * Display helpers for amounts and bank logos. Amounts are formatted with thousands grouping and
 * two decimals, and a static table built once at class load maps exact bank names to drawable ids.
 */
package com.quanotix.utils;

import com.quanotix.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class T {
	/**
	 * Groups thousands and always shows two decimals, so 1234567 becomes "1,234,567.00".
	 */
	private static DecimalFormat amountFormat = new DecimalFormat("###,###,##0.00");
	
	
	private static Map<String, Integer> bankIcons;
	static {
		bankIcons = new HashMap<String, Integer>();
		String[] bankNames = new String[] {"中国农业发展银行", "中信银行", "交通银行","华夏银行",
				"中国光大银行", "农村商业银行", "中国民生银行", "招商银行",
				"平安银行", "长安银行", "上海浦发银行", "兴业银行",
				"中国人民银行", "信用合作社", "中国建设银行", "中国邮政储蓄银行",
				"中国银行", "中国农业银行", "农村信用合作社", "中国工商银行"};
		// Paired with bankNames by index, so both arrays must keep the same length and order; a
		// null entry means that bank uses the default icon.
		Integer[] bankIds = new Integer[] {null, R.drawable.bank_zxyh, R.drawable.bank_jt, R.drawable.bank_hx, 
				R.drawable.bank_gd, null, R.drawable.bank_zgms, R.drawable.bank_zs, 
				R.drawable.bank_pa, null, R.drawable.bank_shpf, R.drawable.bank_xy, 
				null, null, R.drawable.bank_js, R.drawable.bank_yzcx, 
				R.drawable.bank_zgyh, R.drawable.bank_ny, R.drawable.bank_ncxyhcs, R.drawable.bank_icbc};
		for(int i = 0; i < bankNames.length; i++) {
			bankIcons.put(bankNames[i], bankIds[i]);
		}
	}
	
	public  static String parseLong(String s){
		// Non-numeric text throws NumberFormatException.
		long d = Long.parseLong(s);
		return parseLong(d);
	}
	
	public  static String parseLong(long s){
		return amountFormat.format(s);
	}
	
	public  static String parseDouble(String s){
		double d = Double.parseDouble(s);
		return parseDouble(d);
	}
	
	public  static String parseDouble(double s){
		return amountFormat.format(s);
	}
	
	public static Integer getBankIcon(String bankName) {
		Integer id = bankIcons.get(bankName);
		// Lookup needs the exact name; unknown names and names mapped to null both fall back to
		// bank_default.
		if(id == null) {
			return R.drawable.bank_default;
		} else {
			return id;
		}
	}
}
