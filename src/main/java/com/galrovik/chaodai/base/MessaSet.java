/*
 * Plain holder of four string values, zan, com, xtx and fans, each with a getter and setter;
 * nothing here reads, checks or converts them, so null stays null.
 */
package com.galrovik.chaodai.base;

public class MessaSet {
	private String zan;
	private String com;
	private String xtx;
	private String fans;
	public String getZan() {
		return zan;
	}
	public void setZan(String zan) {
		this.zan = zan;
	}
	public String getCom() {
		return com;
	}
	public void setCom(String com) {
		this.com = com;
	}
	public String getXtx() {
		return xtx;
	}
	public void setXtx(String xtx) {
		this.xtx = xtx;
	}
	public String getFans() {
		return fans;
	}
	public void setFans(String fans) {
		this.fans = fans;
	}
	
}
