package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/**
 * Stand-in for UMeng social's CircleShareContent: the content of a WeChat Moments share; it only
 * holds what is set (see BaseShareContent).
 */
public class CircleShareContent extends BaseShareContent {
}
