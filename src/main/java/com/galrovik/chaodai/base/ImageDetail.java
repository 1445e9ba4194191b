/*
 * Holds one image entry with its poster's uid, name and image, its content, path1 and hpnum, and
 * the strings count, dz and zambia.
 */
package com.galrovik.chaodai.base;

public class ImageDetail {
	private String id;
	private String uid;
	private String user_name;
	private String user_image;
	private String content;
	private String count;
	private String dz;
	private String zambia;
	private String path1;
	private String hpnum;
	public String getId() {
		return id;
	}
	public String getUid() {
		return uid;
	}
	public String getUser_name() {
		return user_name;
	}
	public String getUser_image() {
		return user_image;
	}
	public String getContent() {
		return content;
	}
	public String getCount() {
		return count;
	}
	/**
	 * count, dz and zambia are the only fields with setters, so they are the only values a holder
	 * can change in place; every other field stays as it was filled.
	 */
	public void setCount(String count) {
		this.count = count;
	}
	public String getDz() {
		return dz;
	}
	public void setDz(String dz) {
		this.dz = dz;
	}
	public String getZambia() {
		return zambia;
	}
	public void setZambia(String zambia) {
		this.zambia = zambia;
	}
	public String getPath1() {
		return path1;
	}
	public String getHpnum() {
		return hpnum;
	}
}
