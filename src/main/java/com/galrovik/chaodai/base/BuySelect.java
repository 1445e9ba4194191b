/*
 * Read-only holder of an id, a name and an image string.
 */
package com.galrovik.chaodai.base;

public class BuySelect {
	private String id;
	private String name;
	private String image;
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getImage() {
		return image;
	}
}
