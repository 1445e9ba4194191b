/*
 * Holds a user's profile as returned to the app: identity, images, counters, location, occupation
 * and several flags, all as strings. It is Serializable so a whole instance can be passed or
 * stored as one object, and each field is reached only through a plain getter and setter pair.
 */
package com.galrovik.chaodai.mine.base;

import java.io.Serializable;

/**
 * With the warning suppressed and no serialVersionUID declared, Java computes one from the class
 * shape, so adding or removing fields makes earlier serialized instances fail to deserialize.
 */
@SuppressWarnings("serial")
public class Mine implements Serializable {
	/**
	 * Counts such as be_attention are strings too, so callers must parse them before any
	 * arithmetic, and a missing value stays null.
	 */
	private String id;
	private String user_name;
	private String user_image;
	private String be_attention;  //关注他的人数
	private  String pay_attention;  //他的关注人数
	private String be_zambia;  //点喜欢我的人数
	private String last_time;
	private String gz;   
	private String user_sex;
	private String user_address;
	private String user_occup;
	private String hpnum;
	private String black;
	private String user_bimage;
	private String user_ps;
	
	
	
	public String getUser_sex() {
		return user_sex;
	}
	public void setUser_sex(String user_sex) {
		this.user_sex = user_sex;
	}
	public String getUser_address() {
		return user_address;
	}
	public void setUser_address(String user_address) {
		this.user_address = user_address;
	}
	public String getUser_occup() {
		return user_occup;
	}
	public void setUser_occup(String user_occup) {
		this.user_occup = user_occup;
	}
	public String getHpnum() {
		return hpnum;
	}
	public void setHpnum(String hpnum) {
		this.hpnum = hpnum;
	}
	public String getBlack() {
		return black;
	}
	public void setBlack(String black) {
		this.black = black;
	}
	public String getUser_bimage() {
		return user_bimage;
	}
	public void setUser_bimage(String user_bimage) {
		this.user_bimage = user_bimage;
	}
	public String getUser_ps() {
		return user_ps;
	}
	public void setUser_ps(String user_ps) {
		this.user_ps = user_ps;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getUser_image() {
		return user_image;
	}
	public void setUser_image(String user_image) {
		this.user_image = user_image;
	}
	public String getBe_attention() {
		return be_attention;
	}
	public void setBe_attention(String be_attention) {
		this.be_attention = be_attention;
	}
	public String getPay_attention() {
		return pay_attention;
	}
	public void setPay_attention(String pay_attention) {
		this.pay_attention = pay_attention;
	}
	public String getBe_zambia() {
		return be_zambia;
	}
	public void setBe_zambia(String be_zambia) {
		this.be_zambia = be_zambia;
	}
	public String getLast_time() {
		return last_time;
	}
	public void setLast_time(String last_time) {
		this.last_time = last_time;
	}
	public String getGz() {
		return gz;
	}
	public void setGz(String gz) {
		this.gz = gz;
	}
	

	
}
