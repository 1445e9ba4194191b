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
	 * getString throws on the first missing key, and the empty catch keeps the fields read before
	 * it while the later ones stay null. url_id is never set here.
	 */
	public PictrueGood(JSONObject infoObject) {
		super();
		try {
			this.lurl = infoObject.getString("lurl");
			this.gname = infoObject.getString("gname");
			this.iurl = infoObject.getString("iurl");
			this.gclass = infoObject.getString("gclass");
			this.price = infoObject.getString("price");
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
	 * An instance method, so a PictrueGood must already exist; it ignores this object's fields and
	 * builds a new one from the JSON.
	 */
	public PictrueGood getInstance(JSONObject infoObject){
		return new PictrueGood(infoObject);
	}

	public PictrueGood() {
		super();
	}
	
	
	
}
