/*
 * Read-only holder of one entry naming a user (user_id, user_name, user_image), an image
 * (image_id, path1, title), a c_time and a ztype string.
 */
package com.galrovik.chaodai.base;

public class Praise {
	private String user_id;
	private String user_name;
	private String user_image;
	private String image_id;
	private String path1;
	private String title;
	private String c_time;
	private String ztype;
	public String getUser_id() {
		return user_id;
	}
	public String getUser_name() {
		return user_name;
	}
	public String getUser_image() {
		return user_image;
	}
	public String getImage_id() {
		return image_id;
	}
	public String getPath1() {
		return path1;
	}
	public String getTitle() {
		return title;
	}
	public String getC_time() {
		return c_time;
	}
	public String getZtype() {
		return ztype;
	}
}
