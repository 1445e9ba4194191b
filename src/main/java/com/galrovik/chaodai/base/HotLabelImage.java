/*
 * Holds one path1 string for a HotLabelDetail image entry.
 */
package com.galrovik.chaodai.base;

public class HotLabelImage {
	private String path1;
	public String getPath1() {
		return path1;
	}
}
