package com.umeng.socialize.sso;

/**
 * Stand-in for UMeng social's SinaSsoHandler: the Weibo sign-in handler (see UMSsoHandler).
 */
public class SinaSsoHandler extends UMSsoHandler {
}
