package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Stand-in for UMeng social's UMWXHandler: registers WeChat with the app's id and secret;
 * setToCircle(true) makes it the Moments handler. It only holds that choice.
 */
public class UMWXHandler extends UMSsoHandler {

	public boolean toCircle;

	public UMWXHandler(Context context, String appId, String appSecret) {
	}

	public void setToCircle(boolean toCircle) {
		this.toCircle = toCircle;
	}
}
