package com.galrovik.chaodai.camera.bean;

/**
 * value is itself JSON text, parsed again by the caller.
 */
public class ApiStack {
	private String value;
	public String getValue() {
		return value;
	}
}
