package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/**
 * Stand-in for UMeng social's WeiXinShareContent: the content of a WeChat share; it only holds
 * what is set (see BaseShareContent).
 */
public class WeiXinShareContent extends BaseShareContent {
}
