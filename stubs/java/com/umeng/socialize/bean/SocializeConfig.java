package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Stand-in for UMeng social's SocializeConfig: one shared config that holds the SSO handler set.
 * The stand-in opens no SSO screen, so no request code belongs to a handler and getSsoHandler
 * answers null (the app's onActivityResult then skips authorizeCallBack).
 */
public class SocializeConfig {

	private static final SocializeConfig CONFIG = new SocializeConfig();

	public UMSsoHandler ssoHandler;

	public static SocializeConfig getSocializeConfig() {
		return CONFIG;
	}

	public void setSsoHandler(UMSsoHandler handler) {
		ssoHandler = handler;
	}

	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}

	/** The stand-in keeps no listeners. */
	public void cleanListeners() {
	}
}
