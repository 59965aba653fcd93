/*
 * Collects helpers that turn raw values into display text or drawable ids. They cover a
 * time-of-day greeting, masked names and identity numbers, rating, VIP and collect icons, image
 * URLs, time units, and progress values. They also build coloured HTML font markup and localized
 * labels for loan and creditor states. Most are static and keep no state; the last two are
 * instance methods, so they need an object. Strings are not checked for null or length, so
 * too-short or null input raises runtime exceptions in several of them.
 */
package com.quanotix.manager;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.quanotix.R;
import com.quanotix.engine.DataHandler;

import java.util.Calendar;

/**
 * 通用工具类
 * 
 *
 */
public class PersonUtils {
	
	/**
	 * 获得当前时间问候语
	 * @return 当前时间问候语
	 */
	public static String getGreeting(){
		 // Hours run 0 to 23. Hours 6 to 11 give the morning greeting and 12 to 18 the afternoon
		 // one. 0 to 5 and 19 to 23 fall to the evening one, so hour 5 gives 晚上好.
		 Calendar calendar = Calendar.getInstance();
		 int hour = calendar.get(Calendar.HOUR_OF_DAY);
		 
		 Log.v("hhhhhhhhhhhhh", hour + "");
		 String str = "";
		 if(hour < 12 && hour > 5 ){
			 str = "上午好";
		 }else if(hour > 11 && hour < 19){
			 str = "下午好";
		 }else {
			 str = "晚上好";
		 }
		 
		 return str;
	 }
	
	/***
	 * 显示姓名
	 *
	 * @param username
	 * @return
	 */
	public static String getName(String username) {
		// Keeps only the first character, so "Zhang" becomes "Z***"; an empty string throws
		// StringIndexOutOfBoundsException.
		return username.charAt(0) + "***";
	}
	
	/**
	 * 隐藏身份证号中的部分信息
	 * @param identity 身份证id
	 * @return 身份证id
	 */
	public static String getIdentity(String identity){
		// Takes the 8 characters at indexes 6 to 13 and puts 6 asterisks in their place, so an
		// 18-character number comes back 16 long. Input shorter than 14 characters throws.
		// String.replace swaps every occurrence of those 8 characters, not only the one at index
		// 6.
		String str = identity.substring(6, 14);
		String finalstr= identity.replace(str, "******");
	    return finalstr;	
	 }
		

	/***
	 * 标题前的图标
	 *
	 * @param value 评级
	 * @return
	 */
	public static int getRankIcon(String value) {
		// Starts at the "a" icon, which is also what any unlisted rating returns; matching is
		// case-sensitive.
		int imageId = R.drawable.invest_style_a;
		if (value.equals("a")) {
		} else if (value.equals("aa")) {
			imageId = R.drawable.invest_style_aa;
		} else if (value.equals("aaa")) {
			imageId = R.drawable.invest_style_aaa;
		} else if (value.equals("b")) {
			imageId = R.drawable.invest_style_b;
		} else if (value.equals("bb")) {
			imageId = R.drawable.invest_style_bb;
		} else if (value.equals("bbb")) {
			imageId = R.drawable.invest_style_bbb;
		} else if (value.equals("c")) {
			imageId = R.drawable.invest_style_c;
		} else if (value.equals("hr")) {
			imageId = R.drawable.invest_style_hr;
		}
		
		return imageId;
	}

	/***
	 * 根据相对路径或url 生成网络路径
	 *
	 * @param imgPath
	 * @return
	 */
	public static String getImgPath(String imgPath) {
		String url = null;
		if (imgPath == null) {
			url = "";
		} else if (imgPath.toLowerCase().startsWith("http")) {
			url = imgPath;
		} else {
			url = DataHandler.DOMAIN + imgPath;
		}
		return url;
	}
	
	/***
	 * vip用户图标
	 *
	 * @param status 是否vip状态
	 * @return
	 */
	public static int getIsVipIcon(boolean status) {
		int imageId = R.drawable.icon_kaitong;
		if (status) {
			imageId = R.drawable.icon_kaitong;
		} else {
			imageId = R.drawable.icon_nokaitong;
		}

		return imageId;
	}

	/***
	 * 投标人的收藏状态标识
	 *
	 * @param status
	 * @return
	 */
	public static int getIsCollectIcon(boolean status) {
		int imageId = R.drawable.icon_xing;
		if (status) {
			imageId = R.drawable.icon_xing;
		} else {
			imageId = R.drawable.icon_wodeshoucangjia;
		}

		return imageId;
	}

	/***
	 * 时间单位
	 * 
	 * @param type
	 * @return
	 */
	public static String getTimeUnit(int type, Context context) {
		String unit = null;
		// 0 gives month and 1 gives day; every other type, negatives included, gives year.
		if (type == 0) {
			unit = context.getString(R.string.the_month);
		} else if (type == 1) {
			unit = context.getString(R.string.day);
		} else {
			unit = context.getString(R.string.year);
		}
		return unit;
	}

	/***
	 * 转化进度显示
	 *
	 * @param s 值
	 * @return
	 */
	public static int getSchedule(String s) {
		int scheduleValue = 0;
		double ds = StringManager.parseDouble(s);
		// A value strictly between 0 and 1, such as "0.3", is raised to 1 so it shows as 1 rather
		// than 0. Other values go through StringManager.parseInt.
		if (ds > 0 && ds < 1) {
			scheduleValue = 1;
		} else {
			scheduleValue = StringManager.parseInt(s);
		}

		return scheduleValue;
	}

	/***
	 * 转换投标或债权的记录
	 *
	 * @param text1
	 * @param account
	 * @param text2
	 * @param num
	 * @param text3
	 * @return
	 */
	public static String getRecord(String text1, int account, String text2,
			int num, String text3) {
		// Wraps the literal text pieces in dark grey (#333333) and the two numbers in green
		// (#18b15f).
		String values = "<font color=\"#333333\">" + text1
				+ "</font><font color=\"#18b15f\">" + account
				+ "</font><font color=\"#333333\">" + text2
				+ "</font><font color=\"#18b15f\">" + num
				+ "</font><font color=\"#333333\">" + text3 + "</font></font>";
		return values;
	}

	/***
	 * 成功投标后，转换为需要显示的信息
	 *
	 * @param text1
	 * @param username
	 * @param text2
	 * @param title
	 * @param text3
	 * @param amount
	 * @param text4
	 * @return
	 */
	public static String getSuccessInfo(String text1, String username,
			String text2, String title, String text3, String amount,
			String text4) {
		// Username and amount are grey (#666666), the title is red and the connecting text is dark
		// grey.
		String info = "<font color=\"#333333\">"
				+ text1
				+ "</font>"
				+ "<font color=\"#666666\">"
				+ username
				+ "</font>"
				+ "<font color=\"#333333\">"
				+ text2
				+ "</font>"
				+ "<font color=\"#FF0000\">"
				+ title
				+ "</font>"
				+ "<font color=\"#333333\">" + text3
				+ "<font color=\"#666666\">" + amount + "</font>"
				+ "<font color=\"#333333\">" + text4 + "</font>";

		return info;
	}



	/***
	 * 由key-value形式的string转换为带颜色显示的key-value
	 *
	 * @param keyColor
	 *            key的颜色
	 * @param key
	 *            key
	 * @param valueColor
	 *            value的颜色
	 * @param value
	 *            value
	 * @return String.
	 */
	public static String gethtmlText(String keyColor, String key,
			String valueColor, String value) {
		StringBuilder builder = new StringBuilder();
		builder.append("<span>");
		// Colours are inserted without quotes, so callers pass a single token such as "#333333".
		builder.append("<font color=" + keyColor + ">");
		builder.append(key);
		builder.append("</font>");

		builder.append("<font color=" + valueColor + ">");
		builder.append(value);
		builder.append("</font>");
		builder.append("</span>");
		return builder.toString();
	}

	/**
	 * 获取借款状态对应的文本
	 *
	 * @param res
	 * @param status
	 *            1~3: 招标中 4: 还款中 5：已完成 Others: 流标
	 * @return
	 */
	public static String getborrowStatus(Resources res, int status) {
		String state = null;

		// Statuses 1 to 3 share the borrowing label. 0, negatives and anything above 5 fall to the
		// flow-bid label.
		switch (status) {
		case 1:
			state = res.getString(R.string.borrow_state_borrowing);
			break;
		case 2:
			state = res.getString(R.string.borrow_state_borrowing);
			break;
		case 3:
			state = res.getString(R.string.borrow_state_borrowing);
			break;
		case 4:
			state = res.getString(R.string.borrow_state_payment);
			break;
		case 5:
			state = res.getString(R.string.borrow_state_finished);
			break;
		default:
			state = res.getString(R.string.borrow_state_flowbid);
			break;
		}
		return state;
	}
	
	/***
	 * 债权状态
	 *
	 * @param res
	 * @param status
	 *            1,竞拍中，2待确认，3成功，4已确认
	 * @return
	 */
	public static String getCreditorStatus(Resources res, int status) {
		
		String statusValue = null;
		// There is no default branch, so any status outside 1 to 4 returns null.
		switch (status) {
		case 1: // 竞拍中
			 statusValue = res.getString(R.string.creditor_state_auctioning);
			break;
		case 2: // 待确认
			 statusValue =  res.getString(R.string.borrow_state_wait);
			break;
		case 3: // 已成功
			 statusValue = res.getString(R.string.creditor_state_succeed);
			break;
		case 4: // 已确认
			 statusValue =  res.getString(R.string.creditor_state_confirmed);
			break;
		}
		
		return statusValue ;
	}
	
	
	
	/***
	 * 获得未收藏或是已收藏标识对应的资源索引
	 *
	 * @param isCollected
	 *            1表示已收藏，其他表示未收藏
	 * @return 对应的资源索引
	 */
	public int getCollectIconId(int isCollected) {
		// Only exactly 1 counts as collected; 0, 2 or -1 all give the uncollected icon.
		return isCollected == 1 ? R.drawable.icon_xing : R.drawable.icon_wodeshoucangjia;
	}

	
	/***
	 * 获得对应资源id的文本
	 *
	 * @param res
	 * @param id
	 * @return
	 */
	public String getString(Resources res, int id) {
		return res.getString(id);
	}

}
