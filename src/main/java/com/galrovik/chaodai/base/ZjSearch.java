/*
 * Read-only holder of an id, a name and an img string.
 */
package com.galrovik.chaodai.base;

public class ZjSearch {
	private String id;
	private String name;
	private String img;
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getImg() {
		return img;
	}
}
