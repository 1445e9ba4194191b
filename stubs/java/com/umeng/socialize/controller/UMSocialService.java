package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for UMeng social's UMSocialService: share and third-party sign-in (QQ, WeChat, Weibo),
 * answered at once on the caller's thread.
 *
 * Sharing (postShare, directShare) holds nothing back: the listener gets onStart, then
 * onComplete(platform, 200, entity), 200 being the success code the app tests for.
 *
 * Sign-in answers with one identity taken from settings, for every platform. Each is a system
 * property, or else the environment variable in brackets:
 *   chaodai.signin.uid    (CHAODAI_SIGNIN_UID)    the platform user id / openid; required
 *   chaodai.signin.name   (CHAODAI_SIGNIN_NAME)   the nickname
 *   chaodai.signin.avatar (CHAODAI_SIGNIN_AVATAR) the avatar picture URL
 *   chaodai.signin.city   (CHAODAI_SIGNIN_CITY)   the city
 *   chaodai.signin.token  (CHAODAI_SIGNIN_TOKEN)  the Weibo access_token; the uid when not set
 * Unset optional ones are "". doOauthVerify calls onStart, then onComplete with a Bundle holding
 * "uid", "openid" and "access_token". getPlatformInfo calls onStart, then onComplete(200, info)
 * with the keys the app reads per platform: Weibo screen_name, uid, profile_image_url,
 * access_token; WeChat nickname, country, province, city, openid, headimgurl; QQ screen_name,
 * province, city, profile_image_url (country and province are ""). With no uid set, sign-in
 * fails: doOauthVerify hands an empty Bundle and getPlatformInfo answers status -1 and no info.
 */
public class UMSocialService {

	public Object shareMedia;
	public String shareContent;

	UMSocialService() {
	}

	/** A sign-in setting (uid, name, avatar, city, token) as described above, or "" if unset. */
	public static String signInSetting(String name) {
		String value = System.getProperty("chaodai.signin." + name);
		if (value == null) {
			value = System.getenv("CHAODAI_SIGNIN_" + name.toUpperCase(Locale.ROOT));
		}
		return value == null ? "" : value;
	}

	public SocializeConfig getConfig() {
		return SocializeConfig.getSocializeConfig();
	}

	/** Takes a share content (QQShareContent, CircleShareContent, ...) or a UMImage. */
	public void setShareMedia(Object media) {
		shareMedia = media;
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void postShare(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
		listener.onStart();
		listener.onComplete(platform, 200, new SocializeEntity());
	}

	public void directShare(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
		postShare(context, platform, listener);
	}

	public void doOauthVerify(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
		listener.onStart(platform);
		Bundle value = new Bundle();
		String uid = signInSetting("uid");
		if (!uid.isEmpty()) {
			value.putString("uid", uid);
			value.putString("openid", uid);
			value.putString("access_token", token(uid));
		}
		listener.onComplete(value, platform);
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform, UMDataListener listener) {
		listener.onStart();
		String uid = signInSetting("uid");
		if (uid.isEmpty()) {
			listener.onComplete(-1, null);
			return;
		}
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("uid", uid);
		info.put("openid", uid);
		info.put("access_token", token(uid));
		info.put("screen_name", signInSetting("name"));
		info.put("nickname", signInSetting("name"));
		info.put("profile_image_url", signInSetting("avatar"));
		info.put("headimgurl", signInSetting("avatar"));
		info.put("country", "");
		info.put("province", "");
		info.put("city", signInSetting("city"));
		listener.onComplete(200, info);
	}

	private static String token(String uid) {
		String token = signInSetting("token");
		return token.isEmpty() ? uid : token;
	}
}
