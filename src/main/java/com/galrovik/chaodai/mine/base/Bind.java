/*
 * Holds five string fields exposed only through getters; the class never assigns them, so each
 * starts null.
 */
package com.galrovik.chaodai.mine.base;

public class Bind {
	private String sj;
	private String qq;
	private String wx;
	private String wb;
	private String logcla;
	public String getSj() {
		return sj;
	}
	public String getQq() {
		return qq;
	}
	public String getWx() {
		return wx;
	}
	public String getWb() {
		return wb;
	}
	public String getLogcla() {
		return logcla;
	}
}
