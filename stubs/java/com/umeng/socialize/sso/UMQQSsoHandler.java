package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * Stand-in for UMeng social's UMQQSsoHandler: registers the QQ platform with the app's id and key
 * (see UMSsoHandler).
 */
public class UMQQSsoHandler extends UMSsoHandler {

	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
	}
}
