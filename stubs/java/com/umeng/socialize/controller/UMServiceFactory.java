package com.umeng.socialize.controller;

/**
 * Stand-in for UMeng social's UMServiceFactory: hands out a UMSocialService for a descriptor
 * ("com.umeng.share", "com.umeng.login").
 */
public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService();
	}
}
