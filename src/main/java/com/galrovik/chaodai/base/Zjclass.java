/*
 * Read-only holder of an id, an acname and an img string.
 */
package com.galrovik.chaodai.base;

public class Zjclass {
	private String id;
	private String acname;
	private String img;
	public String getId() {
		return id;
	}
	public String getAcname() {
		return acname;
	}
	public String getImg() {
		return img;
	}
}
