/*
 * Holds one item's string fields, filled either from a JSONObject by the JSON constructor or one
 * at a time through setters. optString with a null fallback returns null for an absent key instead
 * of throwing, while a null infoObject throws inside the try and is swallowed, leaving every field
 * null; url_id is set only by setUrl_id.
 */
package com.galrovik.chaodai.base;

import org.json.JSONObject;

public class PictrueGood {
	private String url_id;
	private String lurl;
	private String gname;
	private String iurl;
	private String gclass;
	private String price;

	/**
	 * Each key is read on its own, so a missing key leaves only its own field null and the others
	 * are still read. url_id is never set here.
	 */
	public PictrueGood(JSONObject infoObject) {
		super();
		try {
			this.lurl = infoObject.optString("lurl", null);
			this.gname = infoObject.optString("gname", null);
			this.iurl = infoObject.optString("iurl", null);
			this.gclass = infoObject.optString("gclass", null);
			this.price = infoObject.optString("price", null);
		} catch (Exception e) {
			
		}
	}

	public String getIurl() {
		return iurl;
	}

	public void setIurl(String iurl) {
		this.iurl = iurl;
	}

	public String getGclass() {
		return gclass;
	}

	public void setGclass(String gclass) {
		this.gclass = gclass;
	}

	public String getGname() {
		return gname;
	}

	public void setGname(String gname) {
		this.gname = gname;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getLurl() {
		return lurl;
	}

	public void setLurl(String lurl) {
		this.lurl = lurl;
	}

	public String getUrl_id() {
		return url_id;
	}

	public void setUrl_id(String url_id) {
		this.url_id = url_id;
	}


	/**
	 * An instance method that ignores this object and returns a new one built from the JSON, so a
	 * caller needs some existing PictrueGood before it can call it.
	 */
	public PictrueGood getInstance(JSONObject infoObject){
		return new PictrueGood(infoObject);
	}

	public PictrueGood() {
		super();
	}
	
	
	
}
