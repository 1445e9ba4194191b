/*
 * Holds a uid and a user_image string, readable only through their getters.
 */
package com.galrovik.chaodai.base;

public class ImageHead {
	private String uid;
	private String user_image;
	public String getUid() {
		return uid;
	}
	public String getUser_image() {
		return user_image;
	}
}
