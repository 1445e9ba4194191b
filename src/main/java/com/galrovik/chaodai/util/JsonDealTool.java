/*
 * Converts between JSON text and Java objects through one shared Gson instance, and reads single
 * values or array elements from JSON text with org.json. Each org.json helper parses the whole
 * string again on every call and throws JSONException on malformed text.
 */
package com.galrovik.chaodai.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json的实体数据转换
 * 
 */

public class JsonDealTool {
	private static GsonBuilder builder;
	private static Gson gson;
	static {
		builder = new GsonBuilder();
		gson = builder.create();
	}

	public static <K, V> String map2Json(Map<K, V> map) {
		Type type = new TypeToken<Map<K, V>>() {
		}.getType();
		return gson.toJson(map, type);
	}

	public static <T> T json2Bean(String srcJsonStr, Class<T> cls) {
		return gson.fromJson(srcJsonStr, cls);
	}

	/**
	 * 从json串中取出指定名的元素值
	 * 
	 * @param jsonString
	 * @param which
	 * @return
	 * @throws JSONException
	 */
	public static String getOnedata(String jsonString, String which)
			throws JSONException {
		JSONObject jsonObject = new JSONObject(jsonString);
		return jsonObject.getString(which);
	}

	public static String getError(String jsonString, String which)
			throws JSONException {
		JSONObject jsonObject = new JSONObject(jsonString);
		// Unlike getOnedata, a missing key yields an empty string instead of an exception.
		return jsonObject.optString(which);
	}

	public static boolean getOnedataBool(String jsonString, String which)
			throws JSONException {
		JSONObject jsonObject = new JSONObject(jsonString);
		// Accepts a JSON boolean or the strings "true" and "false"; any other value throws.
		return jsonObject.getBoolean(which);
	}

	/**
	 * 从json串中取出属性为数组的数组
	 * 
	 * @param jsonString
	 * @return
	 * @throws JSONException
	 */
	public static String[] getArray(String jsonString) throws JSONException {
		JSONArray jsonArray = new JSONArray(jsonString);
		String[] array = new String[jsonArray.length()];
		for (int i = 0; i < jsonArray.length(); i++) {
			// Elements become text through toString, so [1,"a"] gives {"1", "a"} and nested
			// objects come back as JSON text.
			array[i] = jsonArray.get(i).toString();
		}
		return array;
	}

	/**
	 * 从json串中读取出类名为key的整个数据
	 * 
	 * @param jsonString
	 * @param key
	 * @return
	 * @throws JSONException
	 */
	public static Object getContent(String jsonString, String key)
			throws JSONException {
		JSONObject jsonObject = new JSONObject(jsonString);
		// The value comes back as a String whatever its JSON type, despite the Object return type.
		return jsonObject.getString(key);
	}
}
