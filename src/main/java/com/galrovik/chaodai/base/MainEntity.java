/*
 * Holds one entry's id, name, img, remark, coll, album_class and c_time strings; only id and
 * c_time have setters, and c_time has no getter in this class.
 */
package com.galrovik.chaodai.base;

public class MainEntity {
	private String id;
	private String name;
	private String img;
	private String remark;
	private String coll;
	private String album_class;
	private String c_time;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public String getImg() {
		return img;
	}
	public String getRemark() {
		return remark;
	}
	public String getColl() {
		return coll;
	}
	public String getAlbum_class() {
		return album_class;
	}
	public void setC_time(String c_time) {
		this.c_time = c_time;
	}
}
