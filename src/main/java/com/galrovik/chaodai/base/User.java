/*
 * Serializable holder of nine string fields about one user, each with a getter and setter and no
 * checks. Because it implements Serializable and every field is a String, a whole User can be
 * written into a Bundle or an Intent extra as one value.
 */
package com.galrovik.chaodai.base;

import java.io.Serializable;

public class User implements Serializable{
	private String uid;
	private String user_occup;
	private String user_image;
	private String user_name;
	private String gz;
	private String user_address;
	private String user_ps;
	/**
	 * daynum and end are text like the other fields; nothing here parses or compares them, so any
	 * meaning beyond text is up to the caller.
	 */
	private String daynum;
	private String end;
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getUser_occup() {
		return user_occup;
	}
	public String getEnd() {
		return end;
	}
	public void setEnd(String end) {
		this.end = end;
	}
	public String getDaynum() {
		return daynum;
	}
	public void setDaynum(String daynum) {
		this.daynum = daynum;
	}
	public void setUser_occup(String user_occup) {
		this.user_occup = user_occup;
	}
	public String getUser_image() {
		return user_image;
	}
	public void setUser_image(String user_image) {
		this.user_image = user_image;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getGz() {
		return gz;
	}
	public void setGz(String gz) {
		this.gz = gz;
	}
	public String getUser_address() {
		return user_address;
	}
	public void setUser_address(String user_address) {
		this.user_address = user_address;
	}
	public String getUser_ps() {
		return user_ps;
	}
	public void setUser_ps(String user_ps) {
		this.user_ps = user_ps;
	}
	
}
