package com.umeng.socialize.media;

/**
 * Stand-in for UMeng social's QQShareContent: the content of a QQ share; it only holds what is set
 * (see BaseShareContent).
 */
public class QQShareContent extends BaseShareContent {
}
