/*
 * Wraps org.json reads so a JSONException never reaches the caller. Each failure prints a stack
 * trace and returns null, 0, the empty string or a supplied default. As a result, callers cannot
 * tell a missing key apart from a stored zero or empty value.
 */
package com.zenranex.sdk.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON相关的工具函数
 */
public class JsonUtils {

	//字符串转换为JSONObject，失败时返回null
	public static JSONObject str2JsonObj(String str){
		JSONObject json = null;
		try {
			json = new JSONObject(str);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	public static JSONObject get(JSONArray o,int index){
		JSONObject jsonObject = null;
		try {
			jsonObject = o.getJSONObject(index);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	public static <T> T get(JSONObject o, String key){
		return get(o,key,null);
	}

	public static JSONArray getArr(JSONObject o, String key){
		JSONArray jsonA = null;
		try {
			jsonA =  o.getJSONArray(key);
		} catch (Exception e ) {
			e.printStackTrace();
		}
		return jsonA;
	}

	/**
	 * Returns v when the key is absent. Because the cast is unchecked, a type mismatch fails only
	 * where the caller assigns the result, for example when an Integer value is read into a
	 * String.
	 */
	public static <T> T get(JSONObject o, String key , Object v ){
		if(o.has(key))
			try {
				v = o.get(key);
			} catch (Exception e) {
				e.printStackTrace();
			}
		return (T) v;
	}

	public static int geti(JSONObject o, String key){
		int i = 0;
		try {
			i = o.getInt(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return i;
	}



	public static long getl(JSONObject o, String key){
		long l = 0L;
		try {
			l =o.getLong(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return l;
	}

	public static String gets(JSONObject o, String key){
		String s = "";
		try {
			s = o.getString(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}


	public static double getd(JSONObject o, String key){
		double d = 0D;
		try {
			d = o.getDouble(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return d;
	}


	public static float getf(JSONObject o, String key){
		float f = 0f;
		try {
			// Reads the value as text, so both numbers and numeric strings parse; an empty string
			// yields 0, and non-numeric text is caught.
			String temp = o.getString(key);
			if(temp!=null && !temp.equals("")){
				f = Float.parseFloat(temp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return f;
	}
}
