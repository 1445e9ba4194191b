package com.umeng.socialize.utils;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

/**
 * Stand-in for UMeng social's OauthHelper: a platform counts as signed in when the sign-in
 * identity setting chaodai.signin.uid is set (see UMSocialService).
 */
public class OauthHelper {

	public static boolean isAuthenticated(Context context, SHARE_MEDIA platform) {
		return !UMSocialService.signInSetting("uid").isEmpty();
	}
}
