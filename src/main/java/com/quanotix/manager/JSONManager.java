package com.quanotix.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析服务器返回的JSON
 */
public class JSONManager {

	/**
	 * The reply's error code; -1 is success, a missing field reads as 0.
	 */
	public static int getError(JSONObject json) {
		return json.optInt("error");
	}

	public static String getMsg(JSONObject json) {
		// optString gives "" when "msg" is missing.
		return json.optString("msg");
	}

	public static int getInt(JSONObject json, String key) {
		// 0 when the key is missing or its value is not a number.
		return json.optInt(key);
	}

	/**
	 * One level only: nested objects and arrays stay JSON values, whose toString is their JSON
	 * text. A JSON null becomes "".
	 */
	public static Map<String, Object> getMapForJson(JSONObject json) {
		Map<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = json.opt(key);
			// JSONObject.NULL is a sentinel object, not Java null; mapping it to "" keeps callers
			// from showing the text "null".
			map.put(key, value == JSONObject.NULL ? "" : value);
		}
		return map;
	}

	/**
	 * Each object of a JSON array text as a map (see getMapForJson); bad text gives the items
	 * read so far.
	 */
	public static List<Map<String, Object>> getlistForJson(String jsonArray) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		try {
			// Any exception, including an item that is not an object, ends the loop; items already
			// read stay in the list.
			JSONArray array = new JSONArray(jsonArray);
			for (int i = 0; i < array.length(); i++) {
				list.add(getMapForJson(array.getJSONObject(i)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
