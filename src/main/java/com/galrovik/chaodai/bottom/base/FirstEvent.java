package com.galrovik.chaodai.bottom.base;

/**
 * Event posted on follow ("加") and unfollow ("减"), returned unchanged by getMsg().
 */
public class FirstEvent {

	private String mMsg;

	public FirstEvent(String mMsg) {
		super();
		this.mMsg = mMsg;
	}

	public String getMsg() {
		return mMsg;
	}

}
