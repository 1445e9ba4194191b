package com.galrovik.chaodai.util.customer;

/**
 * App keys handed to the share and sign-in handlers (QQ, WeChat share, WeChat sign-in).
 * The values are placeholders: the keys issued to this app are not part of the sources.
 */
public class Constants {

	public static final String qq_appid = "qq_appid";
	public static final String qq_AppSecret = "qq_AppSecret";

	public static final String weixin_appid = "weixin_appid";
	public static final String weixin_AppSecret = "weixin_AppSecret";

	public static final String wx_appid = "wx_appid";
	public static final String wx_AppSecret = "wx_AppSecret";
}
