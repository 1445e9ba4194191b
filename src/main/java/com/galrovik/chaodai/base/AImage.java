/*
 * Holds one image string, read only through getImage(); Album and AdPrise keep lists of these.
 */
package com.galrovik.chaodai.base;

public class AImage {
	private String image;
	public String getImage() {
		return image;
	}
}
