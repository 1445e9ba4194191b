/*
 * Immutable event object that carries one message string, read through getMsg.
 */
package com.galrovik.chaodai.bottom.base;

public class FourthEvent {

	private String mMsg2;

	public FourthEvent(String mMsg2) {
		super();
		this.mMsg2 = mMsg2;
	}

	public String getMsg() {
		return mMsg2;
	}

}
