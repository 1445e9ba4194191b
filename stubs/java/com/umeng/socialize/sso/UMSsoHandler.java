package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Stand-in for UMeng social's UMSsoHandler, the base of the platform handlers. Registering a
 * platform (addToSocialSDK) needs nothing here, and as no SSO screen is opened there is no
 * result for authorizeCallBack to finish.
 */
public class UMSsoHandler {

	public void addToSocialSDK() {
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
