/*
 * Read-only holder of one entry's c_time, content, sclass, websrc, qclass and simg strings, each
 * read through its own getter.
 */
package com.galrovik.chaodai.base;

public class SystemContent {
	private String c_time;
	private String content;
	private String sclass;
	private String websrc;
	private String qclass;
	private String simg;
	public String getC_time() {
		return c_time;
	}
	public String getContent() {
		return content;
	}
	public String getSclass() {
		return sclass;
	}
	public String getWebsrc() {
		return websrc;
	}
	public String getQclass() {
		return qclass;
	}
	public String getSimg() {
		return simg;
	}
}
