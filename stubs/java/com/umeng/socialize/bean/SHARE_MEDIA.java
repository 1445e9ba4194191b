package com.umeng.socialize.bean;

/**
 * Stand-in for UMeng social's SHARE_MEDIA: the platforms the app shares to and signs in with.
 */
public enum SHARE_MEDIA {
	SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
