package com.galrovik.chaodai.camera.bean;

/**
 * Event asking the photo editor for its current tags; the answer is a CameraContentInterface2.
 */
public class CameraContentInterface {

	private String mMsg;

	public CameraContentInterface(String mMsg) {
		super();
		this.mMsg = mMsg;
	}

}
