package com.galrovik.chaodai.camera.bean;

/**
 * Event carrying the photo editor's tags as JSON array text, returned unchanged by getTags().
 */
public class CameraContentInterface2 {

	private String tags;

	public CameraContentInterface2(String tags) {
		super();
		this.tags = tags;
	}

	public String getTags() {
		return tags;
	}

}
