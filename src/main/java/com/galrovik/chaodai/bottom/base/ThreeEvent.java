/*
 * Immutable event object wrapping one message string, returned by getMsg.
 */
package com.galrovik.chaodai.bottom.base;

public class ThreeEvent {

	private String mMsg2;

	public ThreeEvent(String mMsg2) {
		super();
		this.mMsg2 = mMsg2;
	}

	public String getMsg() {
		return mMsg2;
	}

}
