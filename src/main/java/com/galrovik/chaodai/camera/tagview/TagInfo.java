package com.galrovik.chaodai.camera.tagview;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tag on a photo. xaxis and yaxis are fractions of the picture's width (0 means no place);
 * direct is "left" or "right"; lclass picks the icon. The margins are set by the screen that
 * places the tag and are not part of the JSON.
 */
public class TagInfo {
	public String lid;
	public String lname;
	public String lclass;
	public String direct;
	public float xaxis;
	public float yaxis;
	public int leftMargin;
	public int topMargin;
	public int rightMargin;
	public int bottomMargin;

	public TagInfo() {
		super();
	}

	/**
	 * An instance method, so a TagInfo must already exist; it ignores this object's fields and
	 * builds a new one from the JSON. A missing key gives "", and an empty or non-numeric xaxis or
	 * yaxis gives 0.
	 */
	public TagInfo getInstance(JSONObject infoObject) {
		TagInfo tagInfo = new TagInfo();
		tagInfo.lid = infoObject.optString("lid");
		tagInfo.lname = infoObject.optString("lname");
		tagInfo.lclass = infoObject.optString("lclass");
		tagInfo.direct = infoObject.optString("direct");
		tagInfo.xaxis = getFloat(infoObject, "xaxis");
		tagInfo.yaxis = getFloat(infoObject, "yaxis");
		return tagInfo;
	}

	private static float getFloat(JSONObject infoObject, String name) {
		try {
			return Float.parseFloat(infoObject.getString(name));
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * The keys the upload sends for each tag: lname, lclass, direct, xaxis and yaxis.
	 */
	public JSONObject getjson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("lname", lname);
			jsonObject.put("lclass", lclass);
			jsonObject.put("direct", direct);
			jsonObject.put("xaxis", (double) xaxis);
			jsonObject.put("yaxis", (double) yaxis);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

}
